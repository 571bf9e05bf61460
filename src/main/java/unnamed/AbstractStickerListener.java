package unnamed;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

/**
 * Ignores down and move. On up, it passes the subclass's getActionId() to the view's a method.
 */
public abstract class AbstractStickerListener implements StickerTouchListener {

    /**
     * Value handed to StickerView.a on every touch up.
     */
    protected abstract int getActionId();

    @Override
    public void onDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onUp(StickerView stickerView, MotionEvent event) {
        stickerView.a(getActionId());
    }

}
