package unnamed;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Network;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * The one Volley request queue of the ad and account layer. Its network is HttpURLConnection
 * (written here: Volley's own networks name the Apache HTTP client, which android-all 15 does not
 * hold); an answer that is no 2xx is a failure.
 */
public class QueueProvider {

    private static RequestQueue queue;

    public static synchronized RequestQueue getQueue(Context context) {
        if (queue == null) {
            File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
            queue = new RequestQueue(new DiskBasedCache(cacheDir), new UrlConnectionNetwork());
            queue.start();
        }
        return queue;
    }

    private static class UrlConnectionNetwork implements Network {
        @Override
        public NetworkResponse performRequest(Request<?> request) throws com.android.volley.VolleyError {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                connection.setConnectTimeout(request.getTimeoutMs());
                connection.setReadTimeout(request.getTimeoutMs());
                connection.setRequestMethod(request.getMethod() == Request.Method.POST ? "POST" : "GET");
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    // a header whose name is a hidden string (empty here) cannot be sent
                    if (header.getKey().isEmpty()) continue;
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                byte[] body = request.getBody();
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                }
                int status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                if (in != null) {
                    try (InputStream stream = in) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = stream.read(buffer)) > 0; ) data.write(buffer, 0, n);
                    }
                }
                Map<String, String> headers = new HashMap<>();
                connection.getHeaderFields().forEach((key, values) -> {
                    if (key != null && !values.isEmpty()) headers.put(key, values.get(0));
                });
                NetworkResponse response = new NetworkResponse(status, data.toByteArray(), headers, false);
                if (status < 200 || status > 299) {
                    throw new com.android.volley.ServerError(response);
                }
                return response;
            } catch (IOException | AuthFailureError e) {
                throw new NetworkError(e);
            }
        }
    }
}
