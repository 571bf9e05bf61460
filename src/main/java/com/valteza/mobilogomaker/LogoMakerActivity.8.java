package com.valteza.mobilogomaker;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import com.valteza.mobilogomaker.fragment.LayerFragment;
import com.valteza.mobilogomaker.sticker.StickerView;
import com.valteza.mobilogomaker.utils.CenterLockHorizontalScrollview;
import com.valteza.mobilogomaker.utils.KeyboardEditText;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.ImageLoader;
import unnamed.CacheStrategy;
import unnamed.StickerHelper;
import unnamed.TextLayerAdapter;
import unnamed.FontListAdapter;
import unnamed.ElementAdapter;
import unnamed.ThumbnailAdapter;
import unnamed.DrawableSticker;
import unnamed.Sticker;
import unnamed.TextSticker;
import unnamed.ImageHelper;
import unnamed.FontCatalog;
import unnamed.OverlayItem;
import unnamed.CategoriesResponse;
import unnamed.LogoStickerBuilder;
import unnamed.StickerGroup;
import unnamed.StickerDatabase;
import unnamed.LoadAnimation;
import unnamed.ImageTarget;

public class LogoMakerActivity extends FragmentActivity implements TextWatcher, View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener, StickerView.StickerListener {
    /**
     * Static, so it is shared by every instance and survives recreation until onDestroy resets it
     * to 0.
     */
    public static int currentStickerIndex = 0;
    public int horizontalOffset;
    public int textSize;
    public boolean stickerAdded;
    public boolean customCrop;
    public boolean autoApply;
    public boolean fromTextTab;
    public int selectedIndex;
    public int historyIndex;
    public int templateIndex;
    public String fontName;
    public String imageSource;
    public String imageUrl;
    public String currentText;
    public ArrayList<String> fontNames;
    public ArrayList<OverlayItem> textItems;
    public Typeface typeface;
    public LogoStickerBuilder tabAdapter;
    public LinearLayoutManager horizontalLayoutManager;
    private DrawableSticker imageSticker;
    private TextSticker textSticker;
    private Drawable currentDrawable;
    private FontCatalog fontProvider;
    private ArrayList<OverlayItem> historyItems;
    private Handler mainHandler;
    private Handler delayHandler;
    private FontListAdapter fontAdapter;
    private Sticker currentLayer;
    private StickerDatabase stickerPresenter;
    private Runnable updatePreviewRunnable;
    private List<StickerGroup> effectList;
    private Timer autoSaveTimer;
    private CategoriesResponse templateData;
    private BitmapDrawable backgroundDrawable;
    public LinearLayoutManager colorLayoutManager;
    public LinearLayoutManager fontLayoutManager;
    public LinearLayoutManager textLayoutManager;
    @BindView(R.id.edittext)
    public KeyboardEditText edittext;
    @BindView(2131755445)
    CenterLockHorizontalScrollview fontScrollViewTab;
    public ThumbnailAdapter layerAdapter;
    public TextLayerAdapter addTextAdapter;
    public List<Sticker> stickerList;
    public MotionEvent mEv;
    public LayerFragment layerFragment;
    public ArrayList<OverlayItem> layerItems;
    public ArrayList<Matrix> matrices;
    public int textIndex;
    public int pickerId;
    public int strokeColor;
    public int fillColor;
    @BindView(R.id.sticker_view)
    public StickerView stickerView;
    public int pickState;
    public int pixelSize;
    @BindView(R.id.undo_text)
    public ImageView undoText;
    public int offsetX2;
    public int textColor;
    public int maxStickers = 4;
    public int defaultStyle = 0;
    /**
     * Used as the stroke color in applyTextColor.
     */
    public int defaultShadowColor = -1442769920;
    public int maxAlpha = 255;
    public int activeIndex = 0;
    public int defaultLevel = 4;
    public int defaultScale = 1;
    public int editIndex = 0;
    public boolean firstRun = true;
    public int layerCounter = -1;
    public int shadowProgress = 0;
    public int strokeProgress = 0;
    public Bitmap loadedBitmap = null, blurBitmap = null, baseBitmap = null, contrastBitmap = null,
            quinaryBitmap = null, canvasBitmap = null, filledBitmap = null, backgroundBitmap = null;
    /**
     * The same file is the fallback typeface when a template item has no tag.
     */
    public String fontFileName = "BaarAntroposDisplay.ttf";
    private Layout.Alignment textAlignment = Layout.Alignment.ALIGN_CENTER;
    private boolean isFirstTime = true;
    /**
     * Posted on mainHandler and removed in onDestroy.
     */
    Runnable deselectRunnable = new Runnable() {
        @Override
        public void run() {
            stickerView.setIconsVisible(false);
        }
    };

    class SetupTask extends AsyncTask<Void, Void, String> {

        private SetupTask() {
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The returned string is only passed to onPostExecute, which logs and ignores it.
            initShadowStrokeTabs();
            return "You are at PostExecute";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("Set", "Successfully");
        }
    }

    @Override
    public void onStickerSelected(@NonNull Sticker sticker, int position) {
        this.currentLayer = sticker;
        pickState = 1;
        ElementAdapter.selectedPosition = -1;
        if (layerFragment != null) {
            layerFragment.refresh();
        }
        if (sticker != null && historyItems != null && historyItems.size() > 0) {
            if (historyIndex < historyItems.size() - 1) {
                // drop every history entry after the current position
                for (int index = historyIndex + 1; index < historyItems.size(); index++) {
                    // Removing an entry shifts the later ones left, so the index is stepped back
                    // and the same slot is removed again until the list ends. With 5 entries and
                    // historyIndex 1, slot 2 is removed three times, leaving 2 entries.
                    historyItems.remove(index);
                    index--;
                }
            }
            // A history entry is recorded only when the selected sticker's position differs from
            // the layer index of the newest entry, and only for DrawableSticker layers whose
            // drawable level is not 2. Level-2 drawables take the branch below instead.
            if (historyItems.size() > 0
                    && stickerView.stickers.indexOf(stickerView.getCurrentSticker()) != historyItems.get(historyItems.size() - 1).getLayerIndex()
                    && sticker != null && sticker.getDrawable() != null && sticker.getDrawable().getLevel() != 2
                    && sticker instanceof DrawableSticker) {
                recordHistory(sticker, 2, false);
            }
        }
        // Level-2 drawables switch the layer state when the layer item at currentStickerIndex is
        // locked. Any exception from the lookups is printed and ignored.
        if (sticker != null && sticker.getDrawable() != null && sticker.getDrawable().getLevel() == 2) {
            try {
                // Both bounds are checked first, because currentStickerIndex is static and can
                // exceed either list after layers are removed.
                if (currentStickerIndex < layerItems.size() && currentStickerIndex < stickerView.stickers.size()) {
                    if (layerItems.size() > stickerView.stickers.indexOf(stickerView.stickers.get(currentStickerIndex))
                            && layerItems.get(stickerView.stickers.indexOf(stickerView.stickers.get(currentStickerIndex))).isLocked()) {
                        updateLayerState(1);
                    }
                    stickerView.refresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Request 100 returns an image and request 200 returns from the
        // font screen.
        if (requestCode == 100 && resultCode == -1) {
            if (ImageHelper.pickMode == 1) {
                fromTextTab = false;
                customCrop = false;
                if (data.getExtras().getString(ImageHelper.currentImageName) != null
                        && data.getExtras().getString(ImageHelper.currentImageName).length() > 0
                        && ImageHelper.isActivityAlive(this)) {
                    ImageLoader.with(this).load(data.getExtras().getString(ImageHelper.currentImageName)).asBitmap()
                            .into(new ImageTarget<Bitmap>(220, 220) {
                                @Override
                                public void onResourceReady(Bitmap bitmap, LoadAnimation animation) {
                                    if (bitmap != null) {
                                        ImageHelper.loadMode = 2;
                                        applyPickedBitmap(bitmap);
                                        ImageHelper.loadState = 1;
                                        // pickMode is reset only after a non-null bitmap arrives.
                                        // If loading yields nothing, the next result still takes
                                        // this branch.
                                        ImageHelper.pickMode = 0;
                                    }
                                }
                            });
                }
            } else {
                // When not in pick mode, the result goes through loadFromIntent with colorIndex 2,
                // which sets the current sticker's bitmap instead of adding a new sticker.
                horizontalOffset = 1;
                loadFromIntent(data, 2);
            }
        } else if (requestCode == 200 && resultCode == -1) {
            // The font adapter is rebuilt from fontProvider on every return with request 200, so
            // the list reflects its current fonts.
            fontAdapter = new FontListAdapter(this, FontCatalog.fontTitles, fontProvider.getFonts(), fontScrollViewTab);
            fontScrollViewTab.setAdapter(fontAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending runnables are removed so they do not touch views after destruction. Cancelling
        // the timer ends its background thread.
        if (delayHandler != null)
            delayHandler.removeCallbacks(updatePreviewRunnable);

        if (mainHandler != null)
            mainHandler.removeCallbacks(deselectRunnable);

        if (autoSaveTimer != null) {
            autoSaveTimer.cancel();
        }

        clearBitmaps();

        // These statics outlive the activity and would carry the old selection into the next
        // instance without this reset.
        ImageHelper.selectedIndex = 0;
        ImageHelper.logoCounter = 0;
        currentStickerIndex = 0;

        // These calls are only hints to the runtime. freeMemory just returns a number, which is
        // discarded.
        System.gc();
        Runtime.getRuntime().gc();
        Runtime.getRuntime().freeMemory();
    }

    /**
     * Only drops the references and does not recycle the bitmaps, so memory is reclaimed once
     * nothing else holds them.
     */
    public void clearBitmaps() {
        loadedBitmap = null;
        baseBitmap = null;
        blurBitmap = null;
        canvasBitmap = null;
        backgroundBitmap = null;
        quinaryBitmap = null;
        contrastBitmap = null;
        filledBitmap = null;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not finish the activity by default.
        applyTutorialLayout();
    }

    /**
     * A null bitmap is ignored. backgroundDrawable always points to the most recently added
     * bitmap.
     */
    public void addBitmapSticker(Bitmap bitmap) {
        if (bitmap != null) {
            backgroundDrawable = new BitmapDrawable(getResources(), bitmap);
            stickerView.addSticker(new DrawableSticker(backgroundDrawable));
        }
    }

    /**
     * Acts only when the current layer item is locked and the selected sticker is a TextSticker
     * with non-empty input. Otherwise the font is not stored either. The new sticker has no shadow
     * or stroke, so applyTextShadow re-adds them afterwards.
     */
    public void applyFont(Typeface typeface, String fontFileName) {
        try {
            if (layerItems.size() > findCurrentStickerIndex() && layerItems.get(findCurrentStickerIndex()).isLocked()) {
                if (stickerView.getCurrentSticker() instanceof TextSticker && edittext.getText().toString().length() > 0) {
                    this.typeface = typeface;
                    this.fontFileName = fontFileName;
                    if (currentText != null && currentText.length() > 0) {
                        stickerView.replaceSticker(new TextSticker(this)
                                .setText(currentText)
                                .setColors(fillColor, strokeColor)
                                .setTypeface(typeface)
                                .setTextAlign(textAlignment)
                                .setFontFile(fontFileName)
                                .setTextColor(textColor).resizeText());
                    } else {
                        stickerView.replaceSticker(new TextSticker(this)
                                .setText(getResources().getString(R.string.default_text))
                                .setColors(fillColor, strokeColor)
                                .setTypeface(typeface)
                                .setTextAlign(textAlignment)
                                .setFontFile(fontFileName)
                                .setTextColor(textColor).resizeText());
                    }

                    applyTextShadow();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyTextShadow() {
        if (stickerView.getCurrentSticker() instanceof TextSticker && edittext.getText().toString().length() > 0) {
            // Each step builds a new TextSticker and replaces the current one, so values not
            // passed to the builder are dropped. Shadow is applied first, then applyTextSpacing
            // rebuilds again with both shadow and stroke.
            if (shadowProgress != 0) {
                if (currentText != null && currentText.length() > 0) {
                    stickerView.replaceSticker(new TextSticker(this)
                            .setText(currentText)
                            .setShadowLayer(5.0F, 0.0F, shadowProgress / 5, textSize)
                            .setTypeface(typeface)
                            .setTextAlign(textAlignment)
                            .setFontFile(fontFileName)
                            .setColors(fillColor, strokeColor)
                            .setTextColor(textColor).resizeText());
                } else {
                    stickerView.replaceSticker(new TextSticker(this)
                            .setText(getResources().getString(R.string.default_text))
                            .setShadowLayer(5.0F, 0.0F, shadowProgress / 5, textSize)
                            .setTypeface(typeface)
                            .setTextAlign(textAlignment)
                            .setFontFile(fontFileName)
                            .setColors(fillColor, strokeColor)
                            .setTextColor(textColor).resizeText());
                }
            }
            if (strokeProgress != 0) {
                applyTextSpacing();
            }
        }
    }

    /**
     * Rebuilds the current text sticker with shadow and a stroke of width strokeProgress in
     * textColor. Like the other rebuilders, it does nothing for non-text stickers or an empty edit
     * field.
     */
    private void applyTextSpacing() {
        if (stickerView.getCurrentSticker() instanceof TextSticker && edittext.getText().toString().length() > 0) {
            if (currentText != null && currentText.length() > 0) {
                stickerView.replaceSticker(new TextSticker(this)
                        .setText(currentText)
                        .setShadowLayer(5.0F, 0.0F, shadowProgress / 5, textSize)
                        .setStroke(strokeProgress, textColor)
                        .setTypeface(typeface)
                        .setTextAlign(textAlignment)
                        .setColors(fillColor, strokeColor)
                        .setFontFile(fontFileName)
                        .setTextColor(textColor).resizeText());
            } else {
                stickerView.replaceSticker(new TextSticker(this)
                        .setText(getResources().getString(R.string.default_text))
                        .setShadowLayer(5.0F, 0.0F, shadowProgress / 5, textSize)
                        .setStroke(strokeProgress, textColor)
                        .setTypeface(typeface)
                        .setTextAlign(textAlignment)
                        .setColors(fillColor, strokeColor)
                        .setFontFile(fontFileName)
                        .setTextColor(textColor).resizeText());
            }
        }
    }

    /**
     * Unlike the other setters, this builds shadow and stroke in a single sticker, so no follow-up
     * rebuild is needed. The stroke uses defaultShadowColor, not the new color.
     */
    public void applyTextColor(int color) {
        try {
            if (layerItems.size() > findCurrentStickerIndex() && layerItems.get(findCurrentStickerIndex()).isLocked()) {
                if (stickerView.getCurrentSticker() instanceof TextSticker && edittext.getText().toString().length() > 0) {
                    this.textColor = color;

                    if (currentText != null && currentText.length() > 0) {
                        stickerView.replaceSticker(new TextSticker(this)
                                .setText(currentText)
                                .setShadowLayer(5.0F, 0.0F, shadowProgress / 5, textSize)
                                .setFontFile(fontFileName)
                                .setStroke(strokeProgress, defaultShadowColor)
                                .setColors(fillColor, strokeColor)
                                .setTypeface(typeface)
                                .setTextAlign(textAlignment)
                                .setTextColor(color).resizeText());
                    } else {
                        stickerView.replaceSticker(new TextSticker(this)
                                .setText(getResources().getString(R.string.default_text))
                                .setShadowLayer(5.0F, 0.0F, shadowProgress / 5, textSize)
                                .setFontFile(fontFileName)
                                .setStroke(strokeProgress, defaultShadowColor)
                                .setColors(fillColor, strokeColor)
                                .setTypeface(typeface)
                                .setTextAlign(textAlignment)
                                .setTextColor(color).resizeText());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyFillColor(int color) {
        try {
            // Fill and stroke colors are stored before the lock and type checks, so they change
            // even when no sticker is rebuilt. textColor changes only when a rebuild happens.
            this.fillColor = color;
            this.strokeColor = color;
            if (layerItems.size() > findCurrentStickerIndex() && layerItems.get(findCurrentStickerIndex()).isLocked()) {
                if (stickerView.getCurrentSticker() instanceof TextSticker && edittext.getText().toString().length() > 0) {
                    textColor = color;

                    if (currentText != null && currentText.length() > 0) {
                        stickerView.replaceSticker(new TextSticker(this)
                                .setText(currentText)
                                .setFontFile(fontFileName)
                                .setTypeface(typeface)
                                .setTextAlign(textAlignment)
                                .setColors(fillColor, strokeColor)
                                .setTextColor(textColor).resizeText());
                    } else {
                        stickerView.replaceSticker(new TextSticker(this)
                                .setText(getResources().getString(R.string.default_text))
                                .setColors(fillColor, strokeColor)
                                .setTypeface(typeface)
                                .setTextAlign(textAlignment)
                                .setFontFile(fontFileName)
                                .setTextColor(textColor).resizeText());
                    }
                    applyTextShadow();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyOutlineWidth(int width) {
        try {
            if (layerItems.size() > findCurrentStickerIndex() && layerItems.get(findCurrentStickerIndex()).isLocked()) {
                if (stickerView.getCurrentSticker() instanceof TextSticker && edittext.getText().toString().length() > 0) {
                    // The width is stored in textSize, which every rebuild passes as the last
                    // argument of setShadowLayer.
                    this.textSize = width;

                    if (currentText != null && currentText.length() > 0) {
                        stickerView.replaceSticker(new TextSticker(this)
                                .setText(currentText)
                                .setShadowLayer(5.0F, 0.0F, shadowProgress / 5, textSize)
                                .setTypeface(typeface)
                                .setTextAlign(textAlignment)
                                .setFontFile(fontFileName)
                                .setColors(fillColor, strokeColor)
                                .setTextColor(textColor).resizeText());
                    } else {
                        stickerView.replaceSticker(new TextSticker(this)
                                .setText(getResources().getString(R.string.default_text))
                                .setShadowLayer(5.0F, 0.0F, shadowProgress / 5, textSize)
                                .setTypeface(typeface)
                                .setTextAlign(textAlignment)
                                .setFontFile(fontFileName)
                                .setColors(fillColor, strokeColor)
                                .setTextColor(textColor).resizeText());
                    }
                    applyTextShadow();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadTemplateConfig(int saveId, String itemName) {
        try {
            fontNames = new ArrayList<>();
            StickerHelper loadHelper = new StickerHelper();
            InputStream input = getResources().openRawResource(R.raw.logo_stickers);
            // The reader is given an 8-character buffer, and each line is rejoined with a newline.
            // On any read or parse failure, the stack trace is printed and tabAdapter keeps its
            // previous value.
            BufferedReader r = new BufferedReader(new InputStreamReader(input, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = r.readLine()) != null) {
                sb.append(line + "\n");
            }
            input.close();
            String result = sb.toString();
            templateData = loadHelper.fromJson(result, CategoriesResponse.class);
            tabAdapter = new LogoStickerBuilder(this, templateData, itemName, stickerView, saveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only while isFirstTime is true. offsetX2 selects the source: 1 is a resource or URL, 3
     * a file path or URL, 4 a file path loaded through ImageLoader, and any other value a saved
     * template. With colorIndex 1 the default background sticker is added first.
     */
    private void loadFromIntent(Intent intent, int colorIndex) {
        try {
            if (intent.getExtras() != null) {
                offsetX2 = intent.getExtras().getInt(ImageHelper.idKey);
                selectedIndex = 0;
                if (isFirstTime) {
                    if (offsetX2 == 1) {
                        if (colorIndex == 1) {
                            ImageHelper.sizeIndex = 10;
                            stickerView.addSticker(new DrawableSticker(ImageHelper.loadLargeDrawable(this, R.drawable.default_background, 4)));
                        }
                        ImageHelper.colorIndex = colorIndex;
                        fontName = intent.getExtras().getString(ImageHelper.currentImageName);
                        imageUrl = fontName;
                        // Names containing "http" are fetched remotely. Any other name is parsed
                        // as a resource id, and a name that is not a number throws and ends the
                        // load in the outer catch.
                        if (fontName != null && fontName.contains("http")) {
                            loadStickerImage(colorIndex, offsetX2);
                        } else {
                            if (colorIndex == 2) {
                                if (fontName != null && fontName.length() > 0) {
                                    ImageHelper.currentLogoId = fontName;
                                    // Decoded from the resource id at a requested size of 220x220.
                                    loadedBitmap = ImageHelper.decodeSampledResource(getResources(), Integer.parseInt(fontName), 220, 220);
                                    setStickerBitmap(loadedBitmap);
                                }
                            } else {
                                String positionKey = intent.getExtras().getString(ImageHelper.positionKey);
                                int saveId = intent.getExtras().getInt(ImageHelper.saveIdKey);
                                String itemName = intent.getExtras().getString(ImageHelper.itemNameKey);
                                // A missing position key throws here, and the outer catch stops
                                // the load. Only "4", in any case, loads the template JSON.
                                if (positionKey.equalsIgnoreCase("4")) {
                                    loadTemplateConfig(saveId, itemName);
                                } else {
                                    imageUrl = fontName;
                                    Drawable d = ImageHelper.loadLargeDrawable(this, Integer.parseInt(fontName), 3);
                                    // The drawable is assumed to be a BitmapDrawable. Any other
                                    // type throws, and no sticker is added.
                                    backgroundDrawable = new BitmapDrawable(getResources(), ((BitmapDrawable) d).getBitmap());
                                    stickerView.addSticker(new DrawableSticker(backgroundDrawable));
                                }
                            }
                        }
                    } else if (offsetX2 == 3) {
                        if (colorIndex == 1) {
                            ImageHelper.sizeIndex = 10;
                            stickerView.addSticker(new DrawableSticker(ImageHelper.loadLargeDrawable(this, R.drawable.default_background, 4)));
                        }
                        ImageHelper.colorIndex = colorIndex;
                        fontName = intent.getExtras().getString(ImageHelper.currentImageName);
                        if (fontName != null && fontName.contains("http")) {
                            // The stickerAdded guard takes a pre-load snapshot for undo only once.
                            // A second snapshot after loading records the new state.
                            if (!stickerAdded && currentStickerIndex < stickerView.stickers.size()) {
                                recordHistory(stickerView.stickers.get(currentStickerIndex), 2, true);
                                undoText.setEnabled(true);
                                undoText.setAlpha(1f);
                                stickerAdded = true;
                            }
                            loadStickerImage(colorIndex, offsetX2);
                            if (currentStickerIndex < stickerView.stickers.size()) {
                                recordHistory(stickerView.stickers.get(currentStickerIndex), 2, true);
                                undoText.setEnabled(true);
                                undoText.setAlpha(1f);
                            }
                        } else if (fontName != null && fontName.length() > 0) {
                            // A file that cannot be decoded gives null. addBitmapSticker then adds
                            // nothing.
                            loadedBitmap = BitmapFactory.decodeFile(fontName);
                            if (colorIndex == 2) {
                                ImageHelper.currentLogoId = fontName;
                                setStickerBitmap(loadedBitmap);
                            } else {
                                imageUrl = fontName;
                                addBitmapSticker(loadedBitmap);
                            }
                        }
                    } else if (offsetX2 == 4) {
                        if (colorIndex == 1) {
                            ImageHelper.sizeIndex = 10;
                            stickerView.addSticker(new DrawableSticker(ImageHelper.loadLargeDrawable(this, R.drawable.default_background, 4)));
                        }
                        ImageHelper.colorIndex = colorIndex;
                        fontName = intent.getExtras().getString(ImageHelper.currentImageName);
                        ImageHelper.currentLogoId = fontName;
                        // This overwrites the shared key name. Every later read of
                        // ImageHelper.saveIdKey in the process, including the ones in this method,
                        // uses "10".
                        ImageHelper.saveIdKey = "10";
                        if (fontName != null && fontName.length() > 0 && ImageHelper.isActivityAlive(this)) {
                            // fontName is a local path here, so it is given the file scheme. Both
                            // caches are skipped and the size is capped at 350x350, so each pick
                            // is decoded fresh.
                            ImageLoader.with(this).load("file://" + fontName).asBitmap().skipMemoryCache(true)
                                    .diskCacheStrategy(CacheStrategy.NONE).override(350, 350).into(new ImageTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, LoadAnimation glideAnimation) {
                                    if (bitmap != null) {
                                        loadedBitmap = bitmap;
                                        if (colorIndex == 1) {
                                            // Posted 100 ms later on mainHandler, so it runs after
                                            // the default background sticker added synchronously
                                            // above.
                                            mainHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    addBitmapSticker(loadedBitmap);
                                                }
                                            }, 100L);
                                        } else {
                                            if (!stickerAdded && currentStickerIndex < stickerView.stickers.size()) {
                                                recordHistory(stickerView.stickers.get(currentStickerIndex), 2, true);
                                                undoText.setEnabled(true);
                                                undoText.setAlpha(1f);
                                                stickerAdded = true;
                                            }
                                            setStickerBitmap(bitmap);
                                            if (currentStickerIndex < stickerView.stickers.size()) {
                                                recordHistory(stickerView.stickers.get(currentStickerIndex), 2, true);
                                                undoText.setEnabled(true);
                                                undoText.setAlpha(1f);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        // sizeIndex starts at 5 and changes to 10 once the first image layer uses
                        // the default background.
                        fontNames = new ArrayList<>();
                        ImageHelper.sizeIndex = 5;
                        templateIndex = intent.getExtras().getInt(ImageHelper.saveIdKey);
                        fromTextTab = true;

                        // Template 1 is mapped to 0, so both load the same sticker groups.
                        if (templateIndex == 1) {
                            templateIndex = 0;
                        }

                        effectList = stickerPresenter.loadStickers(templateIndex);
                        if (effectList != null && effectList.size() > 0) {
                            for (int i = 0; i < effectList.size(); i++) {
                                if (effectList.get(i).getStickers() != null && effectList.get(i).getStickers().size() > 0) {
                                    for (int j = 0; j < effectList.get(i).getStickers().size(); j++) {
                                        // A layer index of 1 marks an image layer; every other
                                        // item is treated as text. The first image item gets the
                                        // default background drawable, and later ones use their
                                        // own thumbnail bitmap.
                                        if (((OverlayItem) effectList.get(i).getStickers().get(j)).getLayerIndex() == 1) {
                                            if (j == 0) {
                                                horizontalOffset = 1;
                                                currentDrawable = ((OverlayItem) effectList.get(i).getStickers().get(j)).getBackground();
                                                imageSource = ((OverlayItem) effectList.get(i).getStickers().get(j)).getLabel();
                                                ImageHelper.sizeIndex = 10;
                                                canvasBitmap = ((BitmapDrawable) ImageHelper.loadLargeDrawable(this, R.drawable.default_background, 4)).getBitmap();
                                                backgroundDrawable = new BitmapDrawable(getResources(), canvasBitmap);
                                                imageSticker = new DrawableSticker(backgroundDrawable);
                                                stickerView.addSticker(imageSticker);
                                            } else {
                                                canvasBitmap = ((BitmapDrawable) ((OverlayItem) effectList.get(i).getStickers().get(j)).getThumbnail()).getBitmap();
                                                backgroundDrawable = new BitmapDrawable(getResources(), canvasBitmap);
                                                imageSticker = new DrawableSticker(backgroundDrawable);
                                                stickerView.addSticker(imageSticker);
                                            }
                                            captureStickerMatrix(i, j);
                                        } else {
                                            autoApply = true;
                                            firstRun = false;
                                            // Items whose caption is empty after trimming add no
                                            // sticker and no text item.
                                            if (((OverlayItem) effectList.get(i).getStickers().get(j)).getCaption().trim() != null
                                                    && ((OverlayItem) effectList.get(i).getStickers().get(j)).getCaption().trim().length() > 0) {
                                                if (((OverlayItem) effectList.get(i).getStickers().get(j)).getTag() != null
                                                        && !((OverlayItem) effectList.get(i).getStickers().get(j)).getTag().equalsIgnoreCase("null")) {
                                                    typeface = Typeface.createFromAsset(getResources().getAssets(),
                                                            ((OverlayItem) effectList.get(i).getStickers().get(j)).getTag());
                                                } else {
                                                    typeface = Typeface.createFromAsset(getResources().getAssets(), "BaarAntroposDisplay.ttf");
                                                }
                                                currentText = ((OverlayItem) effectList.get(i).getStickers().get(j)).getCaption().trim();
                                                fillColor = ((OverlayItem) effectList.get(i).getStickers().get(j)).getTextColor();
                                                strokeColor = ((OverlayItem) effectList.get(i).getStickers().get(j)).getBackgroundColor();
                                                shadowProgress = (int) ((OverlayItem) effectList.get(i).getStickers().get(j)).getSkew();
                                                // The file name field holds the size and the font
                                                // name field holds the color, both as decimal
                                                // strings. A value that does not parse throws, and
                                                // the outer catch ends the whole template load.
                                                textSize = Integer.parseInt(((OverlayItem) effectList.get(i).getStickers().get(j)).getFileName());
                                                textColor = Integer.parseInt(((OverlayItem) effectList.get(i).getStickers().get(j)).getFontName());
                                                fontFileName = ((OverlayItem) effectList.get(i).getStickers().get(j)).getTag().toString().trim();
                                                // layerCounter starts at -1, so the first text layer
                                                // gets edit index 0, the next 1, and so on.
                                                editIndex = ++layerCounter;
                                                // A font name of "0" means no color was stored, so
                                                // black is used.
                                                if (!((OverlayItem) effectList.get(i).getStickers().get(j)).getFontName().equalsIgnoreCase("0")
                                                        && !((OverlayItem) effectList.get(i).getStickers().get(j)).getFontName().isEmpty()) {
                                                    textColor = Integer.parseInt(((OverlayItem) effectList.get(i).getStickers().get(j)).getFontName().toString());
                                                } else {
                                                    textColor = Color.BLACK;
                                                }
                                                // A stored fill or stroke of 0 falls back to the
                                                // text color. The same applies to the stroke color
                                                // below.
                                                if (fillColor == 0) {
                                                    this.fillColor = textColor;
                                                }
                                                if (strokeColor == 0) {
                                                    this.strokeColor = textColor;
                                                }

                                                // Template text is built with a shadow radius of 0,
                                                // while the edit rebuilders use 5.
                                                textSticker = new TextSticker(this)
                                                        .setText(currentText)
                                                        .setShadowLayer(0.0F, 0.0F, shadowProgress / 5, textSize)
                                                        .setTypeface(typeface)
                                                        .setFontFile(((OverlayItem) effectList.get(i).getStickers().get(j)).getTag())
                                                        .setStroke((int) ((OverlayItem) effectList.get(i).getStickers().get(j)).getScale(), textColor)
                                                        .setTextColor(textColor).setColors(fillColor, strokeColor).resizeText();
                                                stickerView.addSticker(textSticker);
                                                captureStickerMatrix(i, j);
                                                // Each text layer gets a locked list entry with its
                                                // caption and no thumbnail.
                                                OverlayItem item = new OverlayItem();
                                                item.setLocked(true);
                                                item.setCaption(((OverlayItem) effectList.get(i).getStickers().get(j)).getCaption().trim());
                                                item.setThumbnail(null);
                                                textItems.add(item);
                                            }
                                        }
                                    }

                                }
                            }

                            // entry that lets the user add a new text layer
                            if (!firstRun) {
                                OverlayItem item = new OverlayItem();
                                item.setLocked(true);
                                item.setCaption("+ Add Text");
                                item.setThumbnail(null);
                                textItems.add(item);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
