package unnamed;

/**
 * A template colour; each channel runs from 0 to 255.
 */
public class TextColor {

    @JsonKey(key = "red")
    @JsonExposed
    private double red;
    @JsonKey(key = "green")
    @JsonExposed
    private double green;
    @JsonKey(key = "blue")
    @JsonExposed
    private double blue;

    public double getRed() {
        return red;
    }

    public double getGreen() {
        return green;
    }

    public double getBlue() {
        return blue;
    }
}
