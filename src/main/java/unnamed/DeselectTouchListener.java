/*
 * A touch listener that ignores down and move events and deselects the current sticker in the
 * StickerView when the touch is released.
 */
package unnamed;

import android.view.MotionEvent;

import com.valteza.mobilogomaker.sticker.StickerView;

public class DeselectTouchListener implements StickerTouchListener {

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        stickerView.deselectSticker();
    }
}
