/*
 * Drives the pro-purchase screen under Robolectric at an 800dp-wide configuration. The tests read
 * the carousel cells and the unlock button, tap cells by sending touch events through the
 * RecyclerView, and press Back. The field initializers build the activity for each test. The
 * @After method clears purchase flag 3, which one test sets, so the shared PurchaseStore does not
 * carry that flag into later tests.
 */
package com.valteza.mobilogomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.PurchaseStore;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp")
public class ProTest {

    /**
     * JUnit makes a new test-class instance for every test method, so every test gets its own
     * fully set-up activity from this initializer.
     */
    private final ProActivity activity = Robolectric.buildActivity(ProActivity.class).setup().get();
    private final RecyclerView carousel = activity.findViewById(R.id.rv_carousel);

    @After
    public void unsetPaidFlag() {
        // Resets the flag that aProductTapAsksBillingAndUnlocksNothing turns on, so a test that
        // runs after it does not start with that flag set.
        PurchaseStore.getInstance(activity).setPurchased(3, false);
    }

    @Test
    public void carouselShowsTheFourProductsWithFallbackPrices() {
        List<String> shown = new ArrayList<>();
        // Only the first four children are read here, but the carousel lays out more than four:
        // the tap test below uses child 4 as a second copy of the fonts cell.
        for (int i = 0; i < 4; i++) {
            View cell = carousel.getChildAt(i);
            shown.add(((TextView) cell.findViewById(R.id.store_content_text)).getText() + " "
                    + ((TextView) cell.findViewById(R.id.store_description_text)).getText());
        }
        assertEquals(Arrays.asList("Unlock unique \nFonts ₹ 100.00", "Access to millions \nof stock logos ₹ 140.00",
                "Remove \nWatermark ₹ 100.00", "Remove ADS ₹ 160.00"), shown);
        assertEquals("Unlock Everthing  ₹ 300.00", ((TextView) activity.findViewById(R.id.iv_unlock)).getText());
    }

    @Test
    public void aProductTapAsksBillingAndUnlocksNothing() {
        PurchaseStore.getInstance(activity).setPurchased(3, true);
        tap(carousel.getChildAt(4)); // the fonts cell of the list's second copy: owned
        assertEquals("Already Purchased", ShadowToast.getTextOfLatestToast());
        tap(carousel.getChildAt(1)); // logos: the unpaid library is asked, and answers nothing
        activity.findViewById(R.id.iv_unlock).performClick();
        // The count of 1 shows that only the "Already Purchased" toast appeared: neither the logos
        // tap nor the unlock click adds a toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(PurchaseStore.getInstance(activity).isPurchased(4));
        assertFalse(PurchaseStore.getInstance(activity).isPurchased(6));
    }

    @Test
    public void backKeyClosesWithResultOk() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Back also sets enter_from_bottom as the pending enter transition.
        assertEquals(R.anim.enter_from_bottom, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    private void tap(View cell) {
        // Targets the cell's centre in the carousel's coordinates, because getLeft and getTop are
        // relative to the parent that receives the events.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        carousel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        carousel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the main-thread work posted by the tap, so click handlers and toasts finish before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
