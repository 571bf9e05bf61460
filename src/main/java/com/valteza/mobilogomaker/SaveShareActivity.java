/*
 * Runs a result screen in one of two modes, chosen by an int extra. Mode 0 previews the finished
 * logo, offers save, share and rate actions, and shows a banner ad unless purchase id 5 is owned.
 * Any other mode shows a YouTube tutorial and a follow link. Image bytes come from static fields
 * on ImageHelper rather than from the intent. Glide decodes them into the preview and into
 * shareBitmap, which the thumbnail buttons save to the gallery. Sharing first scans filePath with
 * MediaScannerConnection to get a content Uri, then sends ACTION_SEND either through a chooser or
 * aimed at one installed app.
 */
package com.valteza.mobilogomaker;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayerView;

import java.io.IOException;
import java.util.List;

import unnamed.AdRequest;
import unnamed.ImageHelper;
import unnamed.InitializationResult;
import unnamed.PurchaseStore;
import unnamed.TooltipHelper;
import unnamed.VideoPlayer;

public class SaveShareActivity extends YouTubeBaseActivity implements VideoPlayer.OnInitializedListener {

    @BindView(R.id.capture_photo)
    ImageView capturePhoto;
    @BindView(R.id.tutorial_video_view)
    YouTubePlayerView tut_you_tube_video_view;
    @BindView(R.id.share_layout)
    RelativeLayout share_layout;
    @BindView(R.id.follow_us_layout)
    RelativeLayout follow_us_layout;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.tv_click_here)
    TextView tvClickHere;
    @BindView(R.id.tv_no_internet_connection)
    TextView tv_no_internet_connection;
    @BindView(R.id.adView)
    AdView adview;
    /**
     * A value of 0 selects the share layout; any other value selects the tutorial. It stays 0 when
     * the intent carries no extras.
     */
    private int mode;

    private Handler handler;
    private boolean dialogShown;
    /**
     * Encoded image bytes copied from ImageHelper.pendingImageData and decoded only for the
     * on-screen preview.
     */
    private byte[] captureBytes;
    private String filePath;
    /**
     * Encoded bytes copied from ImageHelper.pendingOverlayData. They are decoded into shareBitmap,
     * which is what gets saved to the gallery.
     */
    private byte[] shareBytes;
    private Bitmap shareBitmap;
    private int imageSaved;
    private final String snapchatPackage = "com.snapchat.android";
    private final String facebookPackage = "com.facebook.katana";
    private final String instagramPackage = "com.instagram.android";
    private boolean appInstalled;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_save_share);
        ButterKnife.bind(this);
        handler = new Handler();
        // When the intent has no extras, filePath stays null and mode stays 0, so the share layout
        // is shown and it has no file path.
        if (getIntent() != null && getIntent().getExtras() != null) {
            filePath = getIntent().getExtras().getString(ImageHelper.savePathKey);
            // The image data is read from static fields on ImageHelper, not from the intent, so it
            // must be set there before this activity starts.
            captureBytes = ImageHelper.pendingImageData;
            shareBytes = ImageHelper.pendingOverlayData;
            mode = getIntent().getExtras().getInt(ImageHelper.firstTitleKey);
        }
        if (mode == 0) {
            capturePhoto.setVisibility(View.VISIBLE);
            tut_you_tube_video_view.setVisibility(View.GONE);
            follow_us_layout.setVisibility(View.GONE);
            share_layout.setVisibility(View.VISIBLE);
            loadCapturePhoto();
            loadSharePhoto();
            // The two branches add up to "load the ad whenever id 5 is not purchased". For
            // example, if id 6 is owned and id 5 is not, the first test fails, the second passes,
            // and the ad still loads. Only owning id 5 hides the ad.
            if (!PurchaseStore.getInstance(this).isPurchased(6) && !PurchaseStore.getInstance(this).isPurchased(5)) {
                loadAd();
            } else if (!PurchaseStore.getInstance(this).isPurchased(5)) {
                loadAd();
            } else {
                adview.setVisibility(View.GONE);
            }

        } else {
            tvHeader.setText("Video Tutorial");
            capturePhoto.setVisibility(View.GONE);
            tut_you_tube_video_view.setVisibility(View.VISIBLE);
            follow_us_layout.setVisibility(View.VISIBLE);
            share_layout.setVisibility(View.GONE);
            playTutorialVideo();
        }
    }

    private void loadAd() {
        adview.setVisibility(View.VISIBLE);
        // The request is built with the builder's defaults and no extra options.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adview.loadAd(adRequest);
    }

    private void loadCapturePhoto() {
        // Glide does not accept loads for a destroyed activity, so the decode starts only while
        // ImageHelper.isActivityAlive reports this activity as alive.
        if (ImageHelper.isActivityAlive(this)) {
            // Both Glide caches are skipped, so each visit decodes the current bytes fresh. The
            // target requests a 1000 by 1000 size for the decoded bitmap.
            Glide.with(this).load(captureBytes).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new SimpleTarget<Bitmap>(1000, 1000) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                    if (resource != null) {
                        capturePhoto.setImageBitmap(resource);
                    }
                }
            });
        }
    }

    private void loadSharePhoto() {
        if (ImageHelper.isActivityAlive(this)) {
            Glide.with(this).load(shareBytes).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new SimpleTarget<Bitmap>(1000, 1000) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                    if (resource != null) {
                        // shareBitmap stays null until this callback fires, and the thumbnail save
                        // buttons do nothing until it is set.
                        shareBitmap = resource;
                    }
                }
            });
        }
    }

    private void playTutorialVideo() {
        try {
            // The player is initialized only when the view is visible, which happens only in
            // tutorial mode. Results arrive in onInitializationSuccess or onInitializationFailure.
            if (tut_you_tube_video_view.getVisibility() == View.VISIBLE) {
                tut_you_tube_video_view.initialize(getResources().getString(R.string.youtube_developer_key), SaveShareActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_rate, R.id.tv_click_here, R.id.iv_insta, R.id.iv_fb, R.id.iv_snap, R.id.iv_thumb1, R.id.iv_thumb2, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_rate:
                showRatingDialog(SaveShareActivity.this);
                break;
            case R.id.tv_click_here:
                try {
                    // Any failure to start a viewer for the profile address is caught and logged,
                    // so the tap simply does nothing.
                    Uri uri = Uri.parse("http://www.instagram.com/exampleapps/");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_insta:
                try {
                    // Each social button follows the same pattern: check that the target package
                    // is installed, then share filePath to it. A missing app and a thrown
                    // exception both show the same "Application not found" toast.
                    appInstalled = isAppInstalled(instagramPackage);
                    if (appInstalled) {
                        shareToApp(filePath, instagramPackage);
                    } else {
                        Toast.makeText(SaveShareActivity.this, "Application not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(SaveShareActivity.this, "Application not found", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_fb:
                try {
                    appInstalled = isAppInstalled(facebookPackage);
                    if (appInstalled) {
                        shareToApp(filePath, facebookPackage);
                    } else {
                        Toast.makeText(SaveShareActivity.this, "Application not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(SaveShareActivity.this, "Application not found", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_snap:
                try {
                    appInstalled = isAppInstalled(snapchatPackage);
                    if (appInstalled) {
                        shareToApp(filePath, snapchatPackage);
                    } else {
                        Toast.makeText(SaveShareActivity.this, "Application not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(SaveShareActivity.this, "Application not found", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_thumb1:
                if (shareBitmap != null) {
                    try {
                        // Both thumbnails save the same shareBitmap. They differ only in the name
                        // and the final argument passed to saveBitmapToGallery.
                        ImageHelper.saveBitmapToGallery(SaveShareActivity.this, "save_image1", shareBitmap, null, 1);
                        Toast.makeText(SaveShareActivity.this, "Image Saved", Toast.LENGTH_LONG).show();
                        imageSaved = 1;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.iv_thumb2:
                if (shareBitmap != null) {
                    try {
                        ImageHelper.saveBitmapToGallery(SaveShareActivity.this, "save_image2", shareBitmap, null, 2);
                        Toast.makeText(SaveShareActivity.this, "Image Saved", Toast.LENGTH_LONG).show();
                        imageSaved = 1;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.iv_share:
                try {
                    shareImage("Logo Maker", filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void shareImage(final String title, String imagePath) {
        // The scan turns the file path into a content Uri, which the callback attaches as the
        // stream. If the scan fails, the callback receives a null Uri, so the share carries no
        // image.
        MediaScannerConnection.scanFile(SaveShareActivity.this,
                new String[]{imagePath}, null,
                new MediaScannerConnection.OnScanCompletedListener() {

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("image/png");
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                        sharingIntent.putExtra(Intent.EXTRA_TITLE, title);
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        // NEW_DOCUMENT opens the chooser as its own entry in the recent-tasks
                        // list.
                        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        startActivity(Intent.createChooser(sharingIntent, "Share to"));
                    }

                });

    }

    public void shareToApp(final String imagePath, final String packageNameToShare) {
        MediaScannerConnection.scanFile(this, new String[]{imagePath}, null, new MediaScannerConnection.OnScanCompletedListener() {

            @Override
            public void onScanCompleted(String path, Uri uri) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/png");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Lists every activity that accepts an image/png send, then picks a package
                    // whose lowercased name contains the target name. If several match, the last
                    // one wins. If none matches, the intent goes out without a package and Android
                    // resolves it as usual.
                    List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(intent, 0);
                    for (ResolveInfo info : resInfo) {
                        if (info.activityInfo.packageName.toLowerCase().contains(packageNameToShare)) {
                            intent.setPackage(info.activityInfo.packageName);
                        }
                    }

                    startActivity(intent);
                } catch (Exception e) {
                    // The scan callback runs on a binder thread, so the toast is shown on the main one.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SaveShareActivity.this, "Application not found", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });
    }
    private void showRatingDialog(final Context context) {
        // The layout is inflated with no parent, then used as the dialog's content view.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_rate, null);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        ImageView cancelBtn = (ImageView) dialogView.findViewById(R.id.cancel);
        TextView title = (TextView) dialogView.findViewById(R.id.title);
        RatingBar ratingBar = (RatingBar) dialogView.findViewById(R.id.ratingBar);
        final TextView rateButton = (TextView) dialogView.findViewById(R.id.rateButton);
        rateButton.setVisibility(View.VISIBLE);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar,
                                        float rating, boolean fromUser) {
                if (fromUser) {
                    // Only ratings the user sets change the button. For example, 3.0 disables it
                    // and dims it to 30% alpha, while 3.5 enables it at full alpha.
                    if (rating <= 3) {
                        rateButton.setEnabled(false);
                        rateButton.setAlpha(0.3f);
                    } else {
                        rateButton.setEnabled(true);
                        rateButton.setAlpha(1);
                    }
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Cancel does more than close the dialog: it resets TooltipHelper.tipShown to 0
                // and closes this whole screen with the slide-down animation.
                TooltipHelper.tipShown = 0;
                finish();
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.exit_to_bottom);
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                    // The market URI opens the Play Store app. NO_HISTORY keeps the store out of
                    // the back stack. When no app handles the market URI, the catch opens the web
                    // store page with a plain view intent.
                    Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getApplicationContext().getPackageName())));
                }
            }
        });
        dialog.show();
    }

    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // the catch turns that into false. The GET_ACTIVITIES flag only affects what the
            // returned info contains.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    public void onBackPressed() {
        // Back does not finish right away. exitRunnable runs 500 ms later, and each press posts
        // another copy.
        handler.postDelayed(exitRunnable, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the reference to the bitmap is dropped here; the bitmap is not recycled.
        if (shareBitmap != null) {
            shareBitmap = null;
        }
        if(handler != null){
            // Removes any exit still pending from a back press, so it cannot run after the
            // activity is destroyed.
            handler.removeCallbacks(exitRunnable);
        }
    }

    /**
     * Sets RESULT_OK with no data, finishes, and plays the same slide-down transition used by the
     * rating dialog's cancel button.
     */
    Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            setResult(RESULT_OK, null);
            finish();
            overridePendingTransition(R.anim.enter_from_bottom, R.anim.exit_to_bottom);
            if (!dialogShown) {
            }
        }
    };

    @Override
    public void onInitializationSuccess(VideoPlayer.Provider provider, VideoPlayer player, boolean restored) {
        // restored is true when the player comes back from saved state. The video is loaded only
        // on a fresh initialization, so a restore does not restart it.
        if (!restored) {
            dialogShown = true;
            String videoId = getResources().getString(R.string.tutorial_video_id);
            player.loadVideo(videoId);
            player.setPlayerStyle(VideoPlayer.PlayerStyle.DEFAULT);
        }
    }

    @Override
    public void onInitializationFailure(VideoPlayer.Provider provider, InitializationResult result) {
        dialogShown = true;
        if (result.isUserRecoverableError()) {
            // Request code 1 is the same code onActivityResult checks before it retries
            // initialization.
            result.getErrorDialog(this, 1).show();
        } else {
            // The player_error string is used as a format, with the failure result's text filled
            // in.
            String errorMessage = String.format(getString(R.string.player_error), result.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 1, which comes from the recoverable-error dialog, triggers a new
        // initialization with the same developer key and listener.
        if (requestCode == 1) {
            try {
                getTutorialPlayer().initialize(getResources().getString(R.string.youtube_developer_key), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private VideoPlayer.Provider getTutorialPlayer() {
        // Looks up the same player view that is bound to tut_you_tube_video_view and returns it as
        // the provider to initialize.
        return (YouTubePlayerView) findViewById(R.id.tutorial_video_view);
    }

}
