/*
 * Gson model for one entry of the "Abstract" list: a Logo from key "logo" and text layers from
 * "text", null when absent.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AbstractTemplate {

    @SerializedName("logo")
    @Expose
    private Logo logo;
    @SerializedName("text")
    @Expose
    private List<TextLayer> text = null;

    public Logo getLogo() {
        return logo;
    }

    public List<TextLayer> getText() {
        return text;
    }

}
