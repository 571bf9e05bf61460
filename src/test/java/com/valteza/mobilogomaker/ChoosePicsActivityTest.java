/*
 * Robolectric tests of the picture picker: each test fills the gallery with two paths through
 * WebServiceRule, opens ChoosePicsActivity, and then clicks its views. The checks cover what the
 * grid holds, the result the activity sets, and whether it finishes. chooseOption picks an entry
 * of the option list that optionText opens, and idle lets pending work run. Every count check on
 * the grid therefore follows one of those two calls.
 */
package com.valteza.mobilogomaker;

import static com.valteza.mobilogomaker.WebServiceRule.chooseOption;
import static com.valteza.mobilogomaker.WebServiceRule.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ImageHelper;

@RunWith(RobolectricTestRunner.class)
public class ChoosePicsActivityTest {

    /**
     * JUnit applies the rule around each test; the search test keeps this reference so that it can
     * stop the web service partway through.
     */
    @Rule
    public final WebServiceRule web = new WebServiceRule();

    private ChoosePicsActivity open() {
        // There are two paths, so the opening grid has two children and position 1 in the tap test
        // is cake.png.
        WebServiceRule.fillGallery("/sdcard/DCIM/beach.png", "/sdcard/DCIM/cake.png");
        return WebServiceRule.open(ChoosePicsActivity.class);
    }

    @Test
    public void opensOnTheGalleryPictures() {
        ChoosePicsActivity activity = open();
        assertEquals("Featured", ((TextView) activity.findViewById(R.id.optionText)).getText().toString());
        assertEquals(2, ((GridView) activity.findViewById(R.id.gridView)).getChildCount());
    }

    @Test
    public void searchesTheImageServicePageByPage() {
        ChoosePicsActivity activity = open();
        GridView grid = activity.findViewById(R.id.gridView);
        activity.findViewById(R.id.optionText).performClick();
        // Option 1 switches the grid to the web service; before any search it already holds 3
        // items.
        chooseOption(1);
        assertEquals(3, grid.getAdapter().getCount());

        EditText words = activity.findViewById(R.id.seach_et);
        words.setText("book shelf");
        // Done on the keyboard starts a search for the typed words; idle lets its first page
        // arrive.
        words.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals(20, grid.getAdapter().getCount());
        // Selecting the last item, index 19, loads the next page: 20 + 4 = 24 items.
        grid.setSelection(19);
        idle();
        assertEquals(24, grid.getAdapter().getCount());
        // Leaving for option 0 and coming back shows 20 items, not the 24 loaded before.
        activity.findViewById(R.id.optionText).performClick();
        chooseOption(0);
        activity.findViewById(R.id.optionText).performClick();
        chooseOption(1);
        assertEquals(20, grid.getAdapter().getCount());

        // The dialog is compared by identity, so the check passes only if the failed search opens
        // a new dialog.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        web.stop();
        words.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void aTapReturnsThePictureAndClearAndBackClose() {
        ChoosePicsActivity activity = open();
        GridView grid = activity.findViewById(R.id.gridView);
        // Position 1 of the two gallery items is the second path.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("/sdcard/DCIM/cake.png", shadow.getResultIntent().getStringExtra(ImageHelper.currentImageName));
        // The result carries id 4 under idKey along with the path of the tapped picture.
        assertEquals(4, shadow.getResultIntent().getIntExtra(ImageHelper.idKey, 0));
        assertTrue(activity.isFinishing());

        // A fresh activity is opened for each way of leaving, because the earlier one is already
        // finishing.
        ChoosePicsActivity cleared = open();
        cleared.findViewById(R.id.clear).performClick();
        assertTrue(cleared.isFinishing());
        ChoosePicsActivity backed = open();
        backed.onBackPressed();
        assertTrue(backed.isFinishing());
    }
}
