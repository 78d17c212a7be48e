/*
 * Uploads stored download-log rows from getDownloadLogs to BASE_URL plus "downloadlogspost.php",
 * one form POST per row. Each POST carries columns 0–5 as AppName, UserName, Contact, Rec_id,
 * Data_AreaId and Creation_DateTime. When the response body contains "Success", updateDownloadLogs
 * is called with column 5, the value sent as Creation_DateTime. A failing row is printed and
 * skipped, staying unmarked for the next run. BusEventDashboard is posted on the main thread at
 * the end.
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
 * Upload download logs on server.
 */
public class PostDownloadLogs extends AsyncTask<Void, Void, Void> {

    private byte[] response;
    Context ctx;
    private static final String TAG = "PostRtgs";
    DatabaseConnection databaseConnection;

    public PostDownloadLogs(Context ctx) {
        this.ctx = ctx;
        // Opened in the constructor, so the database helper exists before execute is called.
        databaseConnection = new DatabaseConnection(ctx);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        HttpParams httpParameters = new BasicHttpParams();
        // The 3000 ms limit applies to establishing each row's connection only.
        HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
        HttpClient httpClient = new DefaultHttpClient(httpParameters);
        // Reused across rows; each pass only swaps the entity.
        HttpPost httpPost = new HttpPost(AppController.BASE_URL + "downloadlogspost.php");

            Cursor downloadLogs = databaseConnection.getDownloadLogs();

            // A null or empty cursor sends nothing, but onPostExecute still posts the event.
            if (downloadLogs != null && downloadLogs.getCount() > 0) {
                downloadLogs.moveToFirst();
                for (int i = 0; i < downloadLogs.getCount(); i++) {
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("AppName", downloadLogs.getString(0)));
                    params.add(new BasicNameValuePair("UserName", downloadLogs.getString(1)));
                    params.add(new BasicNameValuePair("Contact", downloadLogs.getString(2)));
                    params.add(new BasicNameValuePair("Rec_id", downloadLogs.getString(3)));
                    params.add(new BasicNameValuePair("Data_AreaId", downloadLogs.getString(4)));
                    params.add(new BasicNameValuePair("Creation_DateTime", downloadLogs.getString(5)));


                    try {
                        httpPost.setEntity(new UrlEncodedFormEntity(params));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    try {
                        // Consuming the whole body frees the client's connection for the next
                        // row's request.
                        String responceString = EntityUtils.toString(httpClient.execute(httpPost).getEntity());

                        // The row is marked through its timestamp column, so updateDownloadLogs
                        // receives the same value that was posted as Creation_DateTime.
                        if (responceString.contains("Success")) {
                            /* * update the server send flag in database that you sen info on server*/
                            databaseConnection.updateDownloadLogs(downloadLogs.getString(5));
                        }
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Advances after success or failure alike, one attempt per row per run.
                    downloadLogs.moveToNext();
                }
            }
        downloadLogs.close();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Sent after the loop, independent of upload results.
        EventBus.getDefault().post(new BusEventDashboard());
    }
}
