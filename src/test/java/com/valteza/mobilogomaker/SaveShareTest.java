/*
 * Exercises the save-and-share screen under Robolectric. Each test opens the screen with a 40x30
 * PNG handed over through ImageHelper's static fields and a save path in the intent. The tests
 * cover share mode (picture, banner, share and save actions), the rating dialog, tutorial mode and
 * Back. The MediaScanner shadow replaces MediaScannerConnection.scanFile so that a scan completes
 * at once with a fixed content URI; the share test then looks for that URI in the sent intent.
 * Image loading on background threads is waited out by waitFor, which polls and drains the main
 * looper.
 */
package com.valteza.mobilogomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import unnamed.ImageHelper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SaveShareTest.MediaScanner.class)
public class SaveShareTest {

    /** The media scanner service: it reports each scanned file under a content URI. */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        /**
         * Calls the listener synchronously and passes only the first path, ignoring any others and
         * the MIME types, so one scanFile call yields exactly one callback.
         */
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            callback.onScanCompleted(paths[0], Uri.parse("content://media/external/images/media/7"));
        }
    }

    /**
     * mode goes into the firstTitleKey extra: 0 opens the share layout with the banner, and 1
     * opens the tutorial video view, as the tests below check.
     */
    private SaveShareActivity open(int mode) {
        Bitmap logo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A known size lets the share-mode test check that the drawable shown has the intrinsic
        // width 40 set here.
        logo.eraseColor(0xFF2196F3);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The same PNG bytes are used as both the image and the overlay, and they are set before
        // the activity is built.
        ImageHelper.pendingImageData = png.toByteArray();
        ImageHelper.pendingOverlayData = png.toByteArray();
        Intent intent = new Intent().putExtra(ImageHelper.savePathKey, "/sdcard/Pictures/logo.png")
                .putExtra(ImageHelper.firstTitleKey, mode);
        return Robolectric.buildActivity(SaveShareActivity.class, intent).setup().get();
    }

    /** Lets Glide decode on its threads and deliver on the main thread. */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times with a 10 ms sleep each, about five seconds in all. After each
        // sleep it drains the main looper so that results posted from other threads get delivered.
        // The final assert fails the test if the condition never became true.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareModeShowsTheSavedLogoAndTheBanner() throws Exception {
        SaveShareActivity activity = open(0);
        ImageView photo = activity.findViewById(R.id.capture_photo);
        waitFor(() -> photo.getDrawable() != null);
        assertEquals(40, photo.getDrawable().getIntrinsicWidth());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share_layout).getVisibility());
    }

    @Test
    public void shareSendsTheFileToInstagramOrThroughTheChooser() {
        String insta = "com.instagram.android";
        PackageInfo info = new PackageInfo();
        info.packageName = insta;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The package is installed and a resolver entry for an image/png SEND intent is registered
        // before the screen opens, so the first share button finds this target.
        packages.installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = insta;
        resolve.activityInfo.name = insta + ".Share";
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/png"), resolve);
        SaveShareActivity activity = open(0);

        click(activity, R.id.iv_insta);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(insta, sent.getPackage());
        // The stream extra is the URI returned by the MediaScanner shadow, which shows the file is
        // shared through its scanned content URI.
        assertEquals("content://media/external/images/media/7", sent.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // The second share button sends through a chooser, so the SEND intent is read from the
        // chooser's EXTRA_INTENT.
        click(activity, R.id.iv_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void thumbnailSavesACopyIntoTheGallery() throws Exception {
        SaveShareActivity activity = open(0);
        // Clicks again on each poll until some toast has appeared; the toast text is checked after
        // the loop.
        waitFor(() -> {
            click(activity, R.id.iv_thumb1);
            return ShadowToast.getTextOfLatestToast() != null;
        });
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        // The first insert recorded by the shadow content resolver must target the external images
        // table.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test
    public void lowRatingDisablesTheStoreButtonAndCancelCloses() {
        SaveShareActivity activity = open(0);
        click(activity, R.id.iv_rate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RatingBar stars = dialog.findViewById(R.id.ratingBar);
        // One D-pad right key press raises the rating by one step, and at that rating the rate
        // button must be disabled.
        stars.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertFalse(dialog.findViewById(R.id.rateButton).isEnabled());

        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel both dismisses the dialog and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tutorialModeShowsTheInitializationError() {
        SaveShareActivity activity = open(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tutorial_video_view).getVisibility());
        // In tutorial mode the player's initialization fails under Robolectric, and the screen
        // reports that failure as a toast with its reason code.
        assertEquals("The video player could not start (SERVICE_MISSING)", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.tv_click_here);
        assertEquals(Uri.parse("http://www.instagram.com/exampleapps/"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void backClosesWithResultOkAfterHalfASecond() {
        SaveShareActivity activity = open(0);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Idling 499 ms and then 1 ms pins the delayed finish at exactly 500 ms after Back: the
        // activity is not finishing before that point and is finishing at it.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Back also sets exit_to_bottom as the pending exit transition.
        assertEquals(R.anim.exit_to_bottom, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
