/*
 * Holds one logo entry as Gson reads it: each field is bound to the JSON key in its
 * SerializedName, and Expose keeps it when Gson is set to skip unannotated fields. There are only
 * getters, so values come from parsing alone. Numbers arrive as strings, which callers must parse
 * themselves, and a key missing from the JSON leaves its field null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The logo art of one template. Like TextLayer, every value stays a string; the transform keys
 * follow Matrix entry names.
 */
public class Logo {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("positions")
    @Expose
    private String positions;
    @SerializedName("scale")
    @Expose
    private String scale;
    /**
     * These keys carry the same names as Matrix's entry constants, one value for each.
     */
    @SerializedName("MTRANS_X")
    @Expose
    private String translateX;
    @SerializedName("MTRANS_Y")
    @Expose
    private String translateY;
    @SerializedName("MSCALE_X")
    @Expose
    private String scaleX;
    @SerializedName("MSCALE_Y")
    @Expose
    private String scaleY;
    @SerializedName("MSKEW_X")
    @Expose
    private String skewX;
    @SerializedName("MSKEW_Y")
    @Expose
    private String skewY;
    /**
     * A nested JSON object read as a TextColor.
     */
    @SerializedName("color")
    @Expose
    private TextColor color;

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getPositions() {
        return positions;
    }

    public String getScale() {
        return scale;
    }

    public String getTranslateX() {
        return translateX;
    }

    public String getTranslateY() {
        return translateY;
    }

    public String getScaleX() {
        return scaleX;
    }

    public String getScaleY() {
        return scaleY;
    }

    public String getSkewX() {
        return skewX;
    }

    public String getSkewY() {
        return skewY;
    }

    public TextColor getColor() {
        return color;
    }
}
