package unnamed;

/**
 * Endpoint strings. logoCategoryUrl already ends in "?", so query parameters are appended
 * directly. They sit under the base URL that the system property logomaker.api gives (the
 * stand-in server in stubs/webstub sets it); unset, it is a loopback port where nothing answers.
 */
public class ApiUrls {

    static String apiBase = System.getProperty("logomaker.api", "http://127.0.0.1:1/");
    public static String pixabayApiUrl = apiBase + "api/?key=YOUR_PIXABAY_API_KEY";
    public static String logoCategoryUrl = apiBase + "logo_maker/logomaker_category.php?";
    public static String webServiceUrl = apiBase + "logomakers/Webservices.php";

}
