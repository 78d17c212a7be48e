package com.beltavex.dkma.icar.net.krishiapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.beltavex.dkma.icar.net.krishiapp.Utils.AppController;

import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.KrishiServer;

/** Runs each test against a fresh server replacement on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected KrishiServer server;

    @Before
    public void startServer() throws Exception {
        server = new KrishiServer(0, "stubs/seed.txt");
        AppController.BASE_URL = server.baseUrl();
    }

    /** A task still running would report into the next test, so each test ends only when its tasks have reported. */
    @After
    public void stopServer() throws Exception {
        final ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitFor(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty());
        server.stop();
    }

    /** Tasks run on their own threads and report on the main looper, so this turns it until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
