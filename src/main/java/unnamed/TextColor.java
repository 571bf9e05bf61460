/*
 * Holds a template colour as Gson reads it; a channel missing from the JSON stays 0.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A template colour; each channel runs from 0 to 255.
 */
public class TextColor {

    /**
     * The channels are doubles, so callers convert them before building an int colour.
     */
    @SerializedName("red")
    @Expose
    private double red;
    @SerializedName("green")
    @Expose
    private double green;
    @SerializedName("blue")
    @Expose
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
