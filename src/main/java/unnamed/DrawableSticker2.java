/*
 * Sticker that paints one Drawable at its intrinsic size, transformed by the sticker's matrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

public class DrawableSticker2 extends BaseSticker {

    private Drawable drawable;
    private Rect bounds;

    public DrawableSticker2(Drawable drawable) {
        this.drawable = drawable;
        // Bounds are fixed here from the intrinsic size, so the drawable field must be assigned
        // first; a drawable without an intrinsic size reports -1.
        bounds = new Rect(0, 0, getWidth(), getHeight());
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        drawable.setBounds(bounds);
        drawable.draw(canvas);
        canvas.restore();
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
