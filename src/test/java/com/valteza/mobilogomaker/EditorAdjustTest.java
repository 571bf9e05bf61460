/*
 * The tests select the template's sticker at index 1 by touching the canvas, then work the
 * editor's tabs and controls. They check that sticker's bitmap pixels, matrix values and alpha, as
 * well as the sticker and layer lists. Touches are sent as raw MotionEvents, and each click or
 * gesture idles the main looper so that posted work lands before the asserts. NATIVE graphics mode
 * makes the bitmaps hold real pixels, which the colour checks read.
 */
package com.valteza.mobilogomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.Sticker;

/** Adjust, transform, copy, undo and redo, layers and delete on the template's style sticker (index 1). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorAdjustTest {

    /**
     * JUnit makes a new instance for each test, so this initialiser gives every test a freshly
     * opened editor.
     */
    private final LogoMakerActivity editor = EditorOpenTest.open(EditorOpenTest.cardIntent(0, 1));

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Touches the canvas at the style sticker's point (fx, fy) of its size and lifts dx, dy away. */
    private void tapStyle(float fx, float fy, float dx, float dy) {
        // The touch point is given as a fraction of the sticker's own size and mapped through its
        // matrix into canvas coordinates; for example, 0.1 of a 200-pixel width is 20 before
        // mapping.
        float[] p = {style().getWidth() * fx, style().getHeight() * fy};
        style().getMatrix().mapPoints(p);
        // Down, move and up at the same point make a tap when dx and dy are 0, and a drag by dx,
        // dy otherwise.
        touch(editor.stickerView, MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(editor.stickerView, MotionEvent.ACTION_MOVE, p[0] + dx, p[1] + dy);
        touch(editor.stickerView, MotionEvent.ACTION_UP, p[0] + dx, p[1] + dy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drag(SeekBar bar, float fraction) {
        // The press starts at the bar's middle and lifts at the given fraction of its width; for
        // example, 0.1 on a 300-pixel bar lifts at x = 30.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() * fraction, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * fraction, bar.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Sticker style() {
        return editor.stickerView.stickers.get(1);
    }

    /**
     * This reads the centre pixel of the sticker's current bitmap, so it needs the drawable to be
     * a BitmapDrawable.
     */
    private int pixel() {
        Bitmap b = ((BitmapDrawable) style().getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * The sum runs from 0 to 765; spread is the gap between the largest and smallest channel,
     * which is 0 for a grey.
     */
    private static int sum(int colour) {
        return Color.red(colour) + Color.green(colour) + Color.blue(colour);
    }

    private static int spread(int colour) {
        return Math.max(Color.red(colour), Math.max(Color.green(colour), Color.blue(colour)))
                - Math.min(Color.red(colour), Math.min(Color.green(colour), Color.blue(colour)));
    }

    @Test
    public void effectSlidersAdjustTheSelectedImage() {
        // The tap at 0.1, 0.1 of its size selects the style sticker before tab4 opens the adjust
        // controls.
        tapStyle(0.1f, 0.1f, 0, 0);
        click(editor.findViewById(R.id.tab4));
        int art = pixel();
        click(editor.findViewById(R.id.brightness_layout));
        drag(editor.settingSeekbar, 0.1f);
        // A margin of 60 on the sum is 20 per channel on average.
        assertTrue(sum(pixel()) < sum(art) - 60);
        drag(editor.settingSeekbar, 0.9f);
        assertTrue(sum(pixel()) > sum(art) + 60);
        click(editor.findViewById(R.id.saturation_layout));
        drag(editor.settingSeekbar, 0);
        // Saturation at 0 must leave all three channels equal.
        assertTrue(Color.red(pixel()) == Color.green(pixel()) && Color.green(pixel()) == Color.blue(pixel()));
        Bitmap before = ((BitmapDrawable) style().getDrawable()).getBitmap();
        click(editor.findViewById(R.id.blur_layout));
        drag(editor.settingSeekbar, 0.2f);
        // Blur is checked by identity: the sticker must hold a new bitmap.
        assertNotSame(before, ((BitmapDrawable) style().getDrawable()).getBitmap());
        click(editor.findViewById(R.id.contrast_layout));
        // Contrast has its own seek bar, not settingSeekbar.
        drag(editor.constrastSeekbar, 1);
        assertTrue(spread(pixel()) > spread(art));
    }

    @Test
    public void transformRotatesAndFlips() {
        tapStyle(0.1f, 0.1f, 0, 0);
        click(editor.findViewById(R.id.tab4));
        click(editor.findViewById(R.id.tranform_layout));
        float[] v = new float[9];
        // An MSKEW_Y of 1 is what a 90° turn at scale 1 gives, since sin 90° = 1 and MSKEW_X
        // becomes -1.
        click(editor.findViewById(R.id.refresh_tranform_tab));
        style().getMatrix().getValues(v);
        assertEquals(1, v[Matrix.MSKEW_Y], 1e-4);
        // After the turn, negating the top row moves MSKEW_X from -1 to 1.
        click(editor.findViewById(R.id.horizantal_flip_tab));
        style().getMatrix().getValues(v);
        assertEquals(1, v[Matrix.MSKEW_X], 1e-4);
        // Negating the second row moves MSKEW_Y from 1 to -1.
        click(editor.findViewById(R.id.vertical_flip_tab));
        style().getMatrix().getValues(v);
        assertEquals(-1, v[Matrix.MSKEW_Y], 1e-4);
    }

    @Test
    public void copyAddsTheSelectedImageBelowIt() {
        tapStyle(0.1f, 0.1f, 0, 0);
        int count = editor.stickerView.stickers.size();
        click(editor.mCopy);
        // The copy becomes the current sticker, which is how the test finds it.
        Sticker copy = editor.stickerView.getCurrentSticker();
        assertEquals(count + 1, editor.stickerView.stickers.size());
        // Both stickers hold the same bitmap object.
        assertSame(((BitmapDrawable) style().getDrawable()).getBitmap(), ((BitmapDrawable) copy.getDrawable()).getBitmap());
        float[] a = new float[9], b = new float[9];
        style().getMatrix().getValues(a);
        copy.getMatrix().getValues(b);
        // The copy sits 50.5 below the original on the y translation.
        assertEquals(a[Matrix.MTRANS_Y] + 50.5f, b[Matrix.MTRANS_Y], 1e-3);
    }

    @Test
    public void undoAndRedoWalkTheHistory() {
        // A drag of 20, 10 makes the first history step.
        tapStyle(0.1f, 0.1f, 20, 10);
        // new Matrix copies the values, so later edits to the sticker leave this snapshot
        // unchanged.
        Matrix moved = new Matrix(style().getMatrix());
        click(editor.findViewById(R.id.tab4));
        click(editor.findViewById(R.id.tranform_layout));
        click(editor.findViewById(R.id.refresh_tranform_tab));
        Matrix rotated = new Matrix(style().getMatrix());
        // Undo steps back over the turn to the dragged state, and redo brings the turn back.
        click(editor.undoText);
        assertEquals(moved, style().getMatrix());
        click(editor.redoText);
        assertEquals(rotated, style().getMatrix());
    }

    @Test
    public void layerRowsSelectLockAndHide() {
        click(editor.findViewById(R.id.tab3));
        // tab3 shows the layers; the pager's first child is the row list, and position 1 is the
        // style's row.
        RecyclerView rows = (RecyclerView) editor.layersViewPager.getChildAt(0);
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        click(row.findViewById(R.id.selection_text));
        assertSame(style(), editor.stickerView.getCurrentSticker());
        // One tap on the eye hides the layer: isLocked() reads false and the alpha drops to 0; a
        // second tap gives true and 255.
        click(row.findViewById(R.id.visible_icon));
        assertFalse(editor.layerItems.get(1).isLocked());
        assertEquals(0, style().getDrawable().getAlpha());
        // The holder is looked up again, because rebinding may have changed which view sits at
        // position 1.
        click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.visible_icon));
        assertTrue(editor.layerItems.get(1).isLocked());
        assertEquals(255, style().getDrawable().getAlpha());
        // A row last bound as the background, recycled for the style, shows its thumbnail again.
        RecyclerView.Adapter adapter = rows.getAdapter();
        // Binding one holder to position 0 and then to position 1 mimics the list reusing the
        // background's row.
        RecyclerView.ViewHolder recycled = adapter.createViewHolder(rows, adapter.getItemViewType(0));
        adapter.bindViewHolder(recycled, 0);
        adapter.bindViewHolder(recycled, 1);
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.preview_image).getVisibility());
    }

    @Test
    public void deleteControlRemovesTheStickerAndItsLayer() {
        // The first tap selects the sticker, and the second touches its top-left corner, where the
        // delete control is.
        tapStyle(0.1f, 0.1f, 0, 0);
        Sticker removed = style();
        tapStyle(0, 0, 0, 0);
        assertFalse(editor.stickerView.stickers.contains(removed));
        // Its layer row, captioned "STYLE", must be gone as well.
        assertFalse(editor.layerItems.stream().anyMatch(l -> "STYLE".equals(l.getCaption())));
    }
}
