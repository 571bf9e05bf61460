package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Apache HttpClient's HttpGet under the app's name: a GET on a java.net connection.
 */
public class HttpGetRequest {

    final HttpURLConnection connection;

    public HttpGetRequest(String url) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
    }
}
