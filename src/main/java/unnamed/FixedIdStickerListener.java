/*
 * Makes every touch-up flip the current sticker with direction 1.
 */
package unnamed;

public class FixedIdStickerListener extends AbstractStickerListener {

    @Override
    protected int getActionId() {
        return 1;
    }

}
