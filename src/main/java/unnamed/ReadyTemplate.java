package unnamed;

import java.util.List;

public class ReadyTemplate {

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
