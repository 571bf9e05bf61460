package com.valteza.mobilogomaker;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import com.valteza.mobilogomaker.sticker.StickerView;
import com.valteza.mobilogomaker.utils.CenterLockHorizontalScrollview;
import com.valteza.mobilogomaker.utils.KeyboardEditText;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import unnamed.PurchaseStore;
import unnamed.TextLayerAdapter;
import unnamed.ColorSwatchAdapter;
import unnamed.FontListAdapter;
import unnamed.TextSticker;
import unnamed.ImageHelper;
import unnamed.OverlayItem;
import unnamed.ly;
import unnamed.ma;
import unnamed.md;

public class LogoMakerActivity extends FragmentActivity implements TextWatcher, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, StickerView.StickerListener {

    /**
     * This is static, so the index is shared by every instance of this activity.
     */
    public static int defaultStickerIndex = 0;

    public int alignmentMode = 1;
    public int activeIndex = 0;

    public String currentText;

    public Typeface typeface;
    public String fontFileName = "BaarAntroposDisplay.ttf";
    public int textSize;

    public int fillColor;
    public int strokeColor;
    public int textColor;
    public int defaultStyle = 0;
    // Colour passed along with the stroke width to text stickers
    public int defaultShadowColor = -1442769920;

    public int maxStickers;
    public int pickState;

    private Handler mainHandler;

    @BindView(R.id.stickerView)  public StickerView stickerView;
    @BindView(2131755418)        public KeyboardEditText edittext;
    @BindView(R.id.canvas)       RelativeLayout canvas;
    @BindView(R.id.layoutWatermark)  RelativeLayout watermarkLayout;
    @BindView(R.id.fakeLogoImg)      ImageView fakelogo_img;

    @BindView(2131755445) CenterLockHorizontalScrollview fontScrollViewTab;
    @BindView(2131755281) CenterLockHorizontalScrollview colorScrollViewTab1;
    @BindView(2131755282) CenterLockHorizontalScrollview textureScrollViewTab1;
    @BindView(2131755283) CenterLockHorizontalScrollview blurScrollViewTab1;
    @BindView(2131755193) public ImageView imgTutorial;

    @BindView(R.id.seekFillTab1)    public SeekBar shadowSeekbarTab1;
    @BindView(R.id.seekStrokeTab1)  public SeekBar stokesSeekbarTab1;
    @BindView(R.id.addTextRecyclerView) public RecyclerView addTextRecyclerView;

    public ArrayList<OverlayItem> layerItems;
    public ArrayList<OverlayItem> textItems;
    public MotionEvent lastTouchEvent;

    public LinearLayoutManager fontLayoutManager;
    public LinearLayoutManager textLayoutManager;
    public LinearLayoutManager colorLayoutManager;
    public LinearLayoutManager horizontalLayoutManager;

    private FontListAdapter fontAdapter;
    private ColorSwatchAdapter colorAdapter;
    private ColorSwatchAdapter textureAdapter;
    private ColorSwatchAdapter blurAdapter;
    public TextLayerAdapter addTextAdapter;

    public int shadowProgress = 0;
    public int strokeProgress = 0;

    public int adShowCount;
    public Bitmap baseBitmap = null;
    public Bitmap quinaryBitmap = null;
    public Bitmap canvasBitmap = null;

    private md interstitialAd;
    private ma adConfig;

    // =====================================================================
    // SEEK BAR LISTENERS
    // =====================================================================

    private void setupSeekBarListeners() {
        shadowSeekbarTab1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    // Only user-driven changes are handled, and only when the current layer item
                    // exists and reports isLocked(). Programmatic setProgress calls are ignored
                    // here.
                    if (layerItems.size() <= findCurrentStickerIndex() || !fromUser
                            || !layerItems.get(findCurrentStickerIndex()).isLocked()) return;

                    // The value is stored before the sticker checks, so the stroke slider can
                    // reuse it even when no sticker is rebuilt here.
                    shadowProgress = progress;
                    // A new TextSticker is built from the current fields on each change. This only
                    // happens when the current sticker is a TextSticker and the edit text is not
                    // empty.
                    if (stickerView.getCurrentSticker() instanceof TextSticker
                            && edittext.getText().toString().length() > 0) {
                        // A stroke is added only when the stroke slider is non-zero. This keeps a
                        // zero stroke off the sticker.
                        if (strokeProgress == 0) {
                            if (currentText != null && currentText.length() > 0) {
                                if (textSize != 0) {
                                    // progress / 5 is integer division: for example, 12 gives 2
                                    // and 0 to 4 give 0.
                                    stickerView.addSticker(new TextSticker(LogoMakerActivity.this).setText(currentText).setTypeface(typeface).setColors(fillColor, strokeColor).setShadow(5.0f, 0.0f, progress / 5, textSize).setTextColor(textColor).setFontFile(fontFileName).build());
                                } else {
                                    stickerView.addSticker(new TextSticker(LogoMakerActivity.this).setText(currentText).setTypeface(typeface).setShadow(5.0f, 0.0f, progress / 5, textColor).setColors(fillColor, strokeColor).setTextColor(textColor).setFontFile(fontFileName).build());
                                }
                            } else if (textSize != 0) {
                                // When currentText is null or empty, the text comes from a string
                                // resource instead.
                                stickerView.addSticker(new TextSticker(LogoMakerActivity.this).setText(getResources().getString(2131296304)).setTypeface(typeface).setFontFile(fontFileName).setShadow(5.0f, 0.0f, progress / 5, textSize).setColors(fillColor, strokeColor).setTextColor(textColor).build());
                            } else {
                                stickerView.addSticker(new TextSticker(LogoMakerActivity.this).setText(getResources().getString(2131296304)).setTypeface(typeface).setFontFile(fontFileName).setShadow(5.0f, 0.0f, progress / 5, textColor).setColors(fillColor, strokeColor).setTextColor(textColor).build());
                            }
                        } else {
                            if (currentText != null && currentText.length() > 0) {
                                if (textSize != 0) {
                                    stickerView.addSticker(new TextSticker(LogoMakerActivity.this).setText(currentText).setShadow(5.0f, 0.0f, progress / 5, textSize).setColors(fillColor, strokeColor).setTypeface(typeface).setStroke(strokeProgress, defaultShadowColor).setTextColor(textColor).setFontFile(fontFileName).build());
                                } else {
                                    stickerView.addSticker(new TextSticker(LogoMakerActivity.this).setText(currentText).setShadow(5.0f, 0.0f, progress / 5, textColor).setColors(fillColor, strokeColor).setTypeface(typeface).setStroke(strokeProgress, defaultShadowColor).setTextColor(textColor).setFontFile(fontFileName).build());
                                }
                            } else if (textSize != 0) {
                                stickerView.addSticker(new TextSticker(LogoMakerActivity.this).setText(getResources().getString(2131296304)).setTypeface(typeface).setColors(fillColor, strokeColor).setShadow(5.0f, 0.0f, progress / 5, textSize).setStroke(strokeProgress, defaultShadowColor).setTextColor(textColor).setFontFile(fontFileName).build());
                            } else {
                                stickerView.addSticker(new TextSticker(LogoMakerActivity.this).setText(getResources().getString(2131296304)).setTypeface(typeface).setColors(fillColor, strokeColor).setShadow(5.0f, 0.0f, progress / 5, textColor).setFontFile(fontFileName).setStroke(strokeProgress, defaultShadowColor).setTextColor(textColor).build());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        stokesSeekbarTab1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (layerItems.size() <= findCurrentStickerIndex() || !fromUser
                            || !layerItems.get(findCurrentStickerIndex()).isLocked()) return;

                    // The value is kept so that later shadow changes rebuild the sticker with this
                    // stroke width.
                    strokeProgress = progress;
                    if (stickerView.getCurrentSticker() instanceof TextSticker
                            && edittext.getText().toString().length() > 0) {
                        // With no shadow set, setShadow is left out. Unlike the shadow slider,
                        // this path does not branch on textSize.
                        if (shadowProgress == 0) {
                            if (currentText != null && currentText.length() > 0) {
                                stickerView.addSticker(new TextSticker(LogoMakerActivity.this).setText(currentText).setTypeface(typeface).setColors(fillColor, strokeColor).setStroke(progress, defaultShadowColor).setFontFile(fontFileName).setTextColor(textColor).build());
                            } else {
                                stickerView.addSticker(new TextSticker(LogoMakerActivity.this).setText(getResources().getString(2131296304)).setTypeface(typeface).setFontFile(fontFileName).setColors(fillColor, strokeColor).setStroke(progress, defaultShadowColor).setTextColor(textColor).build());
                            }
                        } else {
                            if (currentText != null && currentText.length() > 0) {
                                if (textSize != 0) {
                                    // The shadow radius comes from the stored shadowProgress,
                                    // again divided by 5 with integer division.
                                    stickerView.addSticker(new TextSticker(LogoMakerActivity.this).setText(currentText).setShadow(5.0f, 0.0f, shadowProgress / 5, textSize).setColors(fillColor, strokeColor).setTypeface(typeface).setStroke(progress, defaultShadowColor).setFontFile(fontFileName).setTextColor(textColor).build());
                                } else {
                                    stickerView.addSticker(new TextSticker(LogoMakerActivity.this).setText(currentText).setShadow(5.0f, 0.0f, shadowProgress / 5, textColor).setColors(fillColor, strokeColor).setTypeface(typeface).setStroke(progress, defaultShadowColor).setFontFile(fontFileName).setTextColor(textColor).build());
                                }
                            } else if (textSize != 0) {
                                stickerView.addSticker(new TextSticker(LogoMakerActivity.this).setText(getResources().getString(2131296304)).setTypeface(typeface).setFontFile(fontFileName).setColors(fillColor, strokeColor).setShadow(5.0f, 0.0f, shadowProgress / 5, textSize).setStroke(progress, defaultShadowColor).setTextColor(textColor).build());
                            } else {
                                stickerView.addSticker(new TextSticker(LogoMakerActivity.this).setText(getResources().getString(2131296304)).setTypeface(typeface).setFontFile(fontFileName).setColors(fillColor, strokeColor).setShadow(5.0f, 0.0f, shadowProgress / 5, textColor).setStroke(progress, defaultShadowColor).setTextColor(textColor).build());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override public void onStopTrackingTouch(SeekBar seekBar) { }
        });
    }

    /**
     * Each tab is centred only after its adapter has been created.
     */
    public void centerScrollViews() {
        if (colorScrollViewTab1 != null && colorAdapter != null)
            colorScrollViewTab1.setCenter(this, 0, 3);
        if (textureScrollViewTab1 != null && textureAdapter != null)
            textureScrollViewTab1.setCenter(this, 0, 3);
        if (blurScrollViewTab1 != null && blurAdapter != null)
            blurScrollViewTab1.setCenter(this, 0, 3);
    }

    private void showAddTextList() {
        edittext.setVisibility(View.GONE);
        addTextRecyclerView.setVisibility(View.VISIBLE);
        addTextAdapter = new TextLayerAdapter(this, textItems);
        addTextRecyclerView.setAdapter(addTextAdapter);
        // colorLayoutManager is attached to this list, so it must not be attached to another
        // RecyclerView at the same time.
        addTextRecyclerView.setLayoutManager(colorLayoutManager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The watermark is hidden when either purchase 6 or purchase 2 is held.
        if (!PurchaseStore.getInstance(this).isPurchased(6)
                && !PurchaseStore.getInstance(this).isPurchased(2)) {
            watermarkLayout.setVisibility(View.VISIBLE);
        } else {
            watermarkLayout.setVisibility(View.GONE);
        }
        fakelogo_img.setVisibility(View.GONE);
        // The font adapter is attached again on each resume once both it and the scroll view
        // exist.
        if (fontAdapter != null && fontScrollViewTab != null)
            fontScrollViewTab.setAdapter(fontAdapter);
    }

    // =====================================================================
    // SAVE LOGO
    // =====================================================================

    public void saveLogo() {
        try {
            System.gc();
            Runtime.getRuntime().gc();
            // Without either purchase, the watermark layout is swapped for fakelogo_img so the
            // capture carries that image. Otherwise neither is shown in the capture.
            if (!PurchaseStore.getInstance(this).isPurchased(6)
                    && !PurchaseStore.getInstance(this).isPurchased(2)) {
                watermarkLayout.setVisibility(View.GONE);
                fakelogo_img.setVisibility(View.VISIBLE);
            } else {
                watermarkLayout.setVisibility(View.GONE);
                fakelogo_img.setVisibility(View.GONE);
            }
            // The 500 ms delay gives the watermark and image visibility changes time to be drawn
            // before the canvas is captured. The surrounding try only covers posting the task;
            // exceptions inside run() are not caught by it.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ImageHelper.logoCounter == 0 && ImageHelper.currentLogoId.isEmpty()
                            && ImageHelper.currentLogoId.length() == 0
                            && stickerView.stickers != null && stickerView.stickers.size() > 0
                            && stickerView.stickers.get(defaultStickerIndex) != null
                            && stickerView.stickers.size() > defaultStickerIndex
                            && stickerView.stickers.get(defaultStickerIndex).getDrawable() != null) {
                        stickerView.stickers.get(defaultStickerIndex).getDrawable()
                                .setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN);
                    }
                    stickerView.setControlsVisible(true);
                    imgTutorial.setVisibility(View.GONE);
                    // The drawing cache must be enabled before buildDrawingCache. getDrawingCache
                    // can return null, for example when the view has not been laid out, so the
                    // result is checked.
                    canvas.setDrawingCacheEnabled(true);
                    canvas.buildDrawingCache();
                    canvasBitmap = canvas.getDrawingCache();
                    if (canvasBitmap != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value of 80 has no effect on the output.
                        canvasBitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
                        // The captured bytes are handed to the next screen through a static field
                        // rather than through the Intent.
                        ImageHelper.pendingImageData = baos.toByteArray();
                        // The timestamp has one-second resolution. Two saves within the same
                        // second use the same name, and the second write replaces the first file's
                        // contents.
                        String timestamp = new SimpleDateFormat(
                                "yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                        File sdcard = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES);
                        // The leading dot in the file name hides it from most file listings.
                        File myDir = new File(sdcard, ".save_image" + timestamp + ".png");
                        stickerView.postInvalidate();
                        try {
                            // A failed write is only logged. The next screen is still opened with
                            // this path.
                            myDir.createNewFile();
                            FileOutputStream fos = new FileOutputStream(myDir);
                            fos.write(baos.toByteArray());
                            fos.close();
                        } catch (Exception e) { e.printStackTrace(); }
                        if (ImageHelper.logoCounter == 0 && ImageHelper.currentLogoId.isEmpty()
                                && ImageHelper.currentLogoId.length() == 0) {
                            canvas.setBackgroundColor(Color.TRANSPARENT);
                        }
                        quinaryBitmap = canvas.getDrawingCache();
                        if (quinaryBitmap != null) {
                            ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
                            quinaryBitmap.compress(Bitmap.CompressFormat.PNG, 80, baos1);
                            ImageHelper.pendingOverlayData = baos1.toByteArray();
                            Intent goToNext = new Intent(LogoMakerActivity.this,
                                    SaveShareActivity.class);
                            goToNext.putExtra(ImageHelper.savePathKey,
                                    myDir.getAbsolutePath().toString());
                            // The title extra is always 0 on this path.
                            goToNext.putExtra(ImageHelper.firstTitleKey, 0);
                            startActivity(goToNext);
                            overridePendingTransition(2131034150, 2131034153);
                            // These steps undo the capture-time state: tutorial image shown again,
                            // controls flag reset, drawing cache disabled.
                            imgTutorial.setVisibility(View.VISIBLE);
                            stickerView.setControlsVisible(false);
                            canvas.setDrawingCacheEnabled(false);
                            if (ImageHelper.logoCounter == 0 && ImageHelper.currentLogoId.isEmpty()
                                    && ImageHelper.currentLogoId.length() == 0
                                    && stickerView.stickers != null && stickerView.stickers.size() > 0
                                    && stickerView.stickers.get(defaultStickerIndex) != null
                                    && stickerView.stickers.size() > defaultStickerIndex
                                    && stickerView.stickers.get(defaultStickerIndex).getDrawable() != null) {
                                // The default sticker is reloaded from its resource, sampled to
                                // 200x200, because its drawable was tinted transparent for the
                                // capture.
                                baseBitmap = ImageHelper.decodeSampledResource(getResources(), 2130838960, 200, 200);
                                setStickerBitmap(baseBitmap);
                            }
                            canvas.setBackgroundColor(Color.WHITE);
                        }
                    }
                }
            }, 500);
        } catch (Exception e) { e.printStackTrace(); }
    }

    // =====================================================================
    // HOME NAVIGATION
    // =====================================================================

    private void openHomeScreen() {
        // Both branches come to the same result: purchase 6 does not change anything here, and
        // only purchase 5 skips the count. This method only acts when the count is exactly 3; it
        // resets the counter only then.
        if (!PurchaseStore.getInstance(this).isPurchased(6)
                && !PurchaseStore.getInstance(this).isPurchased(5)) {
            if (adShowCount == 3) {
                showInterstitialThenHome();
                adShowCount = 0;
            } else {
                openHome();
            }
        } else {
            if (!PurchaseStore.getInstance(this).isPurchased(5)) {
                if (adShowCount == 3) {
                    showInterstitialThenHome();
                    adShowCount = 0;
                } else {
                    openHome();
                }
            } else {
                openHome();
            }
        }
    }

    private void openHome() {
        Intent home = new Intent(this, ChangedHomeActivity.class);
        // The position is passed as the string "1", not as an int.
        home.putExtra(ImageHelper.positionKey, "1");
        // Request code 100 identifies this launch when the result comes back.
        startActivityForResult(home, 100);
        overridePendingTransition(2131034154, 2131034155);
    }

    /**
     * When interstitialAd is non-null and a() returns true, b() is called and a listener is
     * registered. That listener's c() reloads and opens home after 50 ms. Otherwise home opens at
     * once.
     */
    private void showInterstitialThenHome() {
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.b();
            interstitialAd.a(new ly() {
                @Override
                public void c() {
                    super.c();
                    loadAd();
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() { openHome(); }
                    }, 50);
                }
            });
        } else {
            loadAd();
            openHome();
        }
    }

    private void loadAd() {
        // A new config is built on each load; no earlier config is reused.
        adConfig = new ma.a().a();
        interstitialAd.a(adConfig);
    }

    // =====================================================================
    // SETUP TASK
    // =====================================================================

    class SetupTask extends AsyncTask<Void, Integer, String> {
        private SetupTask() {}

        @Override
        protected String doInBackground(Void... voids) {
            // initShadowStrokeTabs runs in doInBackground, not on the main thread.
            initShadowStrokeTabs();
            return "You are at PostExecute";
        }
        /**
         * The result string is only logged.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("Set","Successfully");
        }
    }
}
