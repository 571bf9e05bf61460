/*
 * Pairs a saved design's id text with its restored OverlayItems; setStickers may store null, as
 * loadContentItems returns for an id without rows.
 */
package unnamed;

import java.util.ArrayList;

public class StickerGroup {

    private String id;
    public ArrayList<OverlayItem> stickers = new ArrayList<OverlayItem>();

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<OverlayItem> getStickers() {
        return stickers;
    }

    public void setStickers(ArrayList<OverlayItem> stickers) {
        this.stickers = stickers;
    }

}
