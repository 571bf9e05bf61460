/*
 * Exercises the featured-entries screen against WebServiceRule's server, with each screen built by
 * WebServiceRule.open. The tests cover the listed entries and their pictures, taps on an entry or
 * its link that open view intents to the entry's page under the server's base URL, the
 * how-to-get-featured dialog, and the two ways to leave the screen. Each assertion reads
 * Robolectric shadows right after the click it follows.
 */
package com.valteza.mobilogomaker;

import static com.valteza.mobilogomaker.WebServiceRule.idle;
import static com.valteza.mobilogomaker.WebServiceRule.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InstagramActivityTest {

    @Rule
    public final WebServiceRule web = new WebServiceRule();

    @Test
    public void listsTheCuratedEntriesWithTheirImages() throws InterruptedException {
        InstagramActivity activity = open(InstagramActivity.class);
        RecyclerView list = activity.findViewById(R.id.featuredRecyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        View entry = list.getChildAt(0);
        assertEquals("128", ((TextView) entry.findViewById(R.id.title)).getText().toString());
        ImageView picture = entry.findViewById(R.id.imgThumb);
        // Pictures finish loading off the main thread, so the loop sleeps 20 ms and idles the main
        // looper until a drawable appears, giving up after 500 tries, about 10 seconds, whereupon
        // assertNotNull fails.
        for (int i = 0; i < 500 && picture.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(picture.getDrawable());
        assertNotNull(((ImageView) entry.findViewById(R.id.image)).getDrawable());

        // With the server stopped, a freshly opened screen leaves its list without an adapter and
        // shows no alert dialog.
        web.stop();
        InstagramActivity offline = open(InstagramActivity.class);
        assertNull(((RecyclerView) offline.findViewById(R.id.featuredRecyclerView)).getAdapter());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aTapOnAnEntryOrItsLinkOpensItsPage() {
        InstagramActivity activity = open(InstagramActivity.class);
        RecyclerView list = activity.findViewById(R.id.featuredRecyclerView);
        // A click on the whole first entry and a click on the link text of the second both open
        // view intents, each to its own user page under the base URL.
        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(web.baseUrl() + "user/studio.north", page.getDataString());
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.txtimageurl).performClick();
        assertEquals(web.baseUrl() + "user/maple.design", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void howToGetFeaturedOpensItsDialog() {
        InstagramActivity activity = open(InstagramActivity.class);
        activity.findViewById(R.id.getFeaturedTxt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In this dialog textview_never is hidden. The market button dismisses the dialog and
        // opens a view intent whose address contains the host checked below.
        assertEquals(View.GONE, dialog.findViewById(R.id.textview_never).getVisibility());
        dialog.findViewById(R.id.textview_navigate_to_market).performClick();
        assertFalse(dialog.isShowing());
        Intent follow = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, follow.getAction());
        assertTrue(follow.getDataString().contains("instagram.com"));

        // Idling first lets the dismissal finish before the dialog is opened again and closed with
        // the later button.
        idle();
        activity.findViewById(R.id.getFeaturedTxt).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.textview_later).performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void backImageAndBackKeyCloseTheScreen() {
        InstagramActivity activity = open(InstagramActivity.class);
        // The back image finishes the screen with push_up_in as the enter animation and fade_out
        // as the exit; the back key on a new screen gives the same enter animation.
        activity.findViewById(R.id.backImg).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.push_up_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fade_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());

        idle();
        InstagramActivity backed = open(InstagramActivity.class);
        backed.onBackPressed();
        assertTrue(backed.isFinishing());
        assertEquals(R.anim.push_up_in, shadowOf(backed).getPendingTransitionEnterAnimationResourceId());
    }
}
