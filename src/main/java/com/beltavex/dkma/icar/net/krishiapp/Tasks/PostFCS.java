/*
 * Uploads stored FCS rows from getFCS to BASE_URL plus "post8.php", one form POST per row. Each
 * POST carries columns 0–8 and column 10 as named fields; column 9 is not sent. A response body
 * containing "Success" leads to updateFCS with column 5, the value sent as CreationDateTime.
 * Failed rows are printed and left unmarked for a later run. BusEventDashboard is posted on the
 * main thread when the task finishes.
 */
package com.beltavex.dkma.icar.net.krishiapp.Tasks;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.beltavex.dkma.icar.net.krishiapp.Database.DatabaseConnection;
import com.beltavex.dkma.icar.net.krishiapp.Utils.AppController;
import com.beltavex.dkma.icar.net.krishiapp.Utils.BusEventDashboard;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Upload FCS data on server.
 */
public class PostFCS extends AsyncTask<Void, Void, Void> {

    private byte[] response;
    Context ctx;
    private static final String TAG = "PostRtgs";
    DatabaseConnection databaseConnection;

    public PostFCS(Context ctx) {
        this.ctx = ctx;
        // Built in the constructor, on the thread creating the task.
        databaseConnection = new DatabaseConnection(ctx);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        HttpParams httpParameters = new BasicHttpParams();
        // Each row's connection attempt may take up to 3000 ms before failing.
        HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
        HttpClient httpClient = new DefaultHttpClient(httpParameters);
        // One request object is reused for every row, with a fresh entity per row.
        HttpPost httpPost = new HttpPost(AppController.BASE_URL + "post8.php");

            Cursor fcs = databaseConnection.getFCS();

            // Nothing is sent for a null or empty cursor; the dashboard event still follows.
            if (fcs != null && fcs.getCount() > 0) {
                fcs.moveToFirst();
                for (int i = 0; i < fcs.getCount(); i++) {
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("UserName", fcs.getString(0)));
                    params.add(new BasicNameValuePair("AppName", fcs.getString(1)));
                    params.add(new BasicNameValuePair("Institute", fcs.getString(2)));
                    params.add(new BasicNameValuePair("TypeFCS", fcs.getString(3)));
                    params.add(new BasicNameValuePair("Description", fcs.getString(4)));
                    params.add(new BasicNameValuePair("CreationDateTime", fcs.getString(5)));
                    params.add(new BasicNameValuePair("Rec_id", fcs.getString(6)));
                    params.add(new BasicNameValuePair("Sys_id", fcs.getString(7)));
                    params.add(new BasicNameValuePair("InAction", fcs.getString(8)));
                    // The Rating field comes from column 10; column 9 is skipped.
                    params.add(new BasicNameValuePair("Rating", fcs.getString(10)));

                    try {
                        httpPost.setEntity(new UrlEncodedFormEntity(params));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    try {
                        // Reading the body to the end consumes it, releasing the client's
                        // connection for the next request.
                        String responceString = EntityUtils.toString(httpClient.execute(httpPost).getEntity());

                        // A substring match on the body decides success, and the row is marked by
                        // passing its CreationDateTime value.
                        if (responceString.contains("Success")) {
                            /* * update the server send flag in database that you sen info on server*/
                            databaseConnection.updateFCS(fcs.getString(5));
                        }
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Advances regardless of outcome, so each row is attempted once per run.
                    fcs.moveToNext();
                }
        }
        fcs.close();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Posted after every run, successful or not.
        EventBus.getDefault().post(new BusEventDashboard());
    }
}
