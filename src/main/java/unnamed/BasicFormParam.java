package unnamed;

/**
 * Apache HttpClient's BasicNameValuePair under the app's name; it prints as name=value.
 */
public class BasicFormParam implements FormParam {

    private final String name;
    private final String value;

    public BasicFormParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
