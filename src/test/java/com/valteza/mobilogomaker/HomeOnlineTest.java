/*
 * Checks the home screen rows that load from WebServiceRule's server. Each test builds
 * ChangedHomeActivity with a mode extra, "0" for browsing or "1" for pick mode, then runs the main
 * thread once for each online row so the chained fetches finish, and reads the adapters' item
 * lists. Row numbers are indexes of children in the category table; stopping the server or
 * removing the active network shows how the screen falls back.
 */
package com.valteza.mobilogomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import unnamed.FavoritesStore;
import unnamed.ImageHelper;
import unnamed.LogoListAdapter;

/** The home screen's online rows, from the stand-in web service. */
@RunWith(RobolectricTestRunner.class)
public class HomeOnlineTest {

    @Rule
    public final WebServiceRule web = new WebServiceRule();

    private static ChangedHomeActivity home(String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangedHomeActivity.class)
                .putExtra(ImageHelper.positionKey, mode);
        // setup() takes the activity through create, start and resume before the fetch passes
        // begin.
        ChangedHomeActivity home = Robolectric.buildActivity(ChangedHomeActivity.class, intent).setup().get();
        // Each fetched row starts the next row's fetch: one pass of the main thread per row.
        for (int row = 18; row <= 54; row++) {
            WebServiceRule.idle();
        }
        return home;
    }

    private static RecyclerView list(Activity home, int row) {
        return ((ViewGroup) home.findViewById(R.id.table_layout_category)).getChildAt(row).findViewById(R.id.recyler_view);
    }

    private static List<String> items(Activity home, int row) {
        return ((LogoListAdapter) list(home, row).getAdapter()).getItems();
    }

    @Test
    public void onlineRowsAreReplacedByTheirFetchedImages() {
        ChangedHomeActivity home = home("0");
        // Library (row 18) and Badge (row 19) come from the server; Water Color (row 21) has no
        // pictures there and keeps its placeholders, not the row before it.
        assertEquals(21, items(home, 18).size());
        assertTrue(items(home, 18).get(1).startsWith(web.baseUrl()));
        assertEquals(4, items(home, 19).size());
        assertNull(items(home, 21));
    }

    @Test
    public void scrollingAFetchedRowToItsEndLoadsTheNextPage() {
        ChangedHomeActivity home = home("0");
        RecyclerView library = list(home, 18);
        // Measuring and laying out the list 100000 px wide puts every loaded item on screen at
        // once, so the one-pixel scroll lands at its end and asks for the next page, which grows
        // the row from 21 to 25 items once idle runs.
        library.measure(View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        library.layout(0, 0, 100000, 400);
        library.scrollBy(1, 0);
        WebServiceRule.idle();
        assertEquals(25, items(home, 18).size());
    }

    @Test
    public void withTheServerDownPickModeStillShowsItsTableAndWithNoNetworkTheNoInternetTextShows() {
        // With the server down, pick mode still shows its table; with no active network as well,
        // browsing mode hides the table and shows the no-internet text.
        web.stop();
        assertEquals(View.VISIBLE, home("1").findViewById(R.id.table_layout_category).getVisibility());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ChangedHomeActivity home = home("0");
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_internet_txt).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.table_layout_category).getVisibility());
    }

    @Test
    public void pickModeReturnsTheChosenImage() {
        ChangedHomeActivity home = home("1");
        assertEquals(View.VISIBLE, home.findViewById(R.id.table_layout_category).getVisibility());
        // A creation kept earlier doesn't take the place of a fetched row.
        View row = ((ViewGroup) home.findViewById(R.id.table_layout_category)).getChildAt(17);
        FavoritesStore.getInstance().saveList(home, Arrays.asList(PreviousHomeActivityTest.SAVED_PNG));
        // resultAction is static, so it is set back to 0 right after the call and later activities
        // see the default.
        ChangedHomeActivity.resultAction = 1;
        home.onActivityResult(100, Activity.RESULT_OK, null);
        ChangedHomeActivity.resultAction = 0;
        assertSame(row, ((ViewGroup) home.findViewById(R.id.table_layout_category)).getChildAt(17));
        // In pick mode, tapping card 1 of row 0 ends the screen with RESULT_OK and returns that
        // item's string under currentImageName.
        list(home, 0).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardView).performClick();
        WebServiceRule.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(home).getResultCode());
        assertEquals(items(home, 0).get(1), shadowOf(home).getResultIntent().getStringExtra(ImageHelper.currentImageName));
        assertTrue(home.isFinishing());
    }
}
