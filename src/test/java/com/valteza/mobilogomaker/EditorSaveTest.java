/*
 * The tests drive the editor's top-level actions. Download writes a PNG and starts the share
 * screen, and keeping a project goes through the back dialog to the home screen's My Creations
 * row, from which its card reopens the project. The home tab starts the home screen for a result;
 * the tests also cover pro, video, the help tooltips, and the watermark that a purchase broadcast
 * hides. Helpers from the other editor test classes open cards, touch text stickers, read the
 * canvas corners and pick pictures. WebServiceRule answers the home screen's fetches.
 */
package com.valteza.mobilogomaker;

import static com.valteza.mobilogomaker.EditorBackgroundTest.corners;
import static com.valteza.mobilogomaker.EditorBackgroundTest.pickPicture;
import static com.valteza.mobilogomaker.EditorOpenTest.cardIntent;
import static com.valteza.mobilogomaker.EditorOpenTest.home;
import static com.valteza.mobilogomaker.EditorOpenTest.open;
import static com.valteza.mobilogomaker.EditorOpenTest.tapCard;
import static com.valteza.mobilogomaker.EditorTextTest.strip;
import static com.valteza.mobilogomaker.EditorTextTest.texts;
import static com.valteza.mobilogomaker.EditorTextTest.touch;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.fenchtose.tooltip.Tooltip;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.ImageHelper;
import unnamed.OverlayItem;
import unnamed.PurchaseStore;
import unnamed.Sticker;
import unnamed.StickerDatabase;
import unnamed.TextSticker;

/** The editor's save, share, exit, home, pro, video, help and watermark. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorSaveTest {

    @Rule
    public final WebServiceRule web = new WebServiceRule();

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // One second of looper time lets posts delayed by up to a second run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Whether some pixel is within a few steps of the selected sticker's border colour. */
    private static boolean showsBorder(Bitmap bitmap) {
        for (int y = 0; y < bitmap.getHeight(); y++)
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int c = bitmap.getPixel(x, y);
                // A pixel counts when its channels differ from 33, 150, 243 by less than 30 in
                // total; for example, 40, 150, 243 is 7 away. Every pixel is scanned, so the cost
                // is width × height.
                if (Math.abs(Color.red(c) - 33) + Math.abs(Color.green(c) - 150) + Math.abs(Color.blue(c) - 243) < 30) return true;
            }
        return false;
    }

    private static Intent next(Activity activity, Class<?> screen) {
        // Each call takes the next started activity, so consecutive calls check activities in the
        // order they were started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * This clicks a button of the latest dialog and idles so that its handler's work runs.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadWritesTheWatermarkedLogoAndOpensTheShareScreen() throws Exception {
        LogoMakerActivity editor = open(cardIntent(0, 1));
        View stickers = editor.stickerView;
        // A tap at the middle selects a sticker, so the logo has a border to leave out.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            stickers.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, stickers.getWidth() / 2f, stickers.getHeight() / 2f, 0));
        tap(editor, R.id.download_tab1);
        Intent share = next(editor, SaveShareActivity.class);
        // Download passes 0 under firstTitleKey; the video button passes 1.
        assertEquals(0, share.getIntExtra(ImageHelper.firstTitleKey, -1));
        File png = new File(share.getStringExtra(ImageHelper.savePathKey));
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), png.getParentFile());
        // The file's bytes must equal ImageHelper.pendingImageData.
        assertArrayEquals(ImageHelper.pendingImageData, Files.readAllBytes(png.toPath()));
        Bitmap logo = BitmapFactory.decodeFile(png.getPath());
        // the watermark in its corner
        int corner = (int) (16 * editor.getResources().getDisplayMetrics().density);
        assertEquals(0xFF90A4AE, logo.getPixel(logo.getWidth() - corner, logo.getHeight() - corner));
        // the selected sticker's border is left out of the logo, and back on the canvas after it
        assertFalse(showsBorder(logo));
        Bitmap canvas = Bitmap.createBitmap(editor.stickerView.getWidth(), editor.stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        editor.stickerView.draw(new Canvas(canvas));
        assertTrue(showsBorder(canvas));
    }

    private static List<String> fonts(LogoMakerActivity editor) {
        // This returns the font name of each text sticker, in sticker order.
        return editor.stickerView.getTextSticker().stream().map(s -> ((TextSticker) s).getFontName()).collect(Collectors.toList());
    }

    /** Gives the first text one font and the second another, then taps the first again. */
    private static void twoFonts(LogoMakerActivity editor) {
        List<Sticker> texts = editor.stickerView.getTextSticker();
        // Each pair is a text index and a font strip position; -1 only touches, so the first text
        // ends up selected again.
        for (int[] text : new int[][]{{0, 3}, {1, 6}, {0, -1}}) {
            touch(editor, texts.get(text[0]), 0.5f, 0.5f);
            if (text[1] >= 0) strip(editor, R.id.scrollview_font, text[1]).findViewById(R.id.textItemTitle).performClick();
        }
        // The names are those of the fonts at strip positions 3 and 6.
        assertEquals(asList("Big_Sky_Regular_ttnorm.ttf", "BankGothicLight.ttf"), fonts(editor));
    }

    private static List<Float> matrices(LogoMakerActivity editor) {
        List<Float> values = new ArrayList<>();
        float[] v = new float[9];
        for (Sticker s : editor.stickerView.stickers) {
            s.getMatrix().getValues(v);
            // Rounding to hundredths, for example 1.23456 to 1.23, keeps small float drift after
            // saving and reopening from failing the equality.
            for (float f : v) values.add(Math.round(f * 100) / 100f);
        }
        return values;
    }

    private static List<String> captions(List<OverlayItem> items) {
        return items.stream().map(OverlayItem::getCaption).collect(Collectors.toList());
    }

    /** Renames the first text from the text panel. */
    private static void rename(LogoMakerActivity editor, String text) {
        tap(editor, R.id.tab2);
        // Row 0 of the text list is the first text.
        editor.addTextRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textItemContainer).performClick();
        tap(editor, R.id.keyboard_tab);
        editor.edittext.setText(text);
        editor.edittext.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Back, "Yes", and the home screen gets the editor's result: the number of My Creations cards. */
    private static int keep(ChangedHomeActivity home, LogoMakerActivity editor) {
        editor.onBackPressed();
        // The positive button of the back dialog keeps the project and finishes the editor; its
        // result is then handed to the home screen under request code 100.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
        shadowOf(home).callOnActivityResult(100, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("Successfully added in My Creations", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Row 17 of the category table is My Creations.
        RecyclerView creations = ((ViewGroup) home.findViewById(R.id.table_layout_category)).getChildAt(17).findViewById(R.id.recyler_view);
        return creations.getAdapter().getItemCount() - 1; // after the row's header
    }

    /**
     * "Yes" keeps two projects as creations; each My Creations card reopens its own as it was, its background
     * over the canvas and its texts in their fonts, and is kept again under its card after a Photo pick.
     */
    @Test
    public void yesKeepsEachProjectAsACreationThatItsCardReopens() throws Exception {
        ChangedHomeActivity home = home();
        // Each pair is a category row and a card position.
        int[][] cards = {{0, 2}, {1, 1}};
        String[] names = {"Zeta Co", "Omega Gym"};
        List<List<String>> texts = new ArrayList<>();
        List<List<String>> fonts = new ArrayList<>();
        List<List<Float>> matrices = new ArrayList<>();
        List<int[]> corners = new ArrayList<>();
        for (int k = 0; k < cards.length; k++) {
            LogoMakerActivity editor = open(tapCard(home, cards[k][0], cards[k][1]));
            rename(editor, names[k]);
            // Only the first project gets two fonts.
            if (k == 0) twoFonts(editor);
            texts.add(texts(editor));
            fonts.add(fonts(editor));
            // The card count grows by one per kept project: 1, then 2.
            assertEquals(k + 1, keep(home, editor));
            matrices.add(matrices(editor)); // as kept: the capture has laid the background over the canvas
            corners.add(corners(editor));
        }
        LogoMakerActivity again = null;
        for (int k = 0; k < cards.length; k++) {
            // Position k + 1 skips the header, so the card at that position reopens the k-th kept
            // project.
            again = open(tapCard(home, 17, k + 1));
            assertEquals(texts.get(k), texts(again));
            assertEquals(fonts.get(k), fonts(again));
            assertEquals(matrices.get(k), matrices(again));
            assertArrayEquals(corners.get(k), corners(again));
            // The text list's captions are the texts followed by a last "+ Add Text" row.
            assertTrue(captions(again.layerItems).containsAll(texts.get(k)));
            List<String> rows = new ArrayList<>(texts.get(k));
            rows.add("+ Add Text");
            assertEquals(rows, captions(again.textItems));
        }
        // the reopened project is edited, gets a two-colour picture, and is kept again: it replaces its card and project
        rename(again, "Beta");
        texts.get(1).set(0, "Beta");
        assertEquals(texts.get(1), texts(again));
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // Filling the bottom-right quarter with blue makes the two read corners red and blue.
        for (int x = 20; x < 40; x++) for (int y = 20; y < 40; y++) picture.setPixel(x, y, Color.BLUE);
        pickPicture(again, picture);
        // The count stays at 2 because the second project replaces its card.
        assertEquals(2, keep(home, again));
        again = open(tapCard(home, 17, 2));
        assertEquals(texts.get(1), texts(again));
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, corners(again));
        // a database of an older version is rebuilt on upgrade, its projects' table too
        StickerDatabase projects = new StickerDatabase(again);
        projects.onUpgrade(projects.getWritableDatabase(), 2, 3);
    }

    @Test
    public void homeTabOpensThePickerEachVisitAndACardOfAFetchedOrABundledRowComesBack() throws Exception {
        LogoMakerActivity editor = open(cardIntent(0, 1));
        ShadowActivity.IntentForResult pick = null;
        // Every visit must start the home screen with position "1" under request code 100.
        for (int visit = 1; visit <= 3; visit++) {
            tap(editor, R.id.tab5);
            pick = shadowOf(editor).getNextStartedActivityForResult();
            assertEquals(ChangedHomeActivity.class.getName(), pick.intent.getComponent().getClassName());
            assertEquals("1", pick.intent.getStringExtra(ImageHelper.positionKey));
            assertEquals(100, pick.requestCode);
        }
        // Library is fetched from the web service; Water Color, which it has nothing for, keeps its bundled logos
        for (int row : new int[]{0, 3}) {
            // The home screen is built from the last picker intent.
            ChangedHomeActivity home = Robolectric.buildActivity(ChangedHomeActivity.class, pick.intent).setup().get();
            // There are 37 idles, for indexes 18 through 54, to let the home screen's fetches
            // finish.
            for (int fetch = 18; fetch <= 54; fetch++) WebServiceRule.idle();
            RecyclerView cards = ((ViewGroup) home.findViewById(R.id.table_layout_category)).getChildAt(row).findViewById(R.id.recyler_view);
            // Position 1 is the first card after the row's header.
            cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardView).performClick();
            Drawable before = editor.stickerView.stickers.get(0).getDrawable();
            int count = editor.stickerView.stickers.size();
            // The home screen's result is passed back to the editor as its reply.
            shadowOf(editor).receiveResult(pick.intent, shadowOf(home).getResultCode(), shadowOf(home).getResultIntent());
            // The loop waits up to 300 × 10 ms, about 3 s, for the background drawable to change.
            for (int wait = 0; wait < 300 && before == editor.stickerView.stickers.get(0).getDrawable(); wait++) {
                Thread.sleep(10);
                WebServiceRule.idle();
            }
            assertNotSame(before, editor.stickerView.stickers.get(0).getDrawable());
            // The card replaces the background without adding a sticker.
            assertEquals(count, editor.stickerView.stickers.size());
        }
    }

    @Test
    public void goProOpensTheStoreAndTheVideoButtonTheTutorial() {
        LogoMakerActivity editor = open(cardIntent(0, 1));
        tap(editor, R.id.pro_tab);
        next(editor, ProActivity.class);
        tap(editor, R.id.play_video);
        assertEquals(1, next(editor, SaveShareActivity.class).getIntExtra(ImageHelper.firstTitleKey, -1));
    }

    @Test
    public void helpShowsTheTooltipsAndTheyGo() {
        LogoMakerActivity editor = open(cardIntent(0, 1));
        tap(editor, R.id.img_tutorial);
        ViewGroup layout = editor.findViewById(R.id.main_layout);
        // Releasing a touch on one tooltip must remove only that tooltip.
        List<View> tips = tooltips(layout);
        assertTrue(tips.size() > 1);
        tips.get(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(tips.size() - 1, tooltips(layout).size());
        // any other button takes the rest away
        tap(editor, R.id.tab5);
        assertEquals(0, tooltips(layout).size());
    }

    private static List<View> tooltips(ViewGroup layout) {
        List<View> tips = new ArrayList<>();
        // Only the layout's direct children are searched.
        for (int i = 0; i < layout.getChildCount(); i++) if (layout.getChildAt(i) instanceof Tooltip) tips.add(layout.getChildAt(i));
        return tips;
    }

    @Test
    public void theWatermarkTurnsUntilItsPurchaseArrives() throws Exception {
        LogoMakerActivity editor = open(cardIntent(0, 1));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.watermark_layout).getVisibility());
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // After 1.5 s of looper time, the logo image stands at a rotationY of -90.
        assertEquals(-90f, editor.findViewById(R.id.logo_img).getRotationY(), 0.01f);
        // Purchase 6 is marked and the "register" broadcast is sent; the finally block clears the
        // flag so that it does not carry into later tests, even if the broadcast throws.
        PurchaseStore.getInstance(editor).setPurchased(6, true);
        try {
            LocalBroadcastManager.getInstance(editor).sendBroadcast(new Intent("register"));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            PurchaseStore.getInstance(editor).setPurchased(6, false);
        }
        assertEquals(View.GONE, editor.findViewById(R.id.watermark_layout).getVisibility());
    }
}
