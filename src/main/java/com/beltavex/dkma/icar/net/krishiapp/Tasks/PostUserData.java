/*
 * Uploads every locally stored user record to the server in the background and marks the records
 * the server accepts. doInBackground reads each row of the cursor from
 * DatabaseConnection.getConfig and sends its columns as a URL-encoded form POST to post2.php under
 * AppController.BASE_URL. When the reply contains "Success", it calls updateConfig with that row's
 * contact number. After the loop, onPostExecute posts a BusEventDashboard on the default EventBus
 * so subscribers can react once the pass has ended, whatever its outcome.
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

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Its only outward signal is the event posted when it finishes; no result is returned.
 */
public class PostUserData extends AsyncTask<Void,Void,Void> {

    Context ctx;
    private byte[] response;

    private static final String TAG = "PostRtgs";


    DatabaseConnection databaseConnection;
    public PostUserData(Context ctx)
    {
        this.ctx = ctx;
        databaseConnection = new DatabaseConnection(ctx);

    }
    protected Void doInBackground(Void... params) {

        BasicHttpParams basicHttpParams = new BasicHttpParams();
        // Only the time to open a connection is capped, at 3000 ms; one client and one HttpPost
        // serve every row.
        HttpConnectionParams.setConnectionTimeout(basicHttpParams, 3000);

        HttpClient httpClient = new DefaultHttpClient(basicHttpParams);

        // Post Data to Krishiapps
        HttpPost httpPost2 = new HttpPost(AppController.BASE_URL + "post2.php");


        // Columns are read by index, so the field mapping below depends on the column order
        // getConfig returns.
        Cursor cursor_users = databaseConnection.getConfig();

        if(cursor_users != null && cursor_users.getCount() > 0)
        {
            cursor_users.moveToFirst();
            for(int i = 0; i < cursor_users.getCount(); i++)
            {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();

                // Indices 0 to 12 map in order to these form names, and index 14 is sent as SMD.
                nameValuePair.add(new BasicNameValuePair("Name", cursor_users.getString(0)));
                nameValuePair.add(new BasicNameValuePair("Username", cursor_users.getString(1)));
                nameValuePair.add(new BasicNameValuePair("Password", cursor_users.getString(2)));
                nameValuePair.add(new BasicNameValuePair("State", cursor_users.getString(3)));
                nameValuePair.add(new BasicNameValuePair("Status", cursor_users.getString(4)));
                nameValuePair.add(new BasicNameValuePair("Language", cursor_users.getString(5)));
                nameValuePair.add(new BasicNameValuePair("Data_areaid", cursor_users.getString(6)));
                nameValuePair.add(new BasicNameValuePair("Contact_no", cursor_users.getString(7)));
                nameValuePair.add(new BasicNameValuePair("Email_id", cursor_users.getString(8)));
                nameValuePair.add(new BasicNameValuePair("IMEI_No", cursor_users.getString(9)));
                nameValuePair.add(new BasicNameValuePair("Rec_id", cursor_users.getString(10)));
                nameValuePair.add(new BasicNameValuePair("Sys_id", cursor_users.getString(11)));
                nameValuePair.add(new BasicNameValuePair("Creation_Datetime", cursor_users.getString(12)));
                nameValuePair.add(new BasicNameValuePair("SMD", cursor_users.getString(14)));
                try {
                    // Setting a new entity on each pass makes the shared request carry only this
                    // row's fields.
                    httpPost2.setEntity(new UrlEncodedFormEntity(nameValuePair));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                try {
                    // A failure for one row is printed, and the loop continues with the next row.
                    HttpResponse response = httpClient.execute(httpPost2);

                    String responseString = EntityUtils.toString(response.getEntity());
                    // Any reply body containing "Success" counts as accepted; the row is then
                    // marked through updateConfig with column 7, the value sent as Contact_no.
                    if (responseString.contains("Success")) {
                        databaseConnection.updateConfig(cursor_users.getString(7));
                    }
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                cursor_users.moveToNext();
            }


        }



        cursor_users.close();
        return null;
    }

    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Posted on the main thread after the loop ends, even when every request failed, because
        // failures are only printed.
        EventBus.getDefault().post(new BusEventDashboard());
    }
}
