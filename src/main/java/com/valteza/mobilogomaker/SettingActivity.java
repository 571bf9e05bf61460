/*
 * Makes this screen's rows act through ChangedSettingActivity's handlers. setContentView ignores
 * the id it is given and always inflates activity_setting, and onCreate fills the version line
 * once super.onCreate has run. onViewClicked maps each row here to a case of its parent and calls
 * restorePurchases directly. It opens the store, attribution and follow pages and handles back
 * itself.
 */
package com.valteza.mobilogomaker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The older settings screen, opened from PreviousHomeActivity. It shares ChangedSettingActivity's
 * billing, restore dialog, share, email and store code, shows its own layout (bound by
 * SettingActivity_ViewBinding), and each row runs the case of its twin row there.
 */
public class SettingActivity extends ChangedSettingActivity {
    /**
     * These fields are package-private, so a class in the same package can assign them; this class
     * itself reads only tvVersion.
     */
    TextView tvUnlockAllFeatures, tvRemoveAds, tvRestorePurchase, tvRateApp, tvSendFeedback, tvMoreApps,
            tvIconAttribution, tvFollowUs, tvVersion, name;
    ImageView imgBack, imgPlayVideo, imgMoreApp;
    RelativeLayout setting_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tvVersion is read after super.onCreate, which must have assigned it, or this line throws
        // NullPointerException; appVersion comes from the parent.
        tvVersion.setText("Version " + appVersion);
    }

    /**
     * ChangedSettingActivity.onCreate sets its own layout; this screen shows its older one.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Any layoutResID from any caller is replaced, so setContentView(R.layout.x) still shows
        // activity_setting.
        super.setContentView(R.layout.activity_setting);
    }

    @Override
    public void onViewClicked(View view) {
        // Ids that are not listed fall through with no action; tv_more_apps and imgMoreApp share
        // one case.
        switch (view.getId()) {
            case R.id.tv_unlock_all_features:
                clickTwin(R.id.proLayout);
                break;
            case R.id.tv_remove_ads:
                clickTwin(R.id.removeAdsLayout);
                break;
            case R.id.tv_restore_purchase:
                restorePurchases();
                break;
            case R.id.tv_rate_app:
                clickTwin(R.id.reviewLayout);
                break;
            case R.id.tv_send_feedback:
                clickTwin(R.id.helpLayout);
                break;
            case R.id.tv_more_apps:
            case R.id.imgMoreApp:
                try {
                    // The market scheme opens the store app; when no app handles it, the
                    // ActivityNotFoundException branch sends the same search to the web store
                    // page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:exampleapps")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/search?q=pub:exampleapps")));
                }
                break;
            case R.id.tv_icon_attribution:
                startActivity(new Intent(this, IconAttriutionActivity.class));
                break;
            case R.id.tv_follow_us:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.instagram.com/exampleapps/")));
                break;
            case R.id.img_play_video:
                clickTwin(R.id.tourLayout);
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Runs ChangedSettingActivity's case for the row with this id.
     */
    private void clickTwin(int id) {
        // A fresh, unattached View carries only the id for super's switch on getId, so tv_rate_app
        // becomes a reviewLayout click.
        View twin = new View(this);
        twin.setId(id);
        super.onViewClicked(twin);
    }
}
