/*
 * Fetches a URL with a plain HttpURLConnection and returns the response body as bytes.
 */
package com.beltavex.dkma.icar.net.krishiapp.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest {

    /**
     * Whole body of a GET; any failure, an error status included, is an IOException.
     */
    public static byte[] getPage(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // getInputStream opens the connection and throws for an error status, so the caller
            // never receives an error page's body.
            InputStream input = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            input.close();
            return body.toByteArray();
        } finally {
            // Runs on success and on every exception.
            connection.disconnect();
        }
    }
}
