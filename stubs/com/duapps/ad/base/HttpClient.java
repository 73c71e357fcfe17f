package com.duapps.ad.base;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the DU ad SDK's HTTP client: a GET on the calling thread whose JSON answer, or
 * failure, goes to the callback.
 */
public class HttpClient {

    public interface Callback {
        void onSuccess(int statusCode, JSONObject response);

        void onFail(int statusCode, String message);
    }

    public static void get(URL url, Callback callback, long requestStamp) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (requestStamp > 0) {
                connection.setIfModifiedSince(requestStamp);
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                callback.onFail(code, connection.getResponseMessage());
                return;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                body.write(buffer, 0, count);
            }
            in.close();
            callback.onSuccess(code, new JSONObject(body.toString("UTF-8")));
        } catch (IOException | JSONException e) {
            callback.onFail(-1, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
