package unnamed;

import java.util.List;

/**
 * Template entry read from the "logo" and "text" keys. text starts as null.
 */
public class BadgeTemplate {

    @JsonKey(key = "logo")
    @JsonExposed
    private Logo logo;
    @JsonKey(key = "text")
    @JsonExposed
    private List<TextLayer> text = null;

    public Logo getLogo() {
        return logo;
    }

    public List<TextLayer> getText() {
        return text;
    }

}
