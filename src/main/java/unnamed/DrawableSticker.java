/*
 * A sticker that paints one Drawable under the sticker's transform matrix, sized from the
 * drawable's intrinsic width and height. The alpha and drawable update hooks route to setters that
 * return the same instance, so calls can be chained.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

public class DrawableSticker extends Sticker {

    private Drawable drawable;

    private Rect bounds;

    private String label;

    @Override
    @NonNull
    public Sticker updateAlpha(@IntRange(from = 0, to = 255) int alpha) {
        return setAlpha(alpha);
    }

    @Override
    public Sticker updateDrawable(@NonNull Drawable drawable) {
        return setDrawable(drawable);
    }

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // Bounds are fixed here from the first drawable, so that drawable must be non-null.
        // setDrawable does not recompute them, so a replacement drawable is drawn in this same
        // rectangle.
        bounds = new Rect(0, 0, getWidth(), getHeight());
    }

    @Override
    @NonNull
    public Drawable getDrawable() {
        return drawable;
    }

    public DrawableSticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // save and restore wrap the matrix concat so the sticker's transform does not carry over
        // to later drawing on the same canvas.
        canvas.save();
        canvas.concat(getMatrix());
        if (drawable != null) {
            drawable.setBounds(bounds);
            drawable.draw(canvas);
        }
        canvas.restore();
    }

    @NonNull
    public DrawableSticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        drawable.setAlpha(alpha);
        return this;
    }

    @Override
    @NonNull
    public String getLabel() {
        return label;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }
}
