package unnamed;

/**
 * One text layer from template JSON. All values stay strings, numbers included, so callers parse
 * them.
 */
public class TextLayer {

    @JsonKey(key = "string")
    @JsonExposed
    private String content;
    /**
     * Read from the "center" key.
     */
    @JsonKey(key = "center")
    @JsonExposed
    private String alignment;
    @JsonKey(key = "fontName")
    @JsonExposed
    private String fontName;
    @JsonKey(key = "fontSize")
    @JsonExposed
    private String fontSize;
    @JsonKey(key = "textColor")
    @JsonExposed
    private TextColor textColor;
    /**
     * The MTRANS, MSCALE and MSKEW keys follow Matrix entry names. No perspective entries are
     * read.
     */
    @JsonKey(key = "MTRANS_X")
    @JsonExposed
    private String translateX;
    @JsonKey(key = "MTRANS_Y")
    @JsonExposed
    private String translateY;
    @JsonKey(key = "MSCALE_X")
    @JsonExposed
    private String scaleX;
    @JsonKey(key = "MSCALE_Y")
    @JsonExposed
    private String scaleY;
    @JsonKey(key = "MSKEW_X")
    @JsonExposed
    private String skewX;
    @JsonKey(key = "MSKEW_Y")
    @JsonExposed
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
