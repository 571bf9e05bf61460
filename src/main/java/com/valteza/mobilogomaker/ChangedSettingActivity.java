/*
 * Runs a full-screen settings screen whose rows and icons all lead to one click handler. Depending
 * on the view, it leaves, shares text, opens the upgrade screen, restores purchases from the
 * billing library, sends a support email or opens the store listing. onCreate lays out and binds
 * the views, then loadAppInfo starts billing through the InAppController singleton and reads the
 * app's version name, which the email paths reuse. Purchase state lives in the PurchaseStore
 * singleton: it is read before opening the upgrade screen and written during a restore. Activity
 * results pass through the billing processor first, and billing callbacks arrive through the
 * BillingListener methods.
 */
package com.valteza.mobilogomaker;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import unnamed.BillingListener;
import unnamed.ImageHelper;
import unnamed.InAppController;
import unnamed.PurchaseStore;

public class ChangedSettingActivity extends FragmentActivity implements BillingListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivShare)
    ImageView ivShare;


    /*Layout*/
    @BindView(R.id.restoreLayout)
    RelativeLayout restoreLayout;

    @BindView(R.id.removeAdsLayout)
    RelativeLayout removeAdsLayout;

    @BindView(R.id.helpLayout)
    RelativeLayout helpLayout;

    @BindView(R.id.ideasLayout)
    RelativeLayout ideasLayout;

    @BindView(R.id.reviewLayout)
    RelativeLayout reviewLayout;
    @BindView(R.id.tourLayout)
    RelativeLayout tourLayout;


    /**
     * Message body for the share chooser; it is assigned before the package lookup, so it is set
     * even when that lookup fails.
     */
    private String shareText;
    /**
     * Version name from the package manager; if the lookup throws, it stays null and string
     * concatenation shows it as the word null in the email text.
     */
    String appVersion;
    private PackageInfo packageInfo;
    private PackageManager packageManager;
    /**
     * Counts the owned product ids matched during one restore; it is reset to zero after the
     * success toast, so the next restore starts from zero.
     */
    private int purchaseCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because the platform rejects
        // window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_changed_setting);
        // Binding comes after setContentView because the view lookups need the inflated layout and
        // throw on a missing id.
        ButterKnife.bind(this);
        loadAppInfo();

    }


    private void loadAppInfo() {
        // Started first and outside the try, so a failed package lookup does not skip billing
        // setup.
        InAppController.getInstance().initBilling(this);
        try {
            shareText = "I'm loving @Logo Maker ! It makes design easy.\n" +
                    "https://play.google.com/store/apps/details?id=com.valteza.mobilogomaker&hl=en";
            packageManager = getApplicationContext().getPackageManager();
            // Flags 0 asks for basic package info only; NameNotFoundException is caught below and
            // only printed.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    private void exitActivity() {
        finish();
        // Called after finish so the closing uses the left_in/right_out pair instead of the
        // default animation.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);

    }


    /**
     * proLayout has no bound field but is listed here, so clicks on it still reach this handler.
     */
    @OnClick({R.id.proLayout,R.id.ivBack, R.id.ivShare, R.id.restoreLayout, R.id.removeAdsLayout, R.id.helpLayout,
            R.id.ideasLayout, R.id.reviewLayout, R.id.tourLayout})
    public void onViewClicked(View view) {
        // Dispatch is by view id alone; an id that has no case here does nothing.
        switch (view.getId()) {


            case R.id.ivBack:
                exitActivity();
                break;
            case R.id.ivShare:
                try {
                    // Any exception while building or launching the chooser is caught and printed,
                    // so the tap then has no visible effect.
                    shareText("Logo Maker", shareText);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.proLayout:
                // Flag 6 is one of the flags restorePurchases sets for its third group of product
                // ids; when it is set, the user gets a toast instead of the upgrade screen.
                if (!PurchaseStore.getInstance(this).isPurchased(6)) {
                    Intent intent = new Intent(ChangedSettingActivity.this, ProActivity.class);
                    // Request code 100 comes back through onActivityResult, where the billing
                    // processor sees the result first.
                    startActivityForResult(intent, 100);
                    overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                } else {
                    ImageHelper.showToast(this, "You have already purchased all product.").show();
                }
                break;
            case R.id.restoreLayout:
                restorePurchases();
                break;
            case R.id.removeAdsLayout:
                // Same path as proLayout: both rows lead to ProActivity or to the same toast.
                if (!PurchaseStore.getInstance(this).isPurchased(6)) {
                    Intent intent = new Intent(ChangedSettingActivity.this, ProActivity.class);
                    startActivityForResult(intent, 100);
                    overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                } else {
                    ImageHelper.showToast(this, "You have already purchased all product.").show();
                }
                break;
            case R.id.helpLayout:
                // Help and ideas differ only in the string resource used in the title; both put
                // the version name and device details in the body.
                sendEmail(this, new String[]{"support@app.example"},
                        "Logo Maker " + appVersion,
                        "Logo Maker - " + getResources().getString(R.string.help)+"  "+appVersion,
                        "Device version : " + getAndroidVersion() + "\n" + "Device Modal : "
                                + getDeviceModel() + "\n" + "Application Version : " + appVersion);
                break;
            case R.id.ideasLayout:
                sendEmail(this, new String[]{"support@app.example"},
                        "Logo Maker " + appVersion,
                        "Logo Maker - " + getResources().getString(R.string.ideas) +"  "+appVersion,
                        "Device version : " + getAndroidVersion() + "\n" + "Device Modal : "
                                + getDeviceModel() + "\n" + "Application Version : " + appVersion);
                break;
            case R.id.reviewLayout:
                // The market: scheme targets an installed store app; the flags open it in a task
                // of its own and keep it out of history.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getApplicationContext().getPackageName())));
                }
                break;
            case R.id.tourLayout:
                // Passes 1 under ImageHelper.firstTitleKey.
                Intent intent =new Intent(ChangedSettingActivity.this,SaveShareActivity.class);
                intent.putExtra(ImageHelper.firstTitleKey,1);
                startActivity(intent);
                overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                break;
        }
    }


    /**
     * Asks for confirmation first; on OK, each owned product is marked in PurchaseStore by
     * matching its trimmed id against fixed groups, and Cancel only closes the dialog.
     */
    public void restorePurchases() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle("Restore Purchases");
        b.setMessage("Click OK to restore your purchases\n\n\n" +
                "NOTE:You only need to do this once after reinstalling or installing on a new device");
        b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The owned list comes from the billing processor started in loadAppInfo; an id
                // that matches no group is skipped and not counted.
                for (String s : InAppController.getInstance().getBillingProcessor().listOwnedProducts()) {
                    // Each group maps several ids to one flag, and trimming keeps surrounding
                    // whitespace from blocking a match.
                    if (s.trim().equals("com.logomaker.mobile.removeadsid.product.id")
                            || s.trim().equals("com.mobilogomaker.mobilremoveads")
                            || s.trim().equals("com.mobilogomaker.mobiremoveads")
                            || s.trim().equals("com.mobilogomaker.newmobiremoveads")) {
                        PurchaseStore.getInstance(ChangedSettingActivity.this).setPurchased(5, true);
                        purchaseCount++;
                    } else if (s.trim().equals("com.logomaker.mobile.remove.watermarksid.product.id")) {
                        PurchaseStore.getInstance(ChangedSettingActivity.this).setPurchased(2, true);
                        purchaseCount++;
                    } else if (s.trim().equals("com.logomaker.mobile.unlockeverthing.product.id")
                            || s.trim().equals("com.mobilogomaker.mobilunlockall")
                            || s.trim().equals("com.mobilogomaker.mobiunlockall")
                            || s.trim().equals("com.mobilogomaker.newmobiunlockall")
                            || s.trim().equals("com.mobilogomaker.unlockeverthings")) {
                        // This group sets two flags, 6 and 7, but adds only one to the count.
                        PurchaseStore.getInstance(ChangedSettingActivity.this).setPurchased(6, true);
                        Log.e("InAppController", "Actually Restore checked");
                        PurchaseStore.getInstance(ChangedSettingActivity.this).setPurchased(7, true);
                        purchaseCount++;
                    } else if (s.trim().equals("com.logomaker.mobile.remove.fontsid.product.id")) {
                        PurchaseStore.getInstance(ChangedSettingActivity.this).setPurchased(3, true);
                        purchaseCount++;
                    } else if (s.trim().equals("com.logomaker.mobile.remove.logosid.product.id")) {
                        PurchaseStore.getInstance(ChangedSettingActivity.this).setPurchased(4, true);
                        purchaseCount++;
                    }
                }
                // With no matched id, no toast appears, so an empty owned list ends silently.
                // Example: one id from the first group plus one matching nothing sets flag 5,
                // leaves purchaseCount at 1 and shows the toast.
                if (purchaseCount > 0) {
                    Toast.makeText(ChangedSettingActivity.this, "Purchases were successfully restored",
                            Toast.LENGTH_LONG).show();
                    purchaseCount = 0;
                }
            }
        });
        b.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        b.show();
    }

    /**
     * Wrapping the intent in a chooser shows the picker every time, with subject as its title.
     */
    public void shareText(String subject, String msg) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        startActivity(Intent.createChooser(intent, subject));
    }

    /**
     * Fills in the recipients, the title as subject and the message as body, then pins the intent
     * to one mail package; resolveActivity returns null when that package cannot handle it, and a
     * toast reports this instead of a crash.
     */
    public void sendEmail(Context context, String[] emailIds, String subject, String title, String
            message) {

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emailIds);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);
        emailIntent.setPackage("com.google.android.gm");
        if (emailIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(emailIntent);
        } else {
            Toast.makeText(this, "Gmail App is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    public String getAndroidVersion() {
        StringBuilder builder = new StringBuilder();
        // Returns the release string with a trailing space, for example "10 ".
        builder.append(Build.VERSION.RELEASE).append(" ");
        return builder.toString();
    }

    public String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker: manufacturer "acme" with model "acme X1" gives "Acme X1",
        // and with model "X1" the join also gives "Acme X1"; the check is case-sensitive.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private String capitalize(String s) {
        // Null or empty input yields an empty string; only the first character is ever changed,
        // and it is left alone when already uppercase.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When handleActivityResult returns true, the superclass call is skipped, so only results
        // that billing leaves alone reach the default handling.
        if (!InAppController.getInstance().getBillingProcessor()
                .handleActivityResult(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onProductPurchased(int productId) {
    }

    @Override
    public void onRestoreFinished(boolean completed) {
        // Only a completed restore sets the restore-logo flag; otherwise nothing is written.
        if (completed) {
            PurchaseStore.getInstance(this).setRestoreLogo(true);
        }
    }
}
