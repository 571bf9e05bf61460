package unnamed;

/**
 * Endpoint strings. logoCategoryUrl already ends in "?", so query parameters are appended
 * directly.
 */
public class ApiUrls {

    public static String pixabayApiUrl = "https://pixabay.com/api/?key=YOUR_PIXABAY_API_KEY";
    public static String logoCategoryUrl = "http://srv.example/logo_maker/logomaker_category.php?";
    public static String webServiceUrl = "http://203.0.113.7/logomakers/Webservices.php";

    static {
        pixabayApiUrl = local(pixabayApiUrl);
        logoCategoryUrl = local(logoCategoryUrl);
        webServiceUrl = local(webServiceUrl);
    }

    /**
     * With the system property logomaker.api set (the test run and the stand-in server in
     * stubs/webstub set it), a URL's scheme and host give way to that base URL on this machine.
     */
    static String local(String url) {
        String base = System.getProperty("logomaker.api");
        return base == null ? url : url.replaceFirst("^https?://[^/]+/", base);
    }

}
