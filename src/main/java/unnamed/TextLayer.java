/*
 * Gson target for one text layer of a template: its string, alignment, font, size, color and the
 * matrix values that place it. Every numeric value, size and matrix terms alike, is kept as the
 * raw JSON string, so callers must parse them and handle null for absent keys.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TextLayer {

    /**
     * Fields read keys that differ from their names: "string" fills content and "center" fills
     * alignment.
     */
    @SerializedName("string")
    @Expose
    private String content;
    @SerializedName("center")
    @Expose
    private String alignment;
    @SerializedName("fontName")
    @Expose
    private String fontName;
    @SerializedName("fontSize")
    @Expose
    private String fontSize;
    @SerializedName("textColor")
    @Expose
    private TextColor textColor;
    /**
     * Matrix keys reuse the android.graphics.Matrix index names, so "MTRANS_X" holds the x
     * translation.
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

    public String getContent() {
        return content;
    }

    public String getAlignment() {
        return alignment;
    }

    public String getFontName() {
        return fontName;
    }

    public String getFontSize() {
        return fontSize;
    }

    public TextColor getTextColor() {
        return textColor;
    }

}
