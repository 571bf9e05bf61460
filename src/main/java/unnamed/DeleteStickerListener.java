package unnamed;

import android.view.MotionEvent;

import com.valteza.mobilogomaker.sticker.StickerView;

/**
 * Acts only on touch up by removing the view's current sticker; down and move do nothing.
 */
public class DeleteStickerListener implements StickerTouchListener {

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        stickerView.remove(stickerView.getCurrentSticker());
    }

}
