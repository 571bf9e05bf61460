package unnamed;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

/**
 * Acts only on touch up by calling the view's e method; down and move do nothing.
 */
public class DeleteStickerListener implements StickerTouchListener {

    @Override
    public void onDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onUp(StickerView stickerView, MotionEvent event) {
        stickerView.e();
    }

}
