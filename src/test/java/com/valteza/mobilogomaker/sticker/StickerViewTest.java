/*
 * Tests StickerView's touch handling and text replacement in a 400x400 view under native graphics.
 * setUp adds a 400-pixel background sticker and then a 100-pixel sticker. A listener records each
 * callback as a string in events, and events is cleared after setup so tests see only what their
 * own gestures cause. Touches are single-pointer MotionEvents dispatched straight to the view.
 */
package com.valteza.mobilogomaker.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrawableSticker;
import unnamed.Sticker;
import unnamed.TextSticker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {

    private Activity activity;
    private StickerView view;
    private DrawableSticker background;
    private DrawableSticker shape;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new StickerView(activity, null);
        // Laying out the view directly, without attaching it to the activity, gives it the 400x400
        // bounds that stickers are placed and hit-tested against.
        view.layout(0, 0, 400, 400);
        view.setStickerListener(new RecordingListener());
        background = picture(400);
        shape = picture(100);
        // Adding in this order gives background index 0 and shape index 1, which are the indices
        // the "selected" events report.
        view.addSticker(background);
        view.addSticker(shape);
        events.clear();
    }

    @Test
    public void tapSelectsTheStickerUnderItAndReportsItsIndex() {
        // The shape sits centred, spanning 150 to 250 on both axes and above the background, so
        // (200,200) hits it. (20,20) falls outside the shape and selects the background.
        tap(200, 200);
        assertEquals(shape, view.getCurrentSticker());
        tap(20, 20);
        assertEquals(background, view.getCurrentSticker());
        assertEquals("selected 1", events.get(0));
        assertTrue(events.contains("selected 0"));
    }

    @Test
    public void dragMovesTheSticker() {
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        touch(MotionEvent.ACTION_MOVE, 260, 230);
        touch(MotionEvent.ACTION_UP, 260, 230);
        // The shape starts at translation (150,150); dragging by (60,30) moves it to (210,180).
        assertEquals(210f, value(shape, Matrix.MTRANS_X), 0.01f);
        assertEquals(180f, value(shape, Matrix.MTRANS_Y), 0.01f);
        assertTrue(events.contains("edited"));
    }

    @Test
    public void cornerControlFlipsTheCurrentSticker() {
        tap(200, 200);
        // With the shape selected, (250,150) is its top-right corner, and a tap there mirrors it
        // horizontally, so MSCALE_X becomes -1.
        tap(250, 150);
        assertEquals(-1f, value(shape, Matrix.MSCALE_X), 0.01f);
    }

    @Test
    public void replacedTextStickerTakesTheSizeOfItsText() {
        view.addSticker(new TextSticker(activity).setText("Logo").resizeText());
        Sticker shortText = view.getCurrentSticker();
        // replace swaps out the current sticker. The longer text makes it wider at the same
        // height, and it stays centred horizontally: its left edge plus half its width lies within
        // 1 pixel of the view's centre.
        view.replace(new TextSticker(activity).setText("Logo Maker").resizeText());
        Sticker longText = view.getCurrentSticker();
        assertTrue(longText.getWidth() > shortText.getWidth());
        assertEquals(shortText.getHeight(), longText.getHeight());
        assertEquals(view.getWidth() / 2f, value(longText, Matrix.MTRANS_X) + longText.getWidth() / 2f, 1f);
    }

    private DrawableSticker picture(int size) {
        return new DrawableSticker(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Reads one of the nine matrix entries, for example MTRANS_X for the horizontal offset or
     * MSCALE_X for the horizontal scale.
     */
    private static float value(Sticker sticker, int index) {
        float[] values = new float[9];
        sticker.getMatrix().getValues(values);
        return values[index];
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up get the same timestamp, so a tap has no duration. Each event is taken from
        // the pool and recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private class RecordingListener implements StickerView.StickerListener {
        @Override public void onStickerAdded(Sticker sticker) { events.add("added"); }
        @Override public void onStickerSelected(Sticker sticker, int position) { events.add("selected " + position); }
        @Override public void onStickerDoubleTap(Sticker sticker) { events.add("double tap"); }
        @Override public void onStickerDeleted(Sticker sticker) { events.add("deleted"); }
        @Override public void onStickerEdited(Sticker sticker) { events.add("edited"); }
        @Override public void onStickerChanged(Sticker sticker) { events.add("changed"); }
        @Override public void onStickerDragged(Sticker sticker) { events.add("dragged"); }
        @Override public void onStickerReleased(Sticker sticker) { events.add("released"); }
    }
}
