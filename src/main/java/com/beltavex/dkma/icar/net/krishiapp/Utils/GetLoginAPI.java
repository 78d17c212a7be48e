/*
 * Looks up a user by username and password through a Volley GET to api2.php and reports the
 * outcome to an ApiCallHandler. The constructor builds the URL and queues the request at once, or
 * calls onNoConnection when AppController reports no network. Volley then calls onResponse or
 * onErrorResponse. onResponse copies the returned user fields into public static fields before
 * calling onApiSuccess.
 */
package com.beltavex.dkma.icar.net.krishiapp.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLoginAPI implements Response.ErrorListener,Response.Listener<JSONArray> {
    Context context;

    ApiCallHandler apiCallHandler;

    String url;
    public String username;
    public String password;
    public String message;
    public int responseCode;
    SharedPreferences sharedpreferences;

    /**
     * These fields are static, so each successful response overwrites the values left by any
     * earlier instance.
     */
    public static String Id ;

    public static String Name;
    public static String Username;
    public static String Password;
    public static String State;
    public static String Status;
    public static String Lanugage;
    public static String Data_areaid;
    public static String Contact_no;
    public static String Email_id;
    public static String IMEI_no;
    public static String Rec_id;
    public static String Sys_id;
    public static String Creation_Datetime;
    public static String SMD;

    public GetLoginAPI(ApiCallHandler apiCallHandler, String username, String password){
        this.apiCallHandler=apiCallHandler;
        this.username=username;
        this.password=password;
        // Each value is URI-encoded and then wrapped in single quotes; for example, username ram s
        // gives Username='ram%20s'.
        url=AppController.BASE_URL+"api2.php"+"?Username='"+Uri.encode(username)+"'&Password='"+Uri.encode(password)+"'";
        // the password part of the url is kept out of the logs
        String loggedUrl = url.substring(0, url.indexOf("&Password="));
        Log.d("check", "inside getNewsquery...url is"+ loggedUrl);
        Log.i("Seekdoers", "Calling Url - " + loggedUrl);


        if(AppController.isNetworkConnected()) {
            JsonArrayRequest apprequest=new JsonArrayRequest(Request.Method.GET,url,null,this, this);
            // Allows 5000 ms per attempt with one retry; the backoff multiplier of 1.0 keeps the
            // retry at 5000 ms as well.
            apprequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(apprequest, "");
        }
        else {
            apiCallHandler.onNoConnection();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every Volley error, including timeouts and server errors, is reported as no connection
        // rather than as an API failure.
        apiCallHandler.onNoConnection();

    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            // A null or empty array is turned into a JSONException so it reaches onApiFailure, the
            // same way malformed data does.
            if (response!=null && response.length() > 0) {
                // Each object overwrites the static fields, so when several come back, the values
                // of the last one remain.
                for(int i=0;i<response.length();i++){
                    JSONObject jsonObject=response.getJSONObject(i);

                    Id = jsonObject.getString("Id");
                    // The key here is NAME in capitals; any missing key makes getString throw, and
                    // the call ends in onApiFailure.
                    Name = jsonObject.getString("NAME");
                    Username =jsonObject.getString("Username");
                    Password = jsonObject.getString("Password");
                    State = jsonObject.getString("State");
                    Status = jsonObject.getString("Status");
                    Lanugage = jsonObject.getString("Language");
                    Data_areaid = jsonObject.getString("Data_areaid");
                    Contact_no = jsonObject.getString("Contact_no");
                    Email_id=jsonObject.getString("Email_id");
                    IMEI_no=jsonObject.getString("IMEI_No");
                    Rec_id=jsonObject.getString("Rec_id");
                    Sys_id = jsonObject.getString("Sys_id");
                    Creation_Datetime = jsonObject.getString("Creation_Datetime");
                    SMD = jsonObject.getString("SMD");

                    }
                // Called once after the loop, not once per object.
                apiCallHandler.onApiSuccess();
            }
            else{
                throw new JSONException("My error");
            }

        }
        catch (JSONException e) {

            e.printStackTrace();
            apiCallHandler.onApiFailure(e);
        }

    }

}
