/*
 * A drawable sticker that also carries a control circle, given by a center point and a radius,
 * plus a kind fixed at construction. drawControl paints that circle with the caller's paint and
 * then draws the sticker's drawable on top through the parent draw. Touch events it receives are
 * passed on to an optional second listener set with setTouchListener.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.valteza.mobilogomaker.sticker.StickerView;

public class CircleSticker extends DrawableSticker implements StickerTouchListener {

    private float centerX;
    private float centerY;
    /**
     * Starts at 30, and only a getter exposes it.
     */
    private float radius = 30;
    private float strokeWidth = 10;
    private StickerTouchListener touchListener;
    private int kind = 0;

    public CircleSticker(Drawable drawable, int kind) {
        super(drawable);
        this.kind = kind;
    }

    public void drawControl(Canvas canvas, Paint controlPaint) {
        // The circle is drawn first, so the drawable painted after it sits above it. The center is
        // (0, 0) until the setters run.
        canvas.drawCircle(centerX, centerY, radius, controlPaint);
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
        // Without a listener the event is dropped, and the same holds for move and up.
        if (touchListener != null) {
            touchListener.onTouchDown(stickerView, event);
        }
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouchMove(stickerView, event);
        }
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouchUp(stickerView, event);
        }
    }

    public void setTouchListener(StickerTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public int getKind() {
        return kind;
    }
}
