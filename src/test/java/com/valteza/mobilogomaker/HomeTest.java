/*
 * Covers the splash screen and the home flow without network results. Before each test a
 * PausedExecutorService takes over AsyncTask execution, and since no test runs it, online fetches
 * stay queued and the rows keep their local content. Helpers build ChangedHomeActivity with a mode
 * extra, find a row by its index in the category table and click views, idling the main looper
 * after each click; started() checks the next launch made for result, its class and request code
 * 100.
 */
package com.valteza.mobilogomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import unnamed.FavoritesStore;
import unnamed.ImageHelper;
import unnamed.PurchaseStore;

/** The splash, the home screen's rows, intro pager, buttons, cards and pick mode. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Holds the online rows' fetches (the web service) until a test runs them. */
    private final PausedExecutorService fetches = new PausedExecutorService();

    @Before
    public void holdFetches() {
        // overrideExecutor routes AsyncTask work to the paused executor; queued tasks wait there
        // until something runs them.
        ShadowPausedAsyncTask.overrideExecutor(fetches);
    }

    private static void idle() {
        // idle() runs only tasks that are already due and doesn't advance the clock, so delayed
        // posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ChangedHomeActivity home(String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangedHomeActivity.class)
                .putExtra(ImageHelper.positionKey, mode);
        ChangedHomeActivity home = Robolectric.buildActivity(ChangedHomeActivity.class, intent).setup().get();
        idle();
        return home;
    }

    private static View row(Activity home, int index) {
        return ((ViewGroup) home.findViewById(R.id.table_layout_category)).getChildAt(index);
    }

    private static RecyclerView list(Activity home, int row) {
        return row(home, row).findViewById(R.id.recyler_view);
    }

    private static void tapCard(Activity home, int row, int position) {
        list(home, row).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cardView).performClick();
        idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static IntentForResult started(Activity activity, String screen) {
        // Each call takes the next launch in the order they happened, so consecutive calls in one
        // test check consecutive launches.
        IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.valteza.mobilogomaker." + screen, next.intent.getComponent().getClassName());
        assertEquals(100, next.requestCode);
        return next;
    }

    @Test
    public void splashStartsServicesAndOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // An implicit service intent has no component, which is why that is checked for null
        // before its class name is compared.
        assertTrue(shadowOf(app).getAllStartedServices().stream().anyMatch(service -> service.getComponent() != null
                && service.getComponent().getClassName().equals("com.valteza.mobilogomaker.utils.DetectTimeChangedService")));

        // 1200 ms of main-looper time covers the splash delay, after which home is opened with
        // mode "0" and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ChangedHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra(ImageHelper.positionKey));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeShowsTheCategoryRows() {
        // A 4 x 4 PNG is Base64-encoded and saved as a favourite before home is built, so "My
        // Creations" has content for its row.
        Bitmap saved = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        saved.compress(Bitmap.CompressFormat.PNG, 100, png);
        FavoritesStore.getInstance().addFavorite(RuntimeEnvironment.getApplication(), Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));

        ChangedHomeActivity home = home("0");
        assertEquals(54, ((ViewGroup) home.findViewById(R.id.table_layout_category)).getChildCount());
        String[] titles = {"Basic", "Select to Edit", "My Creations", "Library", "Tool"};
        // titles, rows and items are parallel arrays: entry i names a row index, the title it must
        // show and its item count. For example, row 15 is "Select to Edit" with 41 items.
        int[] rows = {0, 15, 17, 18, 53};
        int[] items = {15, 41, 2, 111, 111};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(titles[i], ((TextView) row(home, rows[i]).findViewById(R.id.item_title)).getText().toString());
            assertEquals(items[i], list(home, rows[i]).getAdapter().getItemCount());
        }
        // The static lists checked here are filled while home is set up; blurIds must not hold a 0
        // entry.
        assertEquals(275, ChangedHomeActivity.colors.size());
        assertEquals(22, ChangedHomeActivity.textureIds.size());
        assertEquals(40, ChangedHomeActivity.waterColorIds.size());
        assertEquals(36, ChangedHomeActivity.blurIds.size());
        assertFalse(ChangedHomeActivity.blurIds.contains(0));
    }

    @Test
    public void introPagerPagesAskBillingOrOpenTheStorePage() {
        ChangedHomeActivity home = home("0");
        assertEquals(View.VISIBLE, home.findViewById(R.id.viewPagerLayout).getVisibility());
        assertEquals(5, home.viewPager.getAdapter().getCount());

        // Pages are found by tag. Page 1 neither marks purchase 3 as bought nor shows a toast, and
        // page 0 opens a view intent for the store page.
        home.viewPager.findViewWithTag(1).performClick();
        assertFalse(PurchaseStore.getInstance(home).isPurchased(3));
        assertNull(ShadowToast.getLatestToast());

        home.viewPager.findViewWithTag(0).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("id=com.mobile.intromaker"));
    }

    @Test
    public void headerButtonsOpenSettingsFeaturedAndClose() {
        ChangedHomeActivity home = home("0");
        // The settings button is clicked a second time after the featured button to show that it
        // launches again; inc_camera finishes home.
        click(home, R.id.settingIcon);
        started(home, "ChangedSettingActivity");
        click(home, R.id.camIcon);
        started(home, "InstagramActivity");
        click(home, R.id.settingIcon);
        started(home, "ChangedSettingActivity");

        click(home, R.id.inc_camera);
        assertTrue(home.isFinishing());
    }

    @Test
    public void freeCardOpensTheEditor() {
        ChangedHomeActivity home = home("0");
        tapCard(home, 0, 1);
        Intent editor = started(home, "LogoMakerActivity").intent;
        // The thumbnail's drawable id goes to the editor as a decimal string, with mode "4", save
        // id 1, the row title "Basic" and id 1.
        int thumb = home.getResources().getIdentifier("basic_thumb_1", "drawable", home.getPackageName());
        assertEquals(String.valueOf(thumb), editor.getStringExtra(ImageHelper.currentImageName));
        assertEquals("4", editor.getStringExtra(ImageHelper.positionKey));
        assertEquals(1, editor.getIntExtra(ImageHelper.saveIdKey, -1));
        assertEquals("Basic", editor.getStringExtra(ImageHelper.itemNameKey));
        assertEquals(1, editor.getIntExtra(ImageHelper.idKey, -1));
    }

    @Test
    public void lockedCardOffersProThroughTheDialog() {
        ChangedHomeActivity home = home("0");
        // Card 1 of row 12 is locked, so it opens a dialog instead of the editor; txt_buy closes
        // it and starts ProActivity for result.
        tapCard(home, 12, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.txt_buy).performClick();
        idle();
        assertFalse(dialog.isShowing());
        started(home, "ProActivity");
    }

    @Test
    public void backInPickModeCloses() {
        ChangedHomeActivity home = home("1");
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
