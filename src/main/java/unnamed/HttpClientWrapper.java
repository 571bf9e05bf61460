package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Apache HttpClient's DefaultHttpClient under the app's name: it sends a request through its
 * java.net connection and hands back the response, whose entity's content is the body.
 */
public class HttpClientWrapper {

    public Response execute(HttpGetRequest request) throws IOException {
        return new Response(request.connection.getInputStream());
    }

    public Response execute(HttpPostRequest request) throws IOException {
        return new Response(request.connection.getInputStream());
    }

    /** The response and its entity in one. */
    public static class Response {
        private final InputStream content;

        Response(InputStream content) {
            this.content = content;
        }

        public Response getEntity() {
            return this;
        }

        public InputStream getContent() {
            return content;
        }
    }
}
