package unnamed;

/**
 * Endpoint strings. logoCategoryUrl already ends in "?", so query parameters are appended
 * directly.
 */
public class ApiUrls {

    public static String pixabayApiUrl = "https://pixabay.com/api/?key=YOUR_PIXABAY_API_KEY";
    public static String logoCategoryUrl = "http://srv.example/logo_maker/logomaker_category.php?";
    public static String webServiceUrl = "http://203.0.113.7/logomakers/Webservices.php";

}
