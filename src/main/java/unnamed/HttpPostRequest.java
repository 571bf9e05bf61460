package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Apache HttpClient's HttpPost under the app's name: a POST on a java.net connection, whose
 * entity (a URL-encoded form) is its body.
 */
public class HttpPostRequest {

    final HttpURLConnection connection;

    public HttpPostRequest(String url) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
    }

    public void setEntity(FormEntity entity) throws IOException {
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(entity.content);
        }
    }
}
