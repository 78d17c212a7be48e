/*
 * Replaces the locally stored list with a fresh copy from the server. doInBackground fetches a
 * JSON array from BASE_URL plus "api4.php" and parses it before touching the database. Only then
 * does it clear the table, download each element's image and insert one row per element with the
 * image as JPEG bytes. Any IOException or JSONException is logged and ends the loop, leaving the
 * rows inserted so far. onPostExecute posts BusEventAllApps whether or not anything was stored,
 * which is the signal VeterinaryListUrduActivity waits for.
 */
package com.beltavex.dkma.icar.net.krishiapp.Tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.beltavex.dkma.icar.net.krishiapp.Database.DatabaseConnection;
import com.beltavex.dkma.icar.net.krishiapp.Utils.AppController;
import com.beltavex.dkma.icar.net.krishiapp.Utils.BusEventAllApps;
import com.beltavex.dkma.icar.net.krishiapp.net.HttpRequest;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAllApps extends AsyncTask<Void, Void, Void> {

    private static final String TAG = "All Apps";
    /**
     * Raw bytes of the fetched page, kept as a field but only read within doInBackground.
     */
    private byte[] response;
    private Context ctx;
    private DatabaseConnection databaseConnection;

    public GetAllApps(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Opened on the background thread, so every delete and insert below runs off the UI
        // thread.
        databaseConnection = new DatabaseConnection(ctx);
        try {
            response = HttpRequest.getPage(AppController.BASE_URL + "api4.php");
            // The bytes are turned into text with the platform default charset before parsing; a
            // body that is not a JSON array throws JSONException here, before anything is deleted.
            JSONArray jsonArray = new JSONArray(new String(response));
            Log.d(TAG, "Response===" + jsonArray + "=====" + "Current time : -" + System.currentTimeMillis());

            // Clearing happens only after a successful parse, so a failed request or unparseable
            // body keeps the old rows. A missing key in a later element throws from getString,
            // leaving the table partly refilled.
            databaseConnection.deleteGetAppInfo();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // The local names do not match the JSON keys stored in them; the values reach
                // insertGetAppInfo by position, so the argument order in that call is what decides
                // where each value lands.
                String type,category, subCategory, Rec_id="", App_name, Insttitute, State, Language, Description,Package,
                        URL,Status="1",Creation_DateTime="", SoftId ="", PAckname="",Rating="", DisplayName ="";

                String appimage = "";

                type = jsonObject.getString("Id");
                category = jsonObject.getString("App_name");
                subCategory = jsonObject.getString("Insttitute");
                App_name = jsonObject.getString("state");
                Insttitute = jsonObject.getString("Language");
                State = jsonObject.getString("Description");
                Language = jsonObject.getString("Package_name");
                Description = jsonObject.getString("URL");
                URL = jsonObject.getString("Crop");
                Package = jsonObject.getString("Crop_Type");
                PAckname = jsonObject.getString("Season");
                Rating = jsonObject.getString("Status");
                Rec_id = jsonObject.getString("Rec_id");
                Creation_DateTime = jsonObject.getString("Creation_DateTime");
                SoftId = jsonObject.getString("Rating");
                DisplayName = jsonObject.getString("DisplayName");
                appimage = jsonObject.getString("appimage");
                // One extra HTTP request per element, made in sequence on this background thread.
                Bitmap bitmap = getBitMapFromUrl(appimage);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // A null bitmap leaves the stream empty, so an empty byte array is stored for that
                // row.
                if (bitmap != null) {
                    // Quality 0 is the low end of the 0–100 JPEG scale, giving the smallest stored
                    // image.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 0, stream);
                }
                byte[] image = stream.toByteArray();
                databaseConnection.insertGetAppInfo(category, subCategory, App_name, Insttitute, State, Language, Description, URL, Package, PAckname, Rating, Rec_id, image, Creation_DateTime, type, SoftId,DisplayName);
            }

        } catch (IOException e) {
            Log.e("TAG", "IOException" + e.toString());
        } catch (JSONException e) {
            Log.e("TAG", "JSONException" + e.toString());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Runs on the main thread after doInBackground returns, including after a logged failure.
        EventBus.getDefault().post(new BusEventAllApps());
    }

    /**
     * Opens a connection to src and decodes the response body as an image. It returns null on any
     * exception, such as a malformed URL or an I/O error, and decodeStream itself returns null for
     * data that is not an image. The inner finally closes the stream and the outer finally
     * disconnects, even on the early return.
     */
    public Bitmap getBitMapFromUrl(String src) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                return myBitmap;
            } finally {
                input.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

}
