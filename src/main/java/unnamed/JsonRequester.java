/*
 * Fetches a URL over HTTP with Apache's DefaultHttpClient, either as a form POST or a plain GET,
 * and returns the whole response body as a string. Both methods keep the response stream and the
 * body in static fields shared by every instance, resetting the body at the start of each call, so
 * overlapping calls from different threads overwrite each other's results.
 */
package unnamed;

import android.util.Log;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class JsonRequester {

    public static InputStream responseStream = null;
    public static String jsonResponse = "";

    /**
     * Posts formParams encoded as UTF-8. If a request fails, it returns "".
     */
    public String fetchJsonWithParams(String url, ArrayList<NameValuePair> formParams) {

        jsonResponse = "";
        try {
            DefaultHttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(url);

            try {
                // If UTF-8 encoding were unsupported the error is only printed and the POST goes
                // out with no body.
                post.setEntity(new UrlEncodedFormEntity(formParams, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // execute does not throw for HTTP error statuses, so a 404 or 500 page is read and
            // returned like any other body.
            responseStream = client.execute(post).getEntity().getContent();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // readLine drops line endings and each line gets a trailing newline back, so a
            // one-line body "{}" comes back as "{}\n".
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(responseStream, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;

            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }

            responseStream.close();

            jsonResponse = sb.toString();

            // The full body is logged at error level on every successful read.
            Log.e("json data", jsonResponse);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonResponse;
    }

    /**
     * GET variant with the same reading and the same "" on failure.
     */
    public String fetchJson(String url) {

        jsonResponse = "";
        try {
            DefaultHttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet(url);

            responseStream = client.execute(get).getEntity().getContent();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(responseStream, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;

            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }

            responseStream.close();

            jsonResponse = sb.toString();

            Log.e("json data", jsonResponse);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonResponse;
    }

}
