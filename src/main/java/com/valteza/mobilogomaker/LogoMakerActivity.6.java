package com.valteza.mobilogomaker;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import com.valteza.mobilogomaker.fragment.LayerFragment;
import com.valteza.mobilogomaker.sticker.StickerView;
import com.valteza.mobilogomaker.utils.CenterLockHorizontalScrollview;
import com.valteza.mobilogomaker.utils.KeyboardEditText;
import java.util.ArrayList;
import java.util.List;

import unnamed.aa;
import unnamed.gu;
import unnamed.hf;
import unnamed.ColorSwatchAdapter;
import unnamed.DrawableSticker;
import unnamed.ImageHelper;
import unnamed.OverlayItem;
import unnamed.Sticker;
import unnamed.TextSticker;
import unnamed.ThumbnailAdapter;

public class LogoMakerActivity extends FragmentActivity implements TextWatcher, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, StickerView.StickerListener {

    @BindView(R.id.sticker_view)
    public StickerView stickerView;

    @BindView(R.id.undo_text)
    public ImageView undoText;

    @BindView(R.id.edittext)
    public KeyboardEditText edittext;

    @BindView(R.id.add_text_rv)
    public RecyclerView addTextRecyclerView;

    public LayerFragment layerFragment;
    public ArrayList<OverlayItem> layerItems;
    public ArrayList<OverlayItem> textItems;
    public ArrayList<OverlayItem> drawableItems;

    public boolean customCrop;
    public boolean isRefreshPending;

    public int textSize, textColor, strokeColor, horizontalOffset, drawableIndex, maxStickers, fillColor;
    public int alignmentMode = 1 ;
    /**
     * maxAlpha 255 is full opacity, used by applyColorFill for any non-zero opacity.
     */
    public int currentStickerIndex2 = 0, defaultStep = 5, defaultShadowColor = 0xAA011400, maxAlpha = 255;
    public int activeIndex = 0, defaultLevel = 4, editIndex = 0, selectedIndex;
    /**
     * firstRun stays true until saveTextInput adds the first caption's layer.
     */
    public boolean isDrawing = false, autoApply, stickerAdded, fromTextTab, textStickerReady, pendingRefresh, firstRun = true;
    public int shadowProgress = 0, strokeProgress = 0;
    /**
     * As a static field this index is shared by every instance and outlives a recreated activity
     * within the process.
     */
    public static int currentStickerIndex = 0;

    public Bitmap blurBitmap = null, baseBitmap = null, quinaryBitmap = null, filledBitmap = null;
    public Typeface typeface;

    public String currentText, fontFileName = "BaarAntroposDisplay.ttf", imageUrl;

    public LinearLayoutManager layoutManager, horizontalLayoutManager, fontLayoutManager, textLayoutManager;

    @BindView(R.id.first_tab_parent)
    RelativeLayout firsTabParent;

    @BindView(R.id.second_tab_parent)
    RelativeLayout secondTabParent;

    @BindView(R.id.third_tab_parent)
    LinearLayout thirdTabParent;

    @BindView(R.id.fourth_tab_parent)
    LinearLayout forthTabParent;

    @BindView(R.id.imageView2)
    ImageView refreshImg;

    @BindView(R.id.tab_1)
    ImageView tab1;

    @BindView(R.id.tab_2)
    ImageView tab2;

    @BindView(R.id.tab_3)
    ImageView tab3;

    @BindView(R.id.tab_4)
    ImageView tab4;

    @BindView(R.id.tab_5)
    ImageView tab5;

    @BindView(R.id.opacity_seekbar)
    SeekBar opacitySeekbarTab1;

    @BindView(R.id.opacitystyle_seekbar)
    SeekBar opacity_style_seekbar_tab1;

    @BindView(R.id.colorScrollView)
    CenterLockHorizontalScrollview colorScrollViewTab1;

    @BindView(R.id.blurScrollView)
    CenterLockHorizontalScrollview blurScrollViewTab1;


    @BindView(R.id.shadow_seekbar)
    public SeekBar shadowSeekbarTab1;

    @BindView(R.id.shadowScrollView)
    CenterLockHorizontalScrollview shadowScrollViewTab1;

    @BindView(R.id.stokesScrollView)
    CenterLockHorizontalScrollview stokesScrollViewTab;


    @BindView(R.id.stokesseekbar)
    public SeekBar stokesSeekbarTab1;

    @BindView(R.id.trasparent_imageView2)
    ImageView transTab1;


    @BindView(R.id.black_trans_imageView2_1)
    ImageView blackTransTab1;


    @BindView(R.id.waterColorScrollView)
    CenterLockHorizontalScrollview waterColorScrollViewTab1;


    @BindView(R.id.white_trans_imageView2_1)
    ImageView whiteTransTab1;


    @BindView(R.id.textureScrollView)
    CenterLockHorizontalScrollview textureScrollViewTab1;


    private ColorSwatchAdapter colorAdapter, shadowAdapter, stokesAdapter;

    /**
     * This holds only 0 or maxAlpha, mirroring the alpha set on the sticker.
     */
    private float alphaFraction = 0;
    public int colorMode;
    public int offsetX2;

    private boolean firstLoad = true, hasPendingUpdate = false, editStarted = false, colorPanelOpen, isBackgroundVisible=true ;
    public List<Sticker> stickerList;

    public MotionEvent lastTouchEvent;
    private ArrayList<Drawable> drawableCache;
    public ThumbnailAdapter layerAdapter;

    private Sticker currentLayer;

    private Layout.Alignment textAlignment = Layout.Alignment.ALIGN_CENTER;

    /**
     * The arguments are View visibility constants, applied in order to the stroke strip, the
     * shadow seekbar and the stroke seekbar.
     */
    private void setEffectVisibility(int view1, int view2, int view3) {
        stokesScrollViewTab.setVisibility(view1);
        shadowSeekbarTab1.setVisibility(view2);
        stokesSeekbarTab1.setVisibility(view3);
    }

    /**
     * t1 to t5 are tab icon drawable resources. p1 to p4 are the visibilities of the four tab
     * panels.
     */
    private void setTabState(int t1, int t2, int t3, int t4, int t5, int p1, int p2, int p3, int p4, int visibility) {
        tab1.setImageResource(t1);
        tab2.setImageResource(t2);
        tab3.setImageResource(t3);
        tab4.setImageResource(t4);
        tab5.setImageResource(t5);

        firsTabParent.setVisibility(p1);
        secondTabParent.setVisibility(p2);
        thirdTabParent.setVisibility(p3);
        forthTabParent.setVisibility(p4);
    }

    private void updateTabLayout(boolean updatePadding) {
        // Nothing changes while a refresh is pending.
        if (!isRefreshPending) {
            if (!updatePadding) {
                showTabContent(updatePadding);
            } else {
                showTabContent(updatePadding);
            }
        }
    }

    /**
     * alignmentMode 2 shows texture, 3 blur and 4 watercolor; any other value shows the color
     * strip. Exactly one strip is visible, and padding adds right padding (15, or 10 for
     * watercolor).
     */
    private void showTabContent(boolean padding) {
        if(alignmentMode == 2) {
            if(!padding) {
                refreshImg.setVisibility(View.VISIBLE);
                textureScrollViewTab1.setPadding(0, 0, 0, 0);
            } else {
                refreshImg.setVisibility(View.VISIBLE);
                textureScrollViewTab1.setPadding(0, 0, 15, 0);
            }
            textureScrollViewTab1.setVisibility(View.VISIBLE);
            blurScrollViewTab1.setVisibility(View.GONE);
            colorScrollViewTab1.setVisibility(View.GONE);
            waterColorScrollViewTab1.setVisibility(View.GONE);
        } else if (alignmentMode == 3) {
            if(!padding) {
                refreshImg.setVisibility(View.VISIBLE);
                blurScrollViewTab1.setPadding(0, 0, 0, 0);
            } else {
                refreshImg.setVisibility(View.VISIBLE);
                blurScrollViewTab1.setPadding(0, 0, 15, 0);
            }
            textureScrollViewTab1.setVisibility(View.GONE);
            blurScrollViewTab1.setVisibility(View.VISIBLE);
            colorScrollViewTab1.setVisibility(View.GONE);
            waterColorScrollViewTab1.setVisibility(View.GONE);
        } else if (alignmentMode == 4) {
            if(!padding) {
                refreshImg.setVisibility(View.VISIBLE);
                waterColorScrollViewTab1.setPadding(0, 0, 0, 0);
            } else {
                refreshImg.setVisibility(View.VISIBLE);
                waterColorScrollViewTab1.setPadding(0, 0, 10, 0);
            }
            textureScrollViewTab1.setVisibility(View.GONE);
            waterColorScrollViewTab1.setVisibility(View.VISIBLE);
            colorScrollViewTab1.setVisibility(View.GONE);
            blurScrollViewTab1.setVisibility(View.GONE);
        } else {
            refreshImg.setVisibility(View.VISIBLE);
            textureScrollViewTab1.setVisibility(View.GONE);
            blurScrollViewTab1.setVisibility(View.GONE);
            colorScrollViewTab1.setVisibility(View.VISIBLE);
            waterColorScrollViewTab1.setVisibility(View.GONE);
        }
    }

    public void applyImageResource(int resid) {
        try {
            // The decode is sampled against a 100 x 100 bound. Fill comes from the left edge's
            // middle pixel and stroke from the top edge's middle pixel, both with alpha forced to
            // 255. For a 100 x 100 result these are (0, 50) and (50, 0).
            quinaryBitmap = ImageHelper.decodeSampledResource(getResources(), resid, 100, 100);
            if (quinaryBitmap != null) {
                int pixel1 = quinaryBitmap.getPixel(0, quinaryBitmap.getHeight() / 2);
                int r1 = Color.red(pixel1);
                int g1 = Color.green(pixel1);
                int b1 = Color.blue(pixel1);

                int pixel2 = quinaryBitmap.getPixel(quinaryBitmap.getWidth() / 2, 0);
                strokeColor = Color.argb(255, Color.red(pixel2), Color.green(pixel2), Color.blue(pixel2));
                fillColor = Color.argb(255, r1, g1, b1);

                // The size check comes before get(), so the index is never used past the end of
                // layerItems. The text sticker is rebuilt only for a locked layer, a selected
                // TextSticker and non-empty input.
                if (layerItems.size() > findCurrentStickerIndex() && layerItems.get(findCurrentStickerIndex()).isLocked()
                        && stickerView.getCurrentSticker() instanceof TextSticker && edittext.getText().toString().length() > 0) {
                    textColor = resid;
                    if (currentText != null && currentText.length() > 0) {
                        stickerView.replace(new TextSticker(this)
                                .setText(currentText)
                                .setFontName(fontFileName)
                                .setTypeface(typeface)
                                .setTextAlign(textAlignment)
                                .setColors(fillColor, strokeColor)
                                .setTextColor(textColor)
                                .resizeText()); // Create a TextSticker based on current text attributes
                    } else {
                        // With no current text, the replacement shows the default name string.
                        stickerView.replace(new TextSticker(this)
                                .setText(getResources().getString(R.string.myName)) // Default text if no current text
                                .setColors(fillColor, strokeColor)
                                .setTypeface(typeface)
                                .setTextAlign(textAlignment)
                                .setFontName(fontFileName)
                                .setTextColor(textColor)
                                .resizeText());
                    }
                    // The replacement chain has no setShadow, so the shadow is applied after the
                    // replace.
                    applyTextShadow();
                }
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so earlier colors stay in place.
            e.printStackTrace();
        }
    }

    public void applyColorFill(int colorIndex, int mode) {
        try {
            // The three transparency swatches lose their selected look before the new fill.
            transTab1.setBackgroundResource(0);
            transTab1.setPadding(0, 0, 0, 0);
            blackTransTab1.setImageResource(R.drawable.black_tr);
            blackTransTab1.setPadding(0, 0, 0, 0);
            whiteTransTab1.setImageResource(R.drawable.white_trans);
            whiteTransTab1.setPadding(0, 0, 0, 0);
            hasPendingUpdate = true;
            if (firstLoad) {
                selectedIndex = 0;
                if (layerItems.get(currentStickerIndex).isLocked()) {
                    // stickerAdded limits this pre-fill history entry to once. Later fills only
                    // record the state after the change at 335.
                    if (!stickerAdded) {
                        if (currentStickerIndex < stickerView.stickers.size()) {
                            recordHistory(stickerView.stickers.get(currentStickerIndex), 2, true);
                            undoText.setEnabled(true);
                            undoText.setAlpha(1.0f);
                            stickerAdded = true;
                        }
                    }

                    // These record the last color argument and mode for ImageHelper.
                    ImageHelper.logoCounter = colorIndex;
                    ImageHelper.colorIndex = mode;
                    if (stickerView.stickers.size() > currentStickerIndex) {
                        // Mode 1 treats colorIndex as a color int, and colorMode becomes 0. Any
                        // other mode treats colorIndex as a drawable resource id, and colorMode
                        // becomes 1.
                        if (mode == 1) {
                            colorMode = 0;
                            ColorDrawable colorDrawable = new ColorDrawable(colorIndex);
                            filledBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), colorDrawable);
                            setStickerBitmap(filledBitmap);
                        } else {
                            colorMode = 1;
                            // Alpha is restored to 255 before the white SRC_IN tint, so the tint
                            // covers the drawable at full opacity even after it was hidden.
                            stickerView.stickers.get(currentStickerIndex).getDrawable().setAlpha(255);
                            filledBitmap = ImageHelper.decodeSampledResource(getResources(), colorIndex, 200, 200);
                            stickerView.stickers.get(currentStickerIndex).getDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                            setStickerBitmap(filledBitmap);
                        }
                        // Any non-zero progress sets full maxAlpha, not the progress value. A
                        // progress of 40 gives alpha 255 here, while the block at 419 would give
                        // 40.
                        if (opacitySeekbarTab1.getProgress() == 0) {
                            alphaFraction = 0;
                            stickerView.stickers.get(currentStickerIndex).getDrawable().setAlpha(0);
                        } else {
                            alphaFraction = maxAlpha;
                            stickerView.stickers.get(currentStickerIndex).getDrawable().setAlpha(maxAlpha);
                        }
                        if (currentStickerIndex < stickerView.stickers.size()) {
                            recordHistory(stickerView.stickers.get(currentStickerIndex), 2, true);
                            undoText.setEnabled(true);
                            undoText.setAlpha(1.0f);
                        }
                    }
                }
                // The redraw is posted even when the layer is unlocked and nothing was filled.
                stickerView.postInvalidate();
            } else if (currentLayer.getDrawable().getLevel() != 2
                    && currentLayer.getDrawable().getLevel() != 0
                    && stickerView.getCurrentSticker() instanceof DrawableSticker) {
                // This branch runs only when firstLoad is false, the current sticker is a
                // DrawableSticker and its drawable level is neither 0 nor 2.
                int index = stickerView.getDrawableSticker().indexOf(stickerView.getCurrentSticker());
                for (int i = 0; i < drawableItems.size(); i++) {
                    // A drawable sticker at position index in getDrawableSticker() matches
                    // drawableItems entry index - 1. For example, the third drawable sticker
                    // (index 2) sets drawableIndex to 1. If nothing matches, drawableIndex keeps
                    // its earlier value.
                    if (stickerView.getCurrentSticker().getDrawable().getConstantState().equals(drawableItems.get(i).getShadow().getConstantState()) && i == index - 1) {
                        drawableIndex = i;
                    }
                }
                if (stickerView.stickers != null) {
                    for (int i = 0; i < stickerView.stickers.size(); i++) {
                        // Stickers are matched by drawable constant state and the last match wins.
                        // drawableCache must line up with stickers by position and hold
                        // BitmapDrawable entries; a cast failure lands in the outer catch.
                        if (stickerView.getCurrentSticker().getDrawable().getConstantState().equals(stickerView.stickers.get(i).getDrawable().getConstantState())) {
                            currentStickerIndex2 = i;
                            baseBitmap = ((BitmapDrawable) drawableCache.get(i)).getBitmap();
                        }
                    }
                }
                if (layerItems.get(currentStickerIndex2).isLocked()) {
                    ImageHelper.isEditing = true;
                    if (mode == 1) {
                        ColorDrawable colorDrawable = new ColorDrawable(colorIndex);
                        blurBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), colorDrawable);
                    } else {
                        blurBitmap = ImageHelper.decodeSampledResource(getResources(), colorIndex, 300, 300);
                    }
                    try {
                        if (baseBitmap != null && blurBitmap != null) {
                            baseBitmap = ImageHelper.applyMultiplyOverlay(stickerView.getCurrentSticker(), baseBitmap, blurBitmap);
                            if (baseBitmap != null) {
                                Drawable drawable = bitmapToDrawable(baseBitmap);
                                replaceStickerDrawable(drawable);
                            }
                        }
                    } catch (NumberFormatException e) {
                        if (imageUrl.contains("http")) {
                            if (ImageHelper.isActivityAlive(this)) {
                                aa.a(this)
                                        .a(imageUrl)
                                        .j()
                                        .a(350, 350)
                                        .a(new hf<Bitmap>() {
                                            @Override
                                            public void a(Bitmap bitmap, gu<? super Bitmap> animation) {
                                                baseBitmap = ImageHelper.applyMultiplyOverlay(stickerView.getCurrentSticker(), bitmap, blurBitmap);
                                                if (baseBitmap != null) {
                                                    Drawable drawable = bitmapToDrawable(baseBitmap);
                                                    replaceStickerDrawable(drawable);
                                                }
                                            }
                                        });
                            }
                        } else {
                            baseBitmap = ImageHelper.applyMultiplyOverlay(stickerView.getCurrentSticker(), baseBitmap, blurBitmap);
                            if (baseBitmap != null) {
                                Drawable drawable = bitmapToDrawable(baseBitmap);
                                replaceStickerDrawable(drawable);
                            }
                        }
                    }
                    if (layerAdapter != null) {
                        layerAdapter.notifyDataSetChanged();
                    }

                    if (stickerView.stickers.indexOf(stickerView.getCurrentSticker()) < stickerView.stickers.size()) {
                        if (stickerView.stickers.get(stickerView.stickers.indexOf(stickerView.getCurrentSticker())) != null) {
                            if (layerItems.get(stickerView.stickers.indexOf(stickerView.getCurrentSticker())).isLocked()) {
                                // This uses the style opacity seekbar progress as the alpha. An
                                // unlocked layer is hidden with alpha 0.
                                if (opacity_style_seekbar_tab1.getProgress() == 0) {
                                    stickerView.stickers.get(stickerView.stickers.indexOf(stickerView.getCurrentSticker())).getDrawable().setAlpha(0);
                                } else {
                                    stickerView.stickers.get(stickerView.stickers.indexOf(stickerView.getCurrentSticker())).getDrawable().setAlpha(opacity_style_seekbar_tab1.getProgress());
                                }
                            } else {
                                stickerView.stickers.get(stickerView.stickers.indexOf(stickerView.getCurrentSticker())).getDrawable().setAlpha(0);
                            }
                        }
                    }

                    // This second pass applies the main opacity seekbar to the sticker at the
                    // static currentStickerIndex. A null or unlocked layer gets alpha 0.
                    if (layerItems.get(currentStickerIndex) != null) {
                        if (layerItems.get(currentStickerIndex).isLocked()) {
                            if (opacitySeekbarTab1.getProgress() == 0) {
                                stickerView.stickers.get(currentStickerIndex).getDrawable().setAlpha(0);
                            } else {
                                stickerView.stickers.get(currentStickerIndex).getDrawable().setAlpha(opacitySeekbarTab1.getProgress());
                            }
                        } else {
                            stickerView.stickers.get(currentStickerIndex).getDrawable().setAlpha(0);
                        }
                    } else {
                        stickerView.stickers.get(currentStickerIndex).getDrawable().setAlpha(0);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void replaceStickerDrawable(Drawable drawable) {
        try {
            if (stickerView.getCurrentSticker() instanceof DrawableSticker) {
                // The old level is copied onto the new drawable because applyColorFill reads the
                // level to pick its branch. Levels 0 and 2 skip the overlay path.
                drawable.setLevel(stickerView.getCurrentSticker().getDrawable().getLevel());
                stickerView.replace(new DrawableSticker(drawable));
                // Removing at drawableIndex and re-adding there keeps the list length and the
                // layer's position, so the adapter order is unchanged.
                drawableItems.remove(drawableIndex);
                layerItems.get(currentStickerIndex2).setThumbnail(drawable);

                OverlayItem drawableItem = new OverlayItem();
                drawableItem.setShadow(drawable);
                drawableItem.setVisible(false);
                drawableItems.add(drawableIndex, drawableItem);
                if (layerAdapter != null) {
                    layerAdapter.setItems(drawableItems);
                }
                stickerView.refresh();
                onStickerEdited(stickerView.getCurrentSticker());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds the shadow and stroke swatch adapters off the main thread.
    class SetupTask extends AsyncTask<Void, Void, String> {
        private SetupTask() {}

        protected String runSetup(Void... params) {
            initShadowStrokeTabs();

            return "You are at PostExecute";
        }

        @Override
        protected String doInBackground(Void... params) {
            return runSetup(params);
        }

        protected void logResult(String result) {
            super.onPostExecute(result);
            Log.e("Set", "Successfully");
        }

        @Override
        protected void onPostExecute(String result) {
            logResult(result);
        }
    }

    // Sets up the color swatches and starts the shadow and stroke setup task.
    private void initColorTab() {
        colorAdapter = new ColorSwatchAdapter(this, ChangedHomeActivity.colors, colorScrollViewTab1, 1);
        colorScrollViewTab1.setAdapter(this, colorAdapter);
        textureScrollViewTab1.setVisibility(View.GONE);
        blurScrollViewTab1.setVisibility(View.GONE);
        colorScrollViewTab1.setVisibility(View.VISIBLE);

        // An AsyncTask instance can execute only once, so each call builds a new task.
        SetupTask task = new SetupTask();
        task.execute();
    }

    private void initShadowStrokeTabs() {
        // The shadow and stroke strips use the same palette and mode as the color strip.
        shadowAdapter = new ColorSwatchAdapter(this, ChangedHomeActivity.colors, shadowScrollViewTab1, 1);
        stokesAdapter = new ColorSwatchAdapter(this, ChangedHomeActivity.colors, stokesScrollViewTab, 1);
        shadowScrollViewTab1.setAdapter(this, shadowAdapter);
        stokesScrollViewTab.setAdapter(this, stokesAdapter);
    }

    /**
     * Method to save text input after editing.
     * Adds or updates text layers accordingly.
     */
    private void saveTextInput() {
        try {
            OverlayItem layerItem = new OverlayItem();
            OverlayItem textItem = new OverlayItem();

            if (textItems != null && textItems.size() > 0) {
                if (edittext.getText().toString().length() > 0) {
                    // The case-insensitive match finds the "+ Add Text" placeholder. The
                    // placeholder is replaced by the typed caption, and a fresh one is appended,
                    // so the placeholder stays last.
                    if (textItems.get(editIndex).getCaption().equalsIgnoreCase("+ add text")) {
                        textItems.remove(editIndex);
                        textItem.setLocked(true);
                        // Whitespace runs collapse to one space and the ends are trimmed, so "  Hi
                        // there " becomes "Hi there".
                        textItem.setCaption(edittext.getText().toString().replaceAll("\\s+", " ").trim());
                        textItem.setThumbnail(null);
                        textItems.add(editIndex, textItem);

                        OverlayItem addTextItem = new OverlayItem();
                        addTextItem.setLocked(true);
                        addTextItem.setCaption("+ Add Text");
                        addTextItem.setThumbnail(null);
                        textItems.add(addTextItem);

                        layerItem.setLocked(true);
                        layerItem.setCaption(edittext.getText().toString().replaceAll("\\s+", " ").trim());
                        layerItem.setThumbnail(null);
                        layerItems.add(layerItem);
                        currentStickerIndex2 = layerItems.indexOf(layerItem);
                    } else {
                        // This finds the text sticker whose text equals the current one, ignoring
                        // case. Only the compared sticker's text is trimmed. The layer at that
                        // sticker index is then replaced and keeps its locked flag.
                        for (int i = 0; i < stickerView.stickers.size(); i++) {
                            if (stickerView.getCurrentSticker() instanceof TextSticker) {
                                if (stickerView.stickers.get(i) instanceof TextSticker) {
                                    if (((TextSticker) stickerView.getCurrentSticker()).getText().toString().equalsIgnoreCase(((TextSticker) stickerView.stickers.get(i)).getText().toString().trim())) {
                                        currentStickerIndex2 = i;
                                    }
                                }
                            }
                        }

                        textItems.remove(editIndex);
                        textItem.setLocked(true);
                        textItem.setCaption(edittext.getText().toString().replaceAll("\\s+", " ").trim());
                        textItem.setThumbnail(null);
                        textItems.add(editIndex, textItem);

                        layerItem.setLocked(layerItems.get(currentStickerIndex2).isLocked());
                        layerItem.setCaption(edittext.getText().toString().replaceAll("\\s+", " ").trim());
                        layerItem.setThumbnail(null);
                        layerItems.remove(currentStickerIndex2);
                        layerItems.add(currentStickerIndex2, layerItem);
                    }
                } else {
                    // Empty input changes no items. It only resyncs currentStickerIndex2 with the
                    // selected sticker.
                    currentStickerIndex2 = stickerView.stickers.indexOf(stickerView.getCurrentSticker());
                }
            } else {

                if(!isBackgroundVisible) {
                    textItems.remove(editIndex);
                }
                if (edittext.getText().toString().length() > 0) {
                    textItem.setLocked(true);
                    textItem.setCaption(edittext.getText().toString().replaceAll("\\s+", " ").trim());
                    textItem.setThumbnail(null);
                    textItems.add(editIndex, textItem);

                }
            }

            // This runs once. It appends the placeholder and a layer for the first caption, then
            // clears firstRun.
            if (firstRun) {
                OverlayItem addTextItem = new OverlayItem();
                addTextItem.setLocked(true);
                addTextItem.setCaption("+ Add Text");
                addTextItem.setThumbnail(null);
                textItems.add(addTextItem);

                firstRun = false;
                layerItem.setLocked(true);
                layerItem.setCaption(edittext.getText().toString().replaceAll("\\s+", " ").trim());
                layerItem.setThumbnail(null);
                layerItems.add(layerItem);
                currentStickerIndex2 = layerItems.indexOf(layerItem);
            }

            // A new sticker is added only before any edit has started, or when no text sticker
            // remains.
            if (!editStarted || stickerView.getTextSticker().size() == 0) {
                addDefaultTextSticker();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addDefaultTextSticker() {
        // Stickers are added only while the text list is hidden. startTextEdit hides it before
        // calling here. The ready flags are set either way.
        if (addTextRecyclerView.getVisibility() == View.GONE) {
            if (currentText != null && currentText.length() > 0) {
                stickerView.addSticker(new TextSticker(this)
                        .setText(currentText)
                        .setColors(fillColor, strokeColor)
                        .setShadow(5.0f, 0.0f, shadowProgress / 5, textSize)
                        .setFontName(fontFileName)
                        .setTypeface(typeface)
                        .setTextColor(textColor)
                        .resizeText());
            } else {
                // With no current text, the seekbars, colors and font are reset to the defaults
                // before the default-name sticker is built.
                shadowSeekbarTab1.setProgress(0);
                stokesSeekbarTab1.setProgress(0);
                textColor = Color.argb(255, 0, 0, 0);
                fillColor = Color.argb(255, 0, 0, 0);
                strokeColor = Color.argb(255, 0, 0, 0);
                textSize = Color.argb(255, 0, 0, 0);
                shadowProgress = 0;
                strokeProgress = 0;
                // The font file name and typeface are set together, so the sticker's font name
                // matches the loaded face.
                typeface = Typeface.createFromAsset(getAssets(), "BaarAntroposDisplay.ttf");
                fontFileName = "BaarAntroposDisplay.ttf";
                stickerView.addSticker(new TextSticker(this)
                        .setText(getResources().getString(R.string.myName))
                        .setTypeface(typeface)
                        .setFontName(fontFileName)
                        .setColors(fillColor, strokeColor)
                        .setShadow(0.0f, 0.0f, shadowProgress / 5, textSize)
                        .setTextColor(textColor)
                        .resizeText());
            }
        }
        textStickerReady = true;
        pendingRefresh = false;
    }

    public void startTextEdit(boolean isVisible, int position) {
        // Text stickers are selected when editing is already active or exactly one text sticker
        // exists.
        if (stickerView.isTextEditing() || stickerView.getTextSticker().size() == 1) {
            selectTextStickers();
        }

        isDrawing = true;
        fromTextTab = false;
        customCrop = false;
        this.colorPanelOpen = isVisible;

        edittext.setVisibility(View.VISIBLE);
        // The list must be hidden before addDefaultTextSticker at 658, or no sticker is added.
        addTextRecyclerView.setVisibility(View.GONE);
        ImageHelper.showKeyboard(this, edittext);
        edittext.setText(getResources().getString(R.string.myName));
        edittext.setSelection(edittext.getText().toString().length());

        if (autoApply) {
            // This checks the default name when autoApply is set, because the field was just
            // filled with it.
            isFontAvailable(edittext.getText().toString().trim());
        }

        // Clearing currentText makes addDefaultTextSticker take its default branch, which resets
        // the styles and seekbars.
        currentText = null;

        addDefaultTextSticker();

        // editIndex and editStarted are set after the sticker is added. saveTextInput then uses
        // them to pick the item to replace and to skip a second add.
        editIndex = position;
        editStarted = true;
    }


}
