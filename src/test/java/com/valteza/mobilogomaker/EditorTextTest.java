/*
 * Drives the logo editor's text layers through Robolectric the way a user would. Each test opens
 * an editor with EditorOpenTest.open and switches to the text panel, then taps views, types into
 * the one shared edit field, drags seek bars or scrolls wheels, and finally asserts on the
 * canvas's text stickers and the caption list. Every helper that acts on the UI ends by running
 * the main looper, so posted callbacks and layout have finished before the next step reads state.
 * The static ImageHelper.elementIndex is reset before each test, since a static field outlives a
 * single test within the process.
 */
package com.valteza.mobilogomaker;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.ImageHelper;
import unnamed.OverlayItem;
import unnamed.PurchaseStore;
import unnamed.Sticker;
import unnamed.TextSticker;

/** Text layers in the editor. Native graphics, so that text has its real size. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTextTest {

    @Before
    public void freshProcess() {
        ImageHelper.elementIndex = 0; // each test opens its editor as the first of the process
    }

    private static void idle() {
        // idleFor advances the paused main looper's clock by one second and runs every task due in
        // that time, so work posted with a delay of up to a second also completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void tap(LogoMakerActivity e, int id) {
        // performClick calls the click listener directly, with no touch events, so the view
        // doesn't need to be laid out on screen.
        e.findViewById(id).performClick();
        idle();
    }

    private static void touch(View view, float x, float y) {
        // A DOWN and an UP at the same point, 40 ms apart and sharing one down time, reach the
        // view as one short tap rather than a drag or a long press.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A tap on the canvas at (fx, fy) of the sticker's size. */
    static void touch(LogoMakerActivity e, Sticker s, float fx, float fy) {
        // fx and fy are fractions of the sticker's own size; mapping the point through the
        // sticker's matrix turns it into canvas coordinates. For example, (0.5, 0.5) on a 200 x
        // 100 sticker is (100, 50) in its own space, and with a translation of (30, 40) it lands
        // at (130, 90) on the canvas, wherever the sticker was moved or scaled.
        float[] p = {s.getWidth() * fx, s.getHeight() * fy};
        s.getMatrix().mapPoints(p);
        touch(e.stickerView, p[0], p[1]);
    }

    private static void type(LogoMakerActivity e, String text) {
        // setText runs the field's text watchers the same way typing does, so the selected sticker
        // follows the new text.
        e.edittext.setText(text);
        idle();
    }

    private static void done(LogoMakerActivity e) {
        // Sends the Done action that the soft keyboard's Done key would send.
        e.edittext.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    private static void drag(SeekBar bar, float to) {
        long t = SystemClock.uptimeMillis();
        // The press starts at the bar's left edge and moves to the fraction `to` of its width,
        // halfway down so it stays inside the bar; on a 500 px bar, to = 0.6 ends at x = 300.
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, bar.getWidth() * to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, bar.getWidth() * to, y, 0));
        idle();
    }

    /** Item i of a swatch or font strip. */
    static View strip(LogoMakerActivity e, int id, int i) {
        // The strip's view holds one container whose children are the items, so item i is taken
        // from that inner group; both casts fail if the layout nests differently.
        return ((ViewGroup) ((ViewGroup) e.findViewById(id)).getChildAt(0)).getChildAt(i);
    }

    private static void row(LogoMakerActivity e, int i) {
        // findViewHolderForAdapterPosition returns only rows that are bound and laid out, so row i
        // must already be showing; the click goes to the row's textItemContainer.
        e.addTextRecyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.textItemContainer).performClick();
        idle();
    }

    private static List<String> captions(LogoMakerActivity e) {
        // The list panel's rows in order, including the trailing "+ Add Text" row that the
        // assertions expect.
        return e.textItems.stream().map(OverlayItem::getCaption).collect(Collectors.toList());
    }

    static List<String> texts(LogoMakerActivity e) {
        // Only the canvas's text stickers, in the order getTextSticker returns them.
        return e.stickerView.getTextSticker().stream().map(s -> ((TextSticker) s).getText()).collect(Collectors.toList());
    }

    private static TextSticker current(LogoMakerActivity e) {
        return (TextSticker) e.stickerView.getCurrentSticker();
    }

    private static float[] matrix(Sticker s) {
        // getValues fills the 3 x 3 matrix in row-major order: index 0 is the x scale, 2 the x
        // translation and 4 the y scale, which is how the tests below read them.
        float[] v = new float[9];
        s.getMatrix().getValues(v);
        return v;
    }

    /** A template (Logo and Slogan) with its text panel open and its first text tapped on the canvas. */
    private static LogoMakerActivity templateWithLogoSelected() {
        // Opens the template whose texts are "Logo" and "Slogan", per the captions asserted in the
        // tests.
        LogoMakerActivity e = EditorOpenTest.open(EditorOpenTest.cardIntent(0, 1));
        tap(e, R.id.tab2);
        touch(e, e.stickerView.getTextSticker().get(0), 0.5f, 0.5f);
        return e;
    }

    @Test
    public void addTextTypeAndCommit() {
        // This card starts without text layers, as the single "Acme" asserted below shows.
        LogoMakerActivity e = EditorOpenTest.open(EditorOpenTest.cardIntent(16, 1));
        tap(e, R.id.tab2);
        // Done on the still empty field must not add a layer; the texts list afterwards holds only
        // "Acme".
        done(e); // on the empty field first
        touch(e.edittext, 5, 5);
        type(e, "Acme");
        assertEquals(asList("Acme"), texts(e));
        // drawn as on screen, the background covers the canvas; it is tapped beside the logo
        e.stickerView.draw(new Canvas(Bitmap.createBitmap(e.stickerView.getWidth(), e.stickerView.getHeight(), Bitmap.Config.ARGB_8888)));
        // At 0.03 of the first sticker's size the tap lands near its top-left corner, away from
        // the new text.
        touch(e, e.stickerView.stickers.get(0), 0.03f, 0.03f);
        assertEquals(asList("Acme", "+ Add Text"), captions(e));

        tap(e, R.id.tab2); // the canvas tap closed the text panel
        // Row 1 is the "+ Add Text" row here; clicking it adds a second text layer with the
        // default "Logo Name", which is also put into the field.
        row(e, 1);
        assertEquals("Logo Name", e.edittext.getText().toString());
        assertEquals(asList("Acme", "Logo Name"), texts(e));
        type(e, "Beta");
        assertEquals("Beta", current(e).getText());
        // Back before the keyboard commits the edit as Done does: the caption becomes "Beta" and
        // the "+ Add Text" row comes back with the list still visible.
        e.edittext.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(asList("Acme", "Beta", "+ Add Text"), captions(e));
        assertEquals(View.VISIBLE, e.addTextRecyclerView.getVisibility());
    }

    @Test
    public void selectAndEditFromTheListAndOnTheCanvas() {
        LogoMakerActivity e = EditorOpenTest.open(EditorOpenTest.cardIntent(0, 1));
        tap(e, R.id.tab2);
        // Row 1 selects the second text sticker, "Slogan"; assertSame checks that it is the very
        // object on the canvas.
        row(e, 1);
        assertSame(e.stickerView.getTextSticker().get(1), current(e));
        tap(e, R.id.keyboard_tab);
        assertEquals("Slogan", e.edittext.getText().toString());
        type(e, "Motto");
        done(e);
        assertEquals(asList("Logo", "Motto", "+ Add Text"), captions(e));

        // A tap on the canvas selects the first text; in its row isLocked is false.
        touch(e, e.stickerView.getTextSticker().get(0), 0.5f, 0.5f);
        assertFalse(e.textItems.get(0).isLocked()); // its row is the highlighted one
        tap(e, R.id.keyboard_tab);
        // After the second tap on the keyboard tab, the field holds the text of the sticker
        // selected on the canvas.
        tap(e, R.id.keyboard_tab);
        assertEquals("Logo", e.edittext.getText().toString());
        type(e, "Brand");
        done(e);
        assertEquals(asList("Brand", "Motto", "+ Add Text"), captions(e));
        assertEquals(asList("Brand", "Motto"), texts(e));
    }

    @Test
    public void fontStripAndProFonts() {
        LogoMakerActivity e = templateWithLogoSelected();
        // Item 3 of the font strip is free: the font changes and the text stays.
        strip(e, R.id.scrollview_font, 3).findViewById(R.id.textItemTitle).performClick();
        assertEquals("Logo", current(e).getText());
        assertEquals("Big_Sky_Regular_ttnorm.ttf", current(e).getFontName());

        // Item 9 carries a pro mark. While it isn't bought, a click starts ProActivity for result
        // with request code 200 and leaves the font as it was.
        strip(e, R.id.scrollview_font, 9).findViewById(R.id.textItemTitle).performClick();
        IntentForResult pro = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(ProActivity.class.getName(), pro.intent.getComponent().getClassName());
        assertEquals(200, pro.requestCode);
        assertEquals("Big_Sky_Regular_ttnorm.ttf", current(e).getFontName());

        // Purchase flag 3 is set before the result comes back, so that the strip rebuilt on
        // RESULT_OK (-1) hides the pro icon and lets item 9 apply its font.
        PurchaseStore.getInstance(e).setPurchased(3, true);
        shadowOf(e).receiveResult(pro.intent, -1, null);
        idle();
        assertEquals(View.GONE, strip(e, R.id.scrollview_font, 9).findViewById(R.id.proIcon).getVisibility());
        strip(e, R.id.scrollview_font, 9).findViewById(R.id.textItemTitle).performClick();
        assertEquals("MICKEY.ttf", current(e).getFontName());
        // The flag is cleared so it isn't left set for later reads of PurchaseStore.
        PurchaseStore.getInstance(e).setPurchased(3, false);
    }

    @Test
    public void colourTextureBlurAndWatercolourFills() {
        LogoMakerActivity e = templateWithLogoSelected();
        tap(e, R.id.paint_tab);
        // Swatch 4 sets both the outline (text) colour and the fill to colors.get(4).
        strip(e, R.id.scrollview_paint, 4).performClick();
        int colour = ChangedHomeActivity.colors.get(4);
        assertEquals(colour, current(e).getTextColor());
        assertEquals(colour, current(e).getFillColor());

        // Each fill tab's item 2 must change the fill from the previous tab's value while the text
        // and the outline colour stay. fill carries the last value forward, so the first step
        // compares against the plain swatch colour.
        int fill = colour;
        for (int[] tab : new int[][]{{R.id.texture_text_tab, R.id.scrollview_texture},
                {R.id.blur_text_tab, R.id.scrollview_blur}, {R.id.watercolor_text_tab, R.id.scrollview_waterColor}}) {
            tap(e, tab[0]);
            strip(e, tab[1], 2).performClick();
            assertEquals("Logo", current(e).getText());
            assertNotEquals(fill, current(e).getFillColor());
            assertEquals(colour, current(e).getTextColor()); // the outline keeps its colour
            fill = current(e).getFillColor();
        }
    }

    @Test
    public void shadowAndStroke() {
        LogoMakerActivity e = templateWithLogoSelected();
        // The sticker count is kept so the end can confirm that shadow and stroke edits change the
        // selected sticker in place rather than adding stickers.
        int count = e.stickerView.stickers.size();
        tap(e, R.id.keyboard_tab);
        tap(e, R.id.text_stokes_tab);
        tap(e, R.id.shadow_tab);
        // A drag to 0.6 of the seek bar gives the shadow a radius above zero; shadow_image then
        // opens the colour strip whose swatch 5 sets the shadow colour.
        drag(e.shadowSeekbarTab1, 0.6f);
        assertTrue(current(e).getShadowRadius() > 0);
        tap(e, R.id.shadow_image);
        strip(e, R.id.shadow_options_scrollview, 5).performClick();
        assertEquals((int) ChangedHomeActivity.colors.get(5), current(e).getShadowColor());

        tap(e, R.id.stokes_tab);
        drag(e.stokesSeekbarTab1, 0.5f);
        assertTrue(current(e).getStrokeWidth() > 0);
        tap(e, R.id.stokes_image);
        strip(e, R.id.stokes_options_scrollview, 6).performClick();
        // The stroke swatch shows up in getTextColor, the value the fill loop treats as the
        // outline colour, and the shadow set earlier survives the stroke change.
        assertEquals((int) ChangedHomeActivity.colors.get(6), current(e).getTextColor());
        assertTrue(current(e).getShadowRadius() > 0);
        assertEquals(count, e.stickerView.stickers.size());
        assertEquals(asList("Logo", "Slogan"), texts(e));
    }

    @Test
    public void alignLeftCentreRight() {
        LogoMakerActivity e = templateWithLogoSelected();
        tap(e, R.id.keyboard_tab);
        tap(e, R.id.alignment_tv);
        tap(e, R.id.alignment_tab_right);
        // With right alignment the sticker's right edge, x translation plus x scale times its
        // width, must meet the view width within 1 px. For example, a 1080 px view and a 400 px
        // sticker at scale 1 give a translation of 680.
        float right = matrix(current(e))[2];
        assertEquals(e.stickerView.getWidth(), right + matrix(current(e))[0] * current(e).getWidth(), 1f);
        tap(e, R.id.alignment_tab_center);
        float centre = matrix(current(e))[2];
        tap(e, R.id.alignment_tab_text);
        // Left alignment puts the translation at exactly 0, and centre must be half of right: in
        // the example above, (1080 - 400) / 2 = 340.
        assertEquals(0f, matrix(current(e))[2], 0f);
        assertTrue(centre > 0 && right > centre);
        assertEquals(right / 2, centre, 1f);
    }

    @Test
    public void letterSpacingAndSizeWheels() {
        LogoMakerActivity e = templateWithLogoSelected();
        tap(e, R.id.keyboard_tab);
        // before is read first, so the comparison below still holds if letter spacing replaces the
        // sticker with a new object.
        TextSticker before = current(e);
        tap(e, R.id.increaseHorizantal);
        // Scrolling the horizontal wheel by 300 px widens the spacing: the text gets a space after
        // its first letter ("L ..."), keeps its font, fill and stroke colours, and its x scale
        // goes above 1.
        e.horizantalWheelView.scrollBy(300, 0);
        idle();
        assertTrue(current(e).getText().startsWith("L "));
        assertEquals(asList(before.getFontName(), before.getFillColor(), before.getStrokeColor()),
                asList(current(e).getFontName(), current(e).getFillColor(), current(e).getStrokeColor()));
        assertTrue(matrix(current(e))[0] > 1f);

        tap(e, R.id.increaseVertical);
        // The vertical wheel, after increaseVertical, raises the y scale (index 4) above 1 in the
        // same way.
        e.verticalWheelView.scrollBy(300, 0);
        idle();
        assertTrue(matrix(current(e))[4] > 1f);
    }
}
