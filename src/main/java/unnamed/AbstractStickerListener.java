package unnamed;

import android.view.MotionEvent;

import com.valteza.mobilogomaker.sticker.StickerView;

/**
 * Ignores down and move. On up, it flips the current sticker in the subclass's getActionId() direction.
 */
public abstract class AbstractStickerListener implements StickerTouchListener {

    /**
     * Flip direction handed to StickerView.flipSticker on every touch up (1 left to right).
     */
    protected abstract int getActionId();

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipSticker(stickerView.getCurrentSticker(), getActionId(), 0);
    }

}
