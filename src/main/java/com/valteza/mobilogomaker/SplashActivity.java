/*
 * Shows a full-screen splash layout, starts billing setup and a background service, then after 1.2
 * seconds opens ChangedHomeActivity and closes itself. It is registered as the BillingListener
 * with InAppController, and a successful restore is recorded in PurchaseStore.
 */
package com.valteza.mobilogomaker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.valteza.mobilogomaker.utils.DetectTimeChangedService;

import unnamed.BillingListener;
import unnamed.CrashReporter;
import unnamed.ImageHelper;
import unnamed.InAppController;
import unnamed.PurchaseStore;

/**
 * @note This class is used to display splash-screen to user.
 */

public class SplashActivity extends FragmentActivity implements BillingListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after the content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        CrashReporter.init(this, new Crashlytics());
        setContentView(R.layout.splash_screen);
        InAppController.getInstance().initBilling(this);
        // The Handler uses the main looper, since onCreate runs on it; the 1200 ms delay is how
        // long the splash stays up.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent mainIntent = new Intent(SplashActivity.this, ChangedHomeActivity.class);
                // The position goes as the string "0" under ImageHelper.positionKey.
                mainIntent.putExtra(ImageHelper.positionKey, "0");
                SplashActivity.this.startActivity(mainIntent);
                overridePendingTransition(R.anim.blink, R.anim.slide_out_right);
                // finish takes the splash off the back stack, so Back from the home screen does
                // not return to it.
                SplashActivity.this.finish();
            }
        }, 1200L);
        /* Intent of service to detect time changed in device */
        startService(new Intent(this, DetectTimeChangedService.class));
    }

    @Override
    public void onProductPurchased(int productId) {
    }

    @Override
    public void onRestoreFinished(boolean isSuccess) {
        // Only a successful restore changes stored state; a failed one leaves the flag as it was.
        if (isSuccess) {
            PurchaseStore.getInstance(this).setRestoreLogo(true);
        }
    }
}
