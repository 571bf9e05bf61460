package unnamed;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

/**
 * One layer of the StickerView: a drawable (a DrawableSticker's picture, a TextSticker's
 * transparent backing) with an alpha and a size, placed by its live matrix. The drawable's level
 * is the layer level: 2 background, 3 style, 4 shape, 1 text, 0 not yet sorted.
 */
public abstract class Sticker extends BaseSticker {

    public abstract Drawable getDrawable();

    public abstract Sticker setDrawable(@NonNull Drawable drawable);

    public abstract Sticker setAlpha(@IntRange(from = 0, to = 255) int alpha);

    public abstract String getLabel();

    public Sticker updateAlpha(@IntRange(from = 0, to = 255) int alpha) {
        return setAlpha(alpha);
    }

    public Sticker updateDrawable(@NonNull Drawable drawable) {
        return setDrawable(drawable);
    }

    /**
     * Copies the values of matrix (identity for null) into the sticker's own matrix.
     */
    public Sticker setMatrix(Matrix matrix) {
        getMatrix().set(matrix);
        return this;
    }

    public Sticker setTransform(Matrix matrix) {
        return setMatrix(matrix);
    }

    public int getLayerLevel() {
        return getDrawable() == null ? 0 : getDrawable().getLevel();
    }

    /**
     * The scale the matrix gives the sticker, rotation left out.
     */
    public float getCurrentScale() {
        float[] values = new float[9];
        getMatrix().getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }
}
