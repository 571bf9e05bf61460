/*
 * Draws a drawable sticker on top of a filled circle and passes its touch events on to an optional
 * delegate listener, ignoring them when none is set. The circle's center starts at 0,0 and its
 * radius at 30, with setters only for the center. The type given to the constructor is only kept
 * and read back.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.valteza.mobilogomaker.sticker.StickerView;

public class CircleSticker2 extends DrawableSticker2 implements StickerTouchListener {

    private float centerX;
    private float centerY;
    private float radius = 30;
    private float padding = 10;
    private StickerTouchListener listener;
    private int type = 0;

    public CircleSticker2(Drawable drawable, int type) {
        super(drawable);
        this.type = type;
    }

    /**
     * The circle is drawn first, in the canvas's own coordinates, and the drawable then paints
     * over it through the sticker matrix, so moving the sticker does not move the circle.
     */
    public void drawCircleSticker(Canvas canvas, Paint paint) {
        canvas.drawCircle(centerX, centerY, radius, paint);
        super.draw(canvas);
    }

    public float getCenterX() {
        return centerX;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public float getRadius() {
        return radius;
    }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {

        if (listener != null) {
            listener.onTouchDown(stickerView, event);
        }

    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {

        if (listener != null) {
            listener.onTouchMove(stickerView, event);
        }

    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        if (listener != null) {
            listener.onTouchUp(stickerView, event);
        }
    }

    public void setListener(StickerTouchListener listener) {
        this.listener = listener;
    }

    public int getType() {
        return type;
    }

}
