package com.beltavex.dkma.icar.net.krishiapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltavex.dkma.icar.net.krishiapp.Utils.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.KrishiServer;

/**
 * The program's start (not a test): runs the server replacement on 127.0.0.1, points the app at
 * it, turns GPS on as the device would, launches the launcher (LoginActivity, or the entry
 * screen named by -Dlauncher=AdminLoginActivity) under Robolectric and prints the texts it shows.
 * Run from the project's root: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        KrishiServer server = new KrishiServer(0, "stubs/seed.txt");
        AppController.BASE_URL = server.baseUrl();
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Class<?> launcher = Class.forName("com.beltavex.dkma.icar.net.krishiapp.Activity."
                + System.getProperty("launcher", "LoginActivity"));
        Activity screen = Robolectric.buildActivity(launcher.asSubclass(Activity.class)).setup().get();
        System.out.println("== " + launcher.getSimpleName() + " (server " + server.baseUrl() + ")");
        print(screen.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println(text.getText());
            } else if (text.getHint() != null) {
                System.out.println("[" + text.getHint() + "]");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
