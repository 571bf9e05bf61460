package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One entry of an OptionPopup: the action id that its listener receives, a title and an icon.
 */
public class OptionItem {

    private final int id;
    private final String title;
    private final Drawable icon;

    public OptionItem(int id, String title, Drawable icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    int getId() {
        return id;
    }

    String getTitle() {
        return title;
    }

    Drawable getIcon() {
        return icon;
    }
}
