package unnamed;

/**
 * Apache HttpClient's NameValuePair under the app's name: one field of a form.
 */
public interface FormParam {

    String getName();

    String getValue();
}
