/*
 * Refreshes the local rating table from the server. On a background thread it downloads the JSON
 * array at api8.php, clears the stored ratings and inserts one row per element. onPostExecute then
 * posts a BusEventAllApps on the main thread so listeners can reload. Network and parse failures
 * are only logged, and the event is posted either way.
 */
package com.beltavex.dkma.icar.net.krishiapp.Tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.beltavex.dkma.icar.net.krishiapp.Database.DatabaseConnection;
import com.beltavex.dkma.icar.net.krishiapp.Utils.AppController;
import com.beltavex.dkma.icar.net.krishiapp.Utils.BusEventAllApps;
import com.beltavex.dkma.icar.net.krishiapp.net.HttpRequest;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAllRatings extends AsyncTask<Void, Void, Void> {

    private static final String TAG = "All Ratings";
    private Context ctx;

    public GetAllRatings(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        DatabaseConnection databaseConnection = new DatabaseConnection(ctx);
        try {
            // The download and the parse both come before the delete, so a failed request or a
            // body that is not a JSON array leaves the old ratings in place.
            JSONArray jsonArray = new JSONArray(new String(HttpRequest.getPage(AppController.BASE_URL + "api8.php")));

            databaseConnection.deleteGetAppRating();

            // If an element lacks one of the six keys, a JSONException stops the loop after the
            // delete. Only the rows inserted so far remain.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                databaseConnection.insertRating(jsonObject.getString("Id"), jsonObject.getString("AppName"),
                        jsonObject.getString("Institute"), jsonObject.getString("TypeFCS"),
                        jsonObject.getString("Rating"), jsonObject.getString("UserName"));
            }
        } catch (IOException e) {
            Log.e(TAG, "IOException" + e.toString());
        } catch (JSONException e) {
            Log.e(TAG, "JSONException" + e.toString());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        EventBus.getDefault().post(new BusEventAllApps());
    }
}
