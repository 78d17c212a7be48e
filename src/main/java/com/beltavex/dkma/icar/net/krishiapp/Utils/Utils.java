package com.beltavex.dkma.icar.net.krishiapp.Utils;

import android.content.Context;
import android.net.ConnectivityManager;

public class Utils {

    /**
     * True when any network is active, as the screens' own checks take it.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
