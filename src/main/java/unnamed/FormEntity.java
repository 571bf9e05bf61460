package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Apache HttpClient's UrlEncodedFormEntity under the app's name: the form's pairs, URL-encoded
 * in the given charset and joined with "&".
 */
public class FormEntity {

    final byte[] content;

    public FormEntity(ArrayList<FormParam> params, String charset) throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        for (FormParam param : params) {
            body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getName(), charset))
                    .append('=').append(URLEncoder.encode(param.getValue(), charset));
        }
        content = body.toString().getBytes(charset);
    }
}
