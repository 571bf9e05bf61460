/*
 * Each test opens the editor on template card 0, 1, then uses the Background and Style panels. The
 * checks cover which panel is shown, what the background (sticker 0) or the selected style sticker
 * draws after swatch taps, the alpha set by the sliders, and the reset and restore controls. Glide
 * decodes on its own threads, so taps are followed by settle() before the checks. corners and
 * pickPicture are static so that EditorSaveTest can reuse them on its own editors.
 */
package com.valteza.mobilogomaker;

import static com.valteza.mobilogomaker.EditorOpenTest.cardIntent;
import static com.valteza.mobilogomaker.EditorOpenTest.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.ImageHelper;
import unnamed.Sticker;

/** The editor's Background and Style panels. */
@RunWith(RobolectricTestRunner.class)
public class EditorBackgroundTest {

    private LogoMakerActivity editor;

    @Before
    public void openTemplate() {
        editor = open(cardIntent(0, 1));
    }

    private void tap(int id) {
        editor.findViewById(id).performClick();
        settle();
    }

    /** Lets the main thread run, and Glide's decoding threads finish what they post to it. */
    private static void settle() {
        // Five rounds of 200 ms of looper time and 30 ms of real sleep give 1 s of looper time and
        // about 150 ms of real time. The last idle runs whatever the final sleep let be posted.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View swatch(int strip, int position) {
        // The strip view's first child holds the swatches, so position indexes into that child's
        // children.
        return ((ViewGroup) ((ViewGroup) editor.findViewById(strip)).getChildAt(0)).getChildAt(position);
    }

    private Drawable background() {
        // Index 0 of the stickers is the background.
        return editor.stickerView.stickers.get(0).getDrawable();
    }

    /** Taps the Style tab and the first style thumbnail; gives the shape sticker it selects. */
    private Sticker selectFirstShape() {
        tap(R.id.opacity_tv_tab_style);
        // The thumbnail is taken from the first child view of the style list.
        View thumb = editor.styleRecyclerView.getChildAt(0).findViewById(R.id.item_preview);
        thumb.performClick();
        settle();
        return editor.stickerView.getCurrentSticker();
    }

    @Test
    public void backgroundAndStyleTabsSwitchPanels() {
        tap(R.id.opacity_tv_tab_style);
        assertEquals(View.VISIBLE, editor.styleRecyclerView.getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.background_scroll_lay).getVisibility());
        tap(R.id.background_tab);
        assertEquals(View.GONE, editor.styleRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.background_scroll_lay).getVisibility());
    }

    @Test
    public void swatchStripsFillTheBackgroundAndShowOffline() {
        // Clearing the active network makes every strip fill while offline.
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(net).setActiveNetworkInfo(null);
        tap(R.id.background_tab);
        // Each pair is a tab id and the id of the strip it shows.
        int[][] strips = {{R.id.color_option_tab1, R.id.option_scrollview_color}, {R.id.texture_option_tab1, R.id.option_scrollview_texture},
                {R.id.blur_option_tab1, R.id.option_scrollview_blur}, {R.id.watercolor_option_tab1, R.id.option_scrollview_waterColor}};
        for (int[] strip : strips) {
            tap(strip[0]);
            assertEquals(View.VISIBLE, editor.findViewById(strip[1]).getVisibility());
            Drawable before = background();
            // Swatch 2 is tapped in every strip.
            swatch(strip[1], 2).performClick();
            settle();
            // The check is by identity: each swatch must put a new drawable on the background.
            assertNotSame(before, background());
            // Texture, blur and watercolour swatches must show a thumbnail, and the colour swatch
            // must paint the background with colors.get(2), read at pixel 0, 0.
            if (strip[1] != R.id.option_scrollview_color)
                assertNotNull(((ImageView) swatch(strip[1], 2).findViewById(R.id.colorBlotImage)).getDrawable());
            else
                assertEquals(ChangedHomeActivity.colors.get(2).intValue(), ((BitmapDrawable) background()).getBitmap().getPixel(0, 0));
        }
    }

    @Test
    public void styleStickerTakesColourAndTexture() {
        Sticker shape = selectFirstShape();
        assertSame(editor.stickerView.getDrawableSticker().get(1), shape); // the thumbnail selects its shape
        Drawable before = shape.getDrawable();
        swatch(R.id.option_scrollview_color, 3).performClick();
        settle();
        Sticker recoloured = editor.stickerView.getCurrentSticker();
        // The new colour is checked by identity against the drawable before it.
        assertNotSame(before, recoloured.getDrawable());
        tap(R.id.texture_option_tab1);
        swatch(R.id.option_scrollview_texture, 1).performClick();
        settle();
        // The texture must replace the recoloured drawable in turn.
        assertNotSame(recoloured.getDrawable(), editor.stickerView.getCurrentSticker().getDrawable());
    }

    @Test
    public void transparentBlackAndWhiteBackgrounds() {
        tap(R.id.background_tab);
        tap(R.id.blackTransTab);
        // 127 is about half of the full alpha of 255.
        assertEquals(127, background().getAlpha());
        // The black variant also sets a colour filter on the drawable.
        assertNotNull(background().getColorFilter());
        tap(R.id.whiteTransTab);
        assertEquals(127, background().getAlpha());
        Drawable before = background();
        tap(R.id.transTab);
        // Plain transparency swaps in a new drawable.
        assertNotSame(before, background());
    }

    @Test
    public void opacitySlidersSetBackgroundAndStyleAlpha() {
        tap(R.id.background_tab);
        ((SeekBar) editor.findViewById(R.id.brightness_style_seekbar_tab1)).setProgress(100);
        // The progress goes straight to alpha, so a progress of 100 gives an alpha of 100.
        assertEquals(100, background().getAlpha());
        Sticker shape = selectFirstShape();
        ((SeekBar) editor.findViewById(R.id.opacity_style_seekbar_tab1)).setProgress(60);
        // The style bar sets the selected shape's alpha the same way: 60 gives 60.
        assertEquals(60, shape.getDrawable().getAlpha());
    }

    @Test
    public void resetBackgroundAndRestoreStyle() {
        tap(R.id.background_tab);
        swatch(R.id.option_scrollview_color, 2).performClick();
        settle();
        Drawable filled = background();
        // With only the background panel in use, refresh replaces the colour fill.
        tap(R.id.refresh_img);
        assertNotSame(filled, background());
        Sticker shape = selectFirstShape();
        Bitmap original = ((BitmapDrawable) shape.getDrawable()).getBitmap();
        swatch(R.id.option_scrollview_color, 3).performClick();
        settle();
        // With a shape selected, refresh restores its original bitmap, the very same object, after
        // the recolour.
        tap(R.id.refresh_img);
        Drawable restored = editor.stickerView.getCurrentSticker().getDrawable();
        assertSame(original, ((BitmapDrawable) restored).getBitmap());
    }

    /** The canvas's two far corners, drawn as the saved logo draws it. */
    static int[] corners(LogoMakerActivity editor) {
        // The canvas view is drawn into an offscreen bitmap of its own size, and the pixels one
        // step in from two opposite corners are read; a 300 × 300 canvas gives 1, 1 and 298, 298.
        Bitmap canvas = Bitmap.createBitmap(editor.canvas.getWidth(), editor.canvas.getHeight(), Bitmap.Config.ARGB_8888);
        editor.canvas.draw(new Canvas(canvas));
        return new int[]{canvas.getPixel(1, 1), canvas.getPixel(canvas.getWidth() - 2, canvas.getHeight() - 2)};
    }

    /** Photo: the picker's result is the picture, written to a file. */
    static void pickPicture(LogoMakerActivity editor, Bitmap picture) throws Exception {
        // PNG is lossless, so the file decodes to the same pixels.
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.findViewById(R.id.gallery_tab).performClick();
        settle();
        ShadowActivity shadow = shadowOf(editor);
        // The gallery tab must start the picker; the test then hands back the result the picker
        // would set, a file path and id 4.
        Intent picker = shadow.getNextStartedActivity();
        assertEquals(ChoosePicsActivity.class.getName(), picker.getComponent().getClassName());
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra(ImageHelper.currentImageName, file.getPath()).putExtra(ImageHelper.idKey, 4));
        settle();
    }

    /** The template's logo colour, a colour swatch and a picked picture each cover the whole canvas. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void templateColourSwatchAndPickedPictureCoverTheCanvas() throws Exception {
        int red = 0xFFE53935; // the Basic templates' logo colour
        assertArrayEquals(new int[]{red, red}, corners(editor));
        tap(R.id.background_tab);
        swatch(R.id.option_scrollview_color, 2).performClick();
        settle();
        int swatch = ChangedHomeActivity.colors.get(2);
        assertArrayEquals(new int[]{swatch, swatch}, corners(editor));
        Bitmap green = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        // The picture replaces the background fill rather than adding a sticker, so the count
        // stays the same.
        int count = editor.stickerView.stickers.size();
        pickPicture(editor, green);
        assertArrayEquals(new int[]{Color.GREEN, Color.GREEN}, corners(editor));
        assertEquals(count, editor.stickerView.stickers.size());
    }
}
