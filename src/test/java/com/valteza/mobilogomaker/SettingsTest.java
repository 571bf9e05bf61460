/*
 * Checks the settings screens under Robolectric. Each row of ChangedSettingActivity and of the
 * older SettingActivity is clicked, and the test checks the intent that the row starts. The
 * restore dialog and the icon attribution screen are tested as well. The click helper clears
 * recorded intents before each click and drains the main looper after it, so each check reads only
 * that click's intent and ButterKnife does not drop the next click. Pro rows go through
 * assertProForResult, which expects ProActivity to be started for result with request code 100.
 */
package com.valteza.mobilogomaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ImageHelper;
import unnamed.PurchaseStore;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Kept as a string and compared with the class name of the started component.
     */
    private static final String SAVE_SHARE = "com.valteza.mobilogomaker.SaveShareActivity";

    @Test
    public void settingsRowsStartTheirScreens() throws Exception {
        ChangedSettingActivity settings = Robolectric.buildActivity(ChangedSettingActivity.class).setup().get();
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.Compose");
        // A mail compose activity is registered with a SEND filter for plain/text, so the SEND
        // intents from the help and ideas rows can resolve to it.
        shadowOf(settings.getPackageManager()).addActivityIfNotPresent(gmail);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "plain/text");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(settings.getPackageManager()).addIntentFilterForActivity(gmail, send);
        ShadowActivity shadow = shadowOf(settings);

        Intent share = click(settings, R.id.ivShare).getNextStartedActivity();
        // The share row starts a chooser, so the SEND intent is read from the chooser's
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertProForResult(click(settings, R.id.proLayout));
        assertProForResult(click(settings, R.id.removeAdsLayout));
        Intent email = click(settings, R.id.helpLayout).getNextStartedActivity();
        assertArrayEquals(new String[]{"support@app.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Logo Maker - Help  1.0", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Logo Maker - Ideas  1.0",
                click(settings, R.id.ideasLayout).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("market://details?id=com.valteza.mobilogomaker",
                click(settings, R.id.reviewLayout).getNextStartedActivity().getDataString());
        // The tour row opens the save-and-share screen with firstTitleKey 1, the tutorial mode
        // that SaveShareTest checks.
        Intent tour = click(settings, R.id.tourLayout).getNextStartedActivity();
        assertEquals(SAVE_SHARE, tour.getComponent().getClassName());
        assertEquals(1, tour.getIntExtra(ImageHelper.firstTitleKey, 0));
        click(settings, R.id.ivBack);
        assertTrue(settings.isFinishing());
        // Back sets left_in as the pending enter transition.
        assertEquals(R.anim.left_in, shadow.getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void restoreOkWithTheUnpaidLibrarySetsNoFlag() {
        ChangedSettingActivity settings = Robolectric.buildActivity(ChangedSettingActivity.class).setup().get();
        // Restore opens an alert dialog. After its positive button is pressed, none of flags 2 to
        // 7 may be set and no toast may appear.
        click(settings, R.id.restoreLayout);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int flag = 2; flag <= 7; flag++) {
            assertFalse(PurchaseStore.getInstance(settings).isPurchased(flag));
        }
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void olderSettingsRowsStartTheirScreens() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent().putExtra(ImageHelper.positionKey, "1")).setup().get();
        assertEquals("Version 1.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());

        // The unlock row must open ProActivity for result, just like the pro rows of the newer
        // screen.
        assertProForResult(click(settings, R.id.tv_unlock_all_features));
        assertEquals(IconAttriutionActivity.class.getName(),
                click(settings, R.id.tv_icon_attribution).getNextStartedActivity().getComponent().getClassName());
        assertEquals("market://search?q=pub:exampleapps",
                click(settings, R.id.imgMoreApp).getNextStartedActivity().getDataString());
        assertEquals("http://www.instagram.com/exampleapps/",
                click(settings, R.id.tv_follow_us).getNextStartedActivity().getDataString());
        assertEquals("market://details?id=com.valteza.mobilogomaker",
                click(settings, R.id.tv_rate_app).getNextStartedActivity().getDataString());
        assertEquals(SAVE_SHARE, click(settings, R.id.img_play_video).getNextStartedActivity().getComponent().getClassName());
        click(settings, R.id.imgBack);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void iconAttributionShowsItsTextAndCloses() {
        IconAttriutionActivity attribution = Robolectric.buildActivity(IconAttriutionActivity.class).setup().get();
        assertTrue(((TextView) attribution.findViewById(R.id.attributionText)).getText().toString().contains("www.flaticon.com"));
        attribution.findViewById(R.id.closeImg).performClick();
        assertTrue(attribution.isFinishing());
    }

    /**
     * Clears the queue of started activities first, so getNextStartedActivity returns this click's
     * intent, or null, and never one left over from an earlier click. Returns the shadow so the
     * caller can chain a check.
     */
    private static ShadowActivity click(Activity activity, int id) {
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next click
        return shadowOf(activity);
    }

    private static void assertProForResult(ShadowActivity shadow) {
        // Returns null when nothing was started for result, so a row that used plain startActivity
        // fails here with a NullPointerException.
        ShadowActivity.IntentForResult pro = shadow.getNextStartedActivityForResult();
        assertEquals(ProActivity.class.getName(), pro.intent.getComponent().getClassName());
        assertEquals(100, pro.requestCode);
    }
}
