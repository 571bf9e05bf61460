package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.support.annotation.NonNull;

/**
 * The root of every sticker: something of a given size drawn under its own live matrix.
 * Sticker builds on it; DrawableSticker2 is the older copy that uses it directly.
 */
public abstract class BaseSticker {

    private final Matrix matrix = new Matrix();

    /**
     * The sticker's own matrix, not a copy: callers may change it in place.
     */
    public Matrix getMatrix() {
        return matrix;
    }

    public abstract void draw(@NonNull Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();
}
