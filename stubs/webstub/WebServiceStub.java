package webstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's web services, which can't be reached here: a small loopback server that
 * does their work on its own catalogue (catalogue.txt beside this file) and serves its own
 * placeholder pictures (images/). The image search (GET /api/?q=&page=) gives the pictures whose
 * words hold every word of q as {"hits":[{"webformatURL","previewURL"}]}; the category service
 * (POST /logo_maker/logomaker_category.php, form category, page) gives a category's picture URLs
 * as {"data":[url]}, or {"message"} when there are none; the curated list
 * (GET /logomakers/Webservices.php) gives the featured entries. Pages hold 20 and start at 1.
 * The system property logomaker.api holds the server's base URL; unnamed.ApiUrls reads it.
 */
public class WebServiceStub {

    public static final String PROPERTY = "logomaker.api";
    private static final int PAGE_SIZE = 20;

    private final HttpServer server;
    private final String base;
    private final List<String[]> pictures = new ArrayList<>();
    private final List<String[]> featured = new ArrayList<>();

    /**
     * Starts on the loopback port that the property names (the build reserves a free one), or on
     * a free one that it then writes into the property.
     */
    public static WebServiceStub start() throws IOException {
        String api = System.getProperty(PROPERTY);
        WebServiceStub stub = new WebServiceStub(api == null ? 0 : URI.create(api).getPort());
        System.setProperty(PROPERTY, stub.base);
        return stub;
    }

    private WebServiceStub(int port) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                WebServiceStub.class.getResourceAsStream("catalogue.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] fields = line.trim().split("\\s*\\|\\s*");
                if (fields[0].equals("picture")) pictures.add(fields);
                if (fields[0].equals("featured")) featured.add(fields);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/api/", exchange -> {
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            String words = query.getOrDefault("q", "").toLowerCase().trim();
            List<String> hits = new ArrayList<>();
            for (String[] picture : pictures) {
                List<String> own = Arrays.asList((picture[1] + " " + picture[2]).toLowerCase().split("\\s+"));
                if (words.isEmpty() || own.containsAll(Arrays.asList(words.split("\\s+")))) hits.add(picture[3]);
            }
            StringBuilder json = new StringBuilder();
            for (String image : page(hits, query.get("page"))) {
                json.append(json.length() > 0 ? "," : "").append("{\"webformatURL\":").append(quote(base + "images/" + image))
                        .append(",\"previewURL\":").append(quote(base + "images/" + image)).append('}');
            }
            reply(exchange, "application/json", "{\"hits\":[" + json + "]}");
        });
        server.createContext("/logo_maker/logomaker_category.php", exchange -> {
            Map<String, String> query = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            List<String> images = new ArrayList<>();
            for (String[] picture : pictures) {
                if (picture[1].equalsIgnoreCase(query.getOrDefault("category", ""))) images.add(picture[3]);
            }
            StringBuilder json = new StringBuilder();
            for (String image : page(images, query.get("page"))) {
                json.append(json.length() > 0 ? "," : "").append(quote(base + "images/" + image));
            }
            reply(exchange, "application/json", json.length() > 0 ? "{\"data\":[" + json + "]}" : "{\"message\":\"No Data Found.\"}");
        });
        server.createContext("/logomakers/Webservices.php", exchange -> {
            StringBuilder json = new StringBuilder();
            for (String[] entry : featured) {
                json.append(json.length() > 0 ? "," : "").append("{\"companyUrl\":").append(quote(base + "user/" + entry[1]))
                        .append(",\"image_url\":").append(quote(base + "images/" + entry[3]))
                        .append(",\"image_url_high_resolution\":").append(quote(base + "images/" + entry[3]))
                        .append(",\"likes_count\":").append(quote(entry[2]))
                        .append(",\"user_image\":").append(quote(base + "images/" + entry[4]))
                        .append(",\"userName\":").append(quote(entry[1]))
                        .append(",\"UserUrl\":").append(quote(base + "user/" + entry[1])).append('}');
            }
            reply(exchange, "application/json", "{\"data\":[" + json + "]}");
        });
        server.createContext("/images/", exchange -> {
            try (InputStream image = WebServiceStub.class.getResourceAsStream(exchange.getRequestURI().getPath().substring(1))) {
                if (image == null) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                } else {
                    reply(exchange, "image/png", image.readAllBytes());
                }
            }
        });
        server.start();
    }

    public String getBaseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    /** The given 1-based page of 20; an empty list for a page out of range. */
    private static List<String> page(List<String> all, String page) {
        int number = page == null ? 1 : Integer.parseInt(page.trim());
        int from = (number - 1) * PAGE_SIZE;
        return number < 1 || from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            String[] parts = pair.split("=", 2);
            values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void reply(HttpExchange exchange, String type, String body) throws IOException {
        reply(exchange, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
