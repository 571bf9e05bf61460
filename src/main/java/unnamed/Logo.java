package unnamed;

/**
 * The logo art of one template. Like TextLayer, every value stays a string; the transform keys
 * follow Matrix entry names.
 */
public class Logo {

    @JsonKey(key = "id")
    @JsonExposed
    private String id;
    @JsonKey(key = "number")
    @JsonExposed
    private String number;
    @JsonKey(key = "positions")
    @JsonExposed
    private String positions;
    @JsonKey(key = "scale")
    @JsonExposed
    private String scale;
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
    @JsonKey(key = "color")
    @JsonExposed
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
