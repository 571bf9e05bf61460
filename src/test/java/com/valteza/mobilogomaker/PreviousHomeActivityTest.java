/*
 * Tests the older home grid, whose content is switched through an option menu with
 * WebServiceRule.chooseOption: option 1 shows saved creations, option 2 a search fed by
 * WebServiceRule's server, option 3 the gallery files registered by fillGallery, and the plain
 * grid comes first. Item counts are read from the grid's adapter after each switch. The second
 * test covers which screen a grid item or the settings button launches, and with which extras.
 */
package com.valteza.mobilogomaker;

import static com.valteza.mobilogomaker.WebServiceRule.chooseOption;
import static com.valteza.mobilogomaker.WebServiceRule.idle;
import static com.valteza.mobilogomaker.WebServiceRule.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import unnamed.FavoritesStore;
import unnamed.ImageHelper;
import unnamed.PurchaseStore;

@RunWith(RobolectricTestRunner.class)
public class PreviousHomeActivityTest {

    /**
     * Base64 image data stored as a saved creation, here and in HomeOnlineTest.
     */
    static final String SAVED_PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    @Rule
    public final WebServiceRule web = new WebServiceRule();

    private static int badge(GridView grid, int position) {
        // A fresh item view is built with no recycled view, so the pro badge reflects
        // PurchaseStore at the moment of the call.
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.image_pro).getVisibility();
    }

    @Test
    public void gridShowsLogosSavedCreationsSearchAndGallery() {
        FavoritesStore.getInstance().saveList(RuntimeEnvironment.getApplication(), Arrays.asList(SAVED_PNG));
        WebServiceRule.fillGallery("/sdcard/DCIM/beach.png", "/sdcard/DCIM/cake.png");
        PreviousHomeActivity activity = open(PreviousHomeActivity.class);
        GridView grid = activity.findViewById(R.id.gv_images_list);
        // 110 items before any option: position 59 has no badge, and position 60 shows one until
        // purchase flag 4 is set, then the flag is cleared again.
        assertEquals(110, grid.getAdapter().getCount());
        assertEquals(View.GONE, badge(grid, 59));
        assertEquals(View.VISIBLE, badge(grid, 60));
        PurchaseStore.getInstance(activity).setPurchased(4, true);
        assertEquals(View.GONE, badge(grid, 60));
        PurchaseStore.getInstance(activity).setPurchased(4, false);

        activity.findViewById(R.id.ll_option_menu).performClick();
        chooseOption(1);
        // Option 1 lists the one saved creation.
        assertEquals(1, grid.getAdapter().getCount());

        activity.findViewById(R.id.ll_option_menu).performClick();
        chooseOption(2);
        assertEquals(20, grid.getAdapter().getCount());
        ((EditText) activity.findViewById(R.id.et_search)).setText("car");
        // Two seconds of main-looper time let the typed query run before the count is read: "car"
        // gives 3 results and "book" a full first page of 20.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle();
        assertEquals(3, grid.getAdapter().getCount());
        ((EditText) activity.findViewById(R.id.et_search)).setText("book");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle();
        assertEquals(20, grid.getAdapter().getCount());
        long now = SystemClock.uptimeMillis();
        // A touch down followed by a selection of the last item, 19, makes the grid ask for the
        // next page, 20 growing to 24.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        grid.setSelection(19);
        idle();
        assertEquals(24, grid.getAdapter().getCount());

        activity.findViewById(R.id.ll_option_menu).performClick();
        chooseOption(3);
        // Option 3 shows the two gallery files registered above.
        assertEquals(2, grid.getAdapter().getCount());
        // search again: its first page takes the gallery's place, and the grid, laid out at its end, asks the next
        activity.findViewById(R.id.ll_option_menu).performClick();
        chooseOption(2);
        assertEquals(24, grid.getAdapter().getCount());
    }

    @Test
    public void aFreeLogoOpensTheEditorAndLockedOnesAndSettingsOpenSettings() {
        // The search option is chosen on one screen, then a fresh screen is opened; on that screen
        // position 0 opens the editor with the logo_1 drawable id and id 1.
        open(PreviousHomeActivity.class).findViewById(R.id.ll_option_menu).performClick();
        chooseOption(2);
        PreviousHomeActivity activity = open(PreviousHomeActivity.class);
        GridView grid = activity.findViewById(R.id.gv_images_list);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.valteza.mobilogomaker.LogoMakerActivity", editor.intent.getComponent().getClassName());
        assertEquals(100, editor.requestCode);
        assertEquals(String.valueOf(activity.getResources().getIdentifier("logo_1", "drawable", activity.getPackageName())),
                editor.intent.getStringExtra(ImageHelper.currentImageName));
        assertEquals(1, editor.intent.getIntExtra(ImageHelper.idKey, 0));

        // Position 60 is locked, so it starts SettingActivity with mode "1" instead of the editor;
        // the settings button does the same with request code 100.
        grid.performItemClick(grid.getAdapter().getView(60, null, grid), 60, 60);
        IntentForResult locked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.valteza.mobilogomaker.SettingActivity", locked.intent.getComponent().getClassName());
        assertEquals("1", locked.intent.getStringExtra(ImageHelper.positionKey));

        activity.findViewById(R.id.b_inpic_setting).performClick();
        IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.valteza.mobilogomaker.SettingActivity", settings.intent.getComponent().getClassName());
        assertEquals("1", settings.intent.getStringExtra(ImageHelper.positionKey));
        assertEquals(100, settings.requestCode);
    }
}
