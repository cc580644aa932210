/*
 * Sends one blocking HTTPS POST, optionally bound to a given Android Network, and reports the
 * outcome through the callback on the calling thread: the UTF-8 response body on HTTP 200,
 * otherwise onFailure.
 */
package unnamed;

import android.net.Network;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

public class HttpPoster  {
    public interface HttpCallback {

        void onResponse(String response);

        void onFailure();
    }

    public static void post(Network network, String urlString, String body, HttpCallback callback) {

        if (urlString == null) {
            callback.onFailure();
            return;
        }

        HttpsURLConnection urlConnection = null;
        OutputStream out = null;
        InputStream in = null;
        boolean responded = false;
        try {
            URLConnection urlConnect;
            // Network.openConnection needs API 21, so older devices, or a null network, fall back
            // to the default route.
            if (network != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                urlConnect = network.openConnection(new URL(urlString));
            } else {
                urlConnect = new URL(urlString).openConnection();
            }
            // An http URL gives a connection that is not HTTPS, so this cast throws and the catch
            // block reports failure.
            urlConnection = (HttpsURLConnection) urlConnect;
            if (urlConnection == null) {
                callback.onFailure();
                return;
            }

            urlConnection.setRequestMethod("POST");
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setDoInput(true);
            urlConnection.setDefaultUseCaches(false);
            if (body != null) {
                urlConnection.setDoOutput(true);
                out = urlConnection.getOutputStream();
                // getOutputStream already opens the connection. The body is encoded with the
                // platform default charset, unlike the UTF-8 decoding of the response.
                out.write(body.getBytes());
                out.flush();
            }

            urlConnection.connect();

            // Only code 200 counts as success; any other status, including other 2xx codes, goes
            // to onFailure.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = urlConnection.getInputStream();
                byte[] buffer = new byte[2048];
                ByteArrayOutputStream response = new ByteArrayOutputStream();
                int r;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((r = in.read(buffer)) > 0) {
                    response.write(buffer, 0, r);
                }
                // Set before the callback so that an exception thrown inside onResponse is not
                // also reported as a failure.
                responded = true;
                callback.onResponse(new String(response.toByteArray(), StandardCharsets.UTF_8));
            } else {
                callback.onFailure();
            }
        } catch (Throwable e) {
            if (!responded) {
                callback.onFailure();
            }
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                // A failure while closing escapes as an unchecked exception after the callback has
                // already run.
                throw new RuntimeException(e);
            }
        }
    }
}
