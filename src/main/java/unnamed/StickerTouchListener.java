package unnamed;

import android.view.MotionEvent;

import com.valteza.mobilogomaker.sticker.StickerView;

/**
 * What a corner control of the StickerView (a CircleSticker) does when it is touched.
 */
public interface StickerTouchListener {

    void onTouchDown(StickerView stickerView, MotionEvent event);

    void onTouchMove(StickerView stickerView, MotionEvent event);

    void onTouchUp(StickerView stickerView, MotionEvent event);
}
