package com.valteza.mobilogomaker;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.valteza.mobilogomaker.sticker.StickerView;
import com.valteza.mobilogomaker.utils.CenterLockHorizontalScrollview;
import com.valteza.mobilogomaker.utils.KeyboardEditText;
import java.util.ArrayList;
import java.util.List;
import unnamed.DrawableSticker;
import unnamed.ImageHelper;
import unnamed.OverlayItem;
import unnamed.Sticker;
import unnamed.TextLayerAdapter;
import unnamed.TextSticker;
import unnamed.ThumbnailAdapter;

public class LogoMakerActivity extends FragmentActivity implements TextWatcher, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, StickerView.StickerListener {
    @BindView(R.id.canvas)
    RelativeLayout canvas;
    @BindView(R.id.stickerView)
    public StickerView stickerView;
    @BindView(R.id.opacity_style_seekbar_tab1)
    SeekBar opacity_style_seekbar_tab1;
    @BindView(R.id.opacity_seekbar_tab)
    SeekBar opacitySeekbarTab1;
    @BindView(2131755437)
    public SeekBar shadowSeekbarTab1;
    @BindView(2131755438)
    public SeekBar stokesSeekbarTab1;
    @BindView(R.id.style_recycler_view)
    public RecyclerView styleRecyclerView;
    @BindView(R.id.tab_style)
    TextView styleTab1;
    @BindView(R.id.tab_background)
    TextView backgroundTab1;
    @BindView(R.id.background_options_tab)
    RelativeLayout backgroundOptionsLay;
    @BindView(R.id.refresh_button)
    ImageView refreshImg;

    @BindView(R.id.add_text_recycler_view)
    public RecyclerView addTextRecyclerView;
    @BindView(R.id.panel_text_tag)
    TextView textTab;
    @BindView(R.id.edit_text)
    public KeyboardEditText edittext;
    @BindView(R.id.keyboard_tab)
    ImageView keyboardTab;
    @BindView(R.id.transparent_tv_tab1)
    TextView transparentTvTab1;
    @BindView(R.id.clear_image)
    ImageView whiteTransTab1;
    @BindView(R.id.clear_image1)
    ImageView blackTransTab1;
    @BindView(R.id.clear_image2)
    ImageView transTab1;
    public TextLayerAdapter addTextAdapter;
    public ThumbnailAdapter layerAdapter;
    public ArrayList<OverlayItem> layerItems, drawableItems, textItems;
    private ArrayList<OverlayItem> backgroundOptions;
    public Typeface typeface;
    public String currentText;
    /**
     * A fillColor or strokeColor of 0 counts as unset and falls back to textColor.
     */
    public int colorIndex, textColor, fillColor, strokeColor, textSize, horizontalOffset;
    public boolean isRefreshPending, autoApply, blurApplied;
    public LinearLayoutManager horizontalLayoutManager, verticalLayoutManager, fontLayoutManager, textLayoutManager;
    public MotionEvent lastTouchEvent;
    /**
     * Static, so every instance shares it. applyBackground and the background tab write to the
     * sticker at this index.
     */
    public static int currentStickerIndex = 0;
    private Handler mainHandler;
    @BindView(R.id.scrollViewTab1)
    CenterLockHorizontalScrollview colorScrollViewTab1;
    @BindView(R.id.scrollViewTab2)
    CenterLockHorizontalScrollview textureScrollViewTab1;
    @BindView(R.id.scrollViewTab3)
    CenterLockHorizontalScrollview blurScrollViewTab1;
    @BindView(R.id.scrollViewTab4)
    CenterLockHorizontalScrollview waterColorScrollViewTab1;
    @BindView(R.id.color_option_tab)
    TextView colorOptionTab1;
    @BindView(R.id.texture_option_tab)
    TextView textureOptionTab1;
    @BindView(R.id.watercolor_option_tab)
    TextView watercolorOptionTab1;
    @BindView(R.id.blur_option_tab)
    TextView blurOptionTab1;
    @BindView(R.id.font_scrollView)
    CenterLockHorizontalScrollview fontScrollViewTab;
    /**
     * alignmentMode starts at 1, the color option in updateOptionTabs.
     */
    public int maxStickers2 = 4, alignmentMode = 1;
    public int currentStickerIndex2 = 0;
    public List<Sticker> stickerList;

    public void refreshStyleList() {
        drawableItems = new ArrayList<>();
        // Starts at 1, so the sticker at index 0 never gets a thumbnail. Only DrawableSticker
        // entries are listed, so positions here need not match positions in stickerView.stickers.
        for (int i = 1; i < stickerView.stickers.size(); i++) {
            OverlayItem item = new OverlayItem();
            if (stickerView.stickers.get(i) instanceof DrawableSticker) {
                item.setShadow(stickerView.stickers.get(i).getDrawable());
                item.setVisible(false);
                drawableItems.add(item);
            }
        }
        // The adapter and its layout manager are set up on the first call only. Later calls just
        // swap in the new list.
        if (layerAdapter == null) {
            layerAdapter = new ThumbnailAdapter(this, drawableItems);
            styleRecyclerView.setAdapter(layerAdapter);
            styleRecyclerView.setLayoutManager(fontLayoutManager);
        } else {
            layerAdapter.setItems(drawableItems);
        }
    }

    /**
     * With false, the edit field is loaded from the current text sticker while the font panel is
     * open, or the text stickers are selected instead. With true, the style controls are loaded
     * from the matching locked text layer.
     */
    public void syncSelectedSticker(boolean addTextPanelRelativeLayout) {
        if (!addTextPanelRelativeLayout) {
            if (defaultScale == 2) {
                edittext.setVisibility(View.VISIBLE);
                addTextRecyclerView.setVisibility(View.GONE);
                if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    ImageHelper.showKeyboard(this, edittext);
                    currentText = ((TextSticker) stickerView.getCurrentSticker()).getText().trim().toString();
                    currentStickerIndex2 = layerItems.indexOf(currentText);
                    edittext.setText(currentText);
                    edittext.setSelection(currentText.length());
                } else {
                    selectTextStickers();
                }
            }
        } else {
            if (stickerView.stickers != null && stickerView.stickers.size() > 0) {
                for (int i = 0; i < stickerView.stickers.size(); i++) {
                    // Stickers are matched by their drawable's ConstantState, so drawables that
                    // share one state count as the same sticker. The loop keeps running, so a
                    // later match overwrites currentStickerIndex2.
                    if (stickerView.stickers.get(i) != null && stickerView.stickers.get(i).getDrawable() != null && stickerView.getCurrentSticker() != null &&
                            stickerView.getCurrentSticker().getDrawable() != null && stickerView.stickers.get(i).getDrawable().getConstantState().equals(stickerView.getCurrentSticker().getDrawable().getConstantState())) {
                        currentStickerIndex2 = i;
                        // Only layers marked locked have their text style copied back into the
                        // controls and the sticker. The size check keeps an index past the end of
                        // layerItems from being read.
                        if (layerItems.size() > currentStickerIndex2 && layerItems.get(currentStickerIndex2).isLocked()) {
                            if (stickerView.getCurrentSticker() instanceof TextSticker && stickerView.stickers.get(i) instanceof TextSticker) {
                                if (((TextSticker) stickerView.getCurrentSticker()).getText() != null && ((TextSticker) stickerView.stickers.get(i)).getText() != null) {
                                    // Texts are compared without case and without surrounding
                                    // whitespace, so "Logo " matches "logo".
                                    if (((TextSticker) stickerView.getCurrentSticker()).getText().toString().trim().equalsIgnoreCase(((TextSticker) stickerView.stickers.get(i)).getText().toString().trim())) {
                                        float shadowRadius = ((TextSticker) stickerView.getCurrentSticker()).getShadowRadius();
                                        int strokeProgressTemp = ((TextSticker) stickerView.getCurrentSticker()).getStrokeWidth();
                                        textColor = ((TextSticker) stickerView.getCurrentSticker()).getTextColor();
                                        fillColor = ((TextSticker) stickerView.getCurrentSticker()).getFillColor();
                                        strokeColor = ((TextSticker) stickerView.getCurrentSticker()).getStrokeColor();
                                        typeface = ((TextSticker) stickerView.getCurrentSticker()).getTypeface();
                                        int shadowCheck = ((TextSticker) stickerView.getCurrentSticker()).getShadowAlpha();
                                        currentText = ((TextSticker) stickerView.getCurrentSticker()).getText().trim().toString();
                                        currentStickerIndex2 = layerItems.indexOf(currentText);
                                        edittext.setText(currentText);
                                        edittext.setSelection(currentText.length());
                                        // The slider holds five steps per unit of shadow radius,
                                        // and the cast drops any fraction; a radius of 1.5 gives
                                        // progress 7 and a radius of 3 gives 15.
                                        shadowSeekbarTab1.setProgress((int) (shadowRadius * 5));
                                        shadowProgress = (int) (shadowRadius * 5);
                                        stokesSeekbarTab1.setProgress(strokeProgressTemp);
                                        // A zero shadow slider forces the shadow alpha to 0, so a
                                        // stored alpha cannot show a shadow of radius 0.
                                        if (shadowProgress == 0)
                                            shadowCheck = 0;
                                        if (autoApply)
                                            blurApplied = isValidString(currentText);
                                        strokeProgress = strokeProgressTemp;
                                        // A positive stroke width is drawn in the text color. A
                                        // width of 0 or less gets color 0.
                                        if (strokeProgressTemp > 0)
                                            ((TextSticker) stickerView.getCurrentSticker()).setStroke(strokeProgressTemp, textColor);
                                        else
                                            ((TextSticker) stickerView.getCurrentSticker()).setStroke(strokeProgressTemp, 0);
                                        // Unset colors fall back to the text color
                                        if (fillColor == 0)
                                            fillColor = textColor;
                                        if (strokeColor == 0)
                                            strokeColor = textColor;
                                        ((TextSticker) stickerView.getCurrentSticker()).setShadowLayer(5, 0, shadowRadius, shadowCheck);
                                        ((TextSticker) stickerView.getCurrentSticker()).setColors(fillColor, strokeColor);
                                        stickerView.postInvalidate();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public int defaultShadowColor = 0xAA011400, alignment = 1;
    /**
     * Set to 2 by showFontPanel and back to 1 by onStickerSelected. syncSelectedSticker(false)
     * only acts while it is 2.
     */
    public int defaultScale = 1;
    public boolean isDrawing = false;
    public int shadowProgress = 0;
    public int strokeProgress = 0;
    private boolean colorPanelOpen;
    private boolean firstLoad = true;

    /**
     * runSetup always returns a String, so the cast in onPostExecute holds.
     */
    class SetupTask extends AsyncTask {

        private SetupTask() {
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return runSetup((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            logResult((String) result);
        }

        protected String runSetup(Void... urls) {
            initShadowStrokeTabs();
            return "You are at PostExecute";
        }

        protected void logResult(String result) {
            super.onPostExecute(result);
            Log.e("Set", "Successfully");
        }
    }

    /**
     * 2 shows the style panel and 1 shows the background panel; other values change nothing. Any
     * exception is printed and swallowed, so the views changed before it keep their new state.
     */
    private void switchTab(int i) {
        try {
            if (i == 2) {
                prepareBackgroundPanel();
                // firstLoad is false for the style tab and true for the background tab, and it is
                // passed on to updateTabLayout.
                firstLoad = false;
                opacity_style_seekbar_tab1.setVisibility(View.VISIBLE);
                opacitySeekbarTab1.setVisibility(View.GONE);
                backgroundTab1.setTextColor(getResources().getColor(R.color.white));
                styleTab1.setTextColor(getResources().getColor(R.color.colorAccent));
                findViewById(R.id.background_scroll_lay).setVisibility(View.GONE);
                whiteTransTab1.setVisibility(View.GONE);
                blackTransTab1.setVisibility(View.GONE);
                transTab1.setVisibility(View.GONE);
                transparentTvTab1.setVisibility(View.GONE);
                blurOptionTab1.setText("BLUR");
                backgroundOptionsLay.setVisibility(View.GONE);
                styleRecyclerView.setVisibility(View.VISIBLE);
                updateTabLayout(firstLoad);
                // While the current sticker's layer is locked, its drawable alpha follows the
                // style opacity slider.
                if (stickerView.stickers.indexOf(stickerView.getCurrentSticker()) < stickerView.stickers.size() && stickerView.stickers.get(stickerView.stickers.indexOf(stickerView.getCurrentSticker())) != null && layerItems.get(stickerView.stickers.indexOf(stickerView.getCurrentSticker())).isLocked()) {
                    if (opacity_style_seekbar_tab1.getProgress() == 0)
                        stickerView.stickers.get(stickerView.stickers.indexOf(stickerView.getCurrentSticker())).getDrawable().setAlpha(0);
                    else
                        stickerView.stickers.get(stickerView.stickers.indexOf(stickerView.getCurrentSticker())).getDrawable().setAlpha(opacity_style_seekbar_tab1.getProgress());
                }
            } else if (i == 1) {
                int bgIndex = 0;
                prepareBackgroundPanel();
                firstLoad = true;
                opacity_style_seekbar_tab1.setVisibility(View.GONE);
                opacitySeekbarTab1.setVisibility(View.VISIBLE);
                backgroundTab1.setTextColor(getResources().getColor(R.color.colorAccent));
                styleTab1.setTextColor(getResources().getColor(R.color.white));
                findViewById(R.id.background_scroll_lay).setVisibility(View.VISIBLE);
                backgroundOptionsLay.setVisibility(View.VISIBLE);
                whiteTransTab1.setVisibility(View.VISIBLE);
                blackTransTab1.setVisibility(View.VISIBLE);
                transTab1.setVisibility(View.VISIBLE);
                transparentTvTab1.setVisibility(View.VISIBLE);
                blurOptionTab1.setText("BLUR BG");
                styleRecyclerView.setVisibility(View.GONE);
                updateTabLayout(firstLoad);
                // bgIndex ends on the last layer whose mode is "background", compared without
                // case. It stays 0 when there is none.
                for (int k = 0; k < layerItems.size(); k++) {
                    if (layerItems.get(k).getMode().equalsIgnoreCase("background"))
                        bgIndex = k;
                }
                if (stickerView.stickers.get(currentStickerIndex) != null && stickerView.stickers.size() > currentStickerIndex) {
                    // The background keeps the slider's opacity only when the slider is non-zero
                    // and the background layer is locked. Otherwise it is made fully transparent.
                    if (opacitySeekbarTab1.getProgress() != 0 && layerItems.get(bgIndex).isLocked())
                        stickerView.stickers.get(currentStickerIndex).getDrawable().setAlpha(opacitySeekbarTab1.getProgress());
                    else
                        stickerView.stickers.get(currentStickerIndex).getDrawable().setAlpha(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without autoApply, the keyboard opens and a default text sticker is added. With autoApply,
     * every text item is locked and the list is shown instead.
     */
    public void showFontPanel() {
        selectTextStickers();
        setTabState(2130837603, R.drawable.ic_tab_panel_text_selected, R.drawable.ic_tab_panel_color, R.drawable.ic_tab_panel_bg_icon,
                R.drawable.ic_tab_panel_bg, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        colorPanelOpen = false;
        isDrawing = true;
        ImageHelper.fontIndex = 3;
        if (!autoApply) {
            ImageHelper.showKeyboard(LogoMakerActivity.this, edittext);
            addDefaultTextSticker();
        } else {
            for (int i = 0; i < textItems.size(); i++) {
                textItems.get(i).setLocked(true);
            }
            showAddTextList();
        }
        textTab.setTextColor(ContextCompat.getColor(this, R.color.white));
        // The keyboard tab icon reflects whether the text list or the keyboard is in front.
        if (addTextRecyclerView.getVisibility() == View.VISIBLE)
            keyboardTab.setImageResource(R.drawable.ic_down_arrow);
        else keyboardTab.setImageResource(R.drawable.ic_keyboard);
        fontScrollViewTab.setVisibility(View.VISIBLE);
        // Set last, so the edit path in syncSelectedSticker only runs once the panel is fully set
        // up.
        defaultScale = 2;
    }

    public void onStickerSelected(final int index) {
        if (ImageHelper.isKeyboardVisible()) {
            ImageHelper.hideKeyboard(LogoMakerActivity.this, canvas);
            // Text is committed only when the field is non-empty, so closing the keyboard on an
            // empty field adds no text layer.
            if (!edittext.getText().toString().isEmpty() && edittext.getText().length() > 0) {
                saveTextInput();
                showAddTextList();
                refreshTextStickers();
            }
        }
        // The tab reset runs on mainHandler 100 ms later, after the keyboard hide and text commit
        // above. Index 1 or 2 also switches to that tab; any other index only resets the panels.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setTabState(2130837605, R.drawable.ic_tab_panel_text, R.drawable.ic_tab_panel_color, R.drawable.ic_tab_panel_bg_icon,
                        R.drawable.ic_tab_panel_bg, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                isDrawing = false;
                stickerView.postInvalidate();
                ImageHelper.selectedIndex = 0;
                defaultScale = 1;
                isRefreshPending = false;
                refreshStyleList();
                if (index == 2) {
                    switchTab(2);
                } else if (index == 1) {
                    switchTab(1);
                }
            }
        }, 100);

    }


    private void refreshSticker(Sticker newSticker, int shadowAlpha) {
        recordHistory(newSticker, shadowAlpha, false);
        recordHistory(newSticker, shadowAlpha, false);
    }

    private void restoreBackgroundSticker(int i) {
        if (i < backgroundOptions.size()) {
            // The matrix is reset before the option's drawable and transform go in, so the
            // previous placement does not carry over. Out-of-range indices are ignored.
            stickerView.stickers.get(backgroundOptions.get(i).getLayerIndex()).getMatrix().reset();
            stickerView.stickers.get(backgroundOptions.get(i).getLayerIndex()).setDrawable(backgroundOptions.get(i).getThumbnail());
            stickerView.stickers.get(backgroundOptions.get(i).getLayerIndex()).setTransform(backgroundOptions.get(i).getTransform());
        }
    }

    public Bitmap backgroundBitmap = null;

    /**
     * Index 0 paints the background in ImageHelper.frameIndex. A frameIndex of 0 leaves it
     * unchanged, but the view is still refreshed. Higher indices use the option's thumbnail, which
     * must be a BitmapDrawable for the cast to hold. Out-of-range indices do nothing at all, not
     * even a refresh.
     */
    private void applyBackground(int i) {
        if (i < backgroundOptions.size()) {
            if (i > 0) {
                backgroundBitmap = ((BitmapDrawable) backgroundOptions.get(i).getThumbnail()).getBitmap();
                stickerView.stickers.get(currentStickerIndex).setDrawable(new BitmapDrawable(backgroundBitmap));
                // The level is set after setDrawable, so it applies to the new drawable.
                stickerView.stickers.get(currentStickerIndex).getDrawable().setLevel(2);
                stickerView.stickers.get(currentStickerIndex).setTransform(backgroundOptions.get(i).getTransform());
            } else {
                // The first option paints the background with the chosen color
                if (ImageHelper.frameIndex != 0) {
                    ColorDrawable colorDrawable = new ColorDrawable(ImageHelper.frameIndex);
                    backgroundBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), colorDrawable);
                    stickerView.stickers.get(currentStickerIndex).setDrawable(new BitmapDrawable(backgroundBitmap));
                }
            }
            stickerView.refresh();
        }
    }

    /**
     * 1 is color, 2 texture, 3 blur and 4 watercolor. The chosen tab is highlighted and its scroll
     * view shown, and the others are cleared. Any other value leaves everything as it was.
     */
    private void updateOptionTabs() {
        switch (alignmentMode) {
            case 1:
                colorOptionTab1.setBackgroundResource(R.drawable.optiontab_bg);
                colorOptionTab1.setTextColor(getResources().getColor(R.color.colorAccent2));
                textureOptionTab1.setBackgroundResource(0);
                textureOptionTab1.setTextColor(getResources().getColor(R.color.white));
                blurOptionTab1.setBackgroundResource(0);
                blurOptionTab1.setTextColor(getResources().getColor(R.color.white));
                watercolorOptionTab1.setTextColor(getResources().getColor(R.color.white));
                watercolorOptionTab1.setBackgroundResource(0);
                // Only the color case sets the refresh icon; the other cases leave whatever icon
                // is already there.
                refreshImg.setImageResource(R.drawable.ic_blur_refresh);
                textureScrollViewTab1.setVisibility(View.GONE);
                blurScrollViewTab1.setVisibility(View.GONE);
                waterColorScrollViewTab1.setVisibility(View.GONE);
                colorScrollViewTab1.setVisibility(View.VISIBLE);
                break;

            case 2:
                textureOptionTab1.setBackgroundResource(R.drawable.optiontab_bg);
                textureOptionTab1.setTextColor(getResources().getColor(R.color.colorAccent2));
                colorOptionTab1.setBackgroundResource(0);
                colorOptionTab1.setTextColor(getResources().getColor(R.color.white));
                blurOptionTab1.setBackgroundResource(0);
                blurOptionTab1.setTextColor(getResources().getColor(R.color.white));
                watercolorOptionTab1.setTextColor(getResources().getColor(R.color.white));
                watercolorOptionTab1.setBackgroundResource(0);
                textureScrollViewTab1.setVisibility(View.VISIBLE);
                blurScrollViewTab1.setVisibility(View.GONE);
                colorScrollViewTab1.setVisibility(View.GONE);
                waterColorScrollViewTab1.setVisibility(View.GONE);
                break;

            case 3:
                blurOptionTab1.setBackgroundResource(R.drawable.optiontab_bg);
                blurOptionTab1.setTextColor(getResources().getColor(R.color.colorAccent2));
                textureOptionTab1.setBackgroundResource(0);
                watercolorOptionTab1.setTextColor(getResources().getColor(R.color.white));
                watercolorOptionTab1.setBackgroundResource(0);
                textureOptionTab1.setTextColor(getResources().getColor(R.color.white));
                colorOptionTab1.setBackgroundResource(0);
                colorOptionTab1.setTextColor(getResources().getColor(R.color.white));
                textureScrollViewTab1.setVisibility(View.GONE);
                blurScrollViewTab1.setVisibility(View.VISIBLE);
                colorScrollViewTab1.setVisibility(View.GONE);
                waterColorScrollViewTab1.setVisibility(View.GONE);
                break;

            case 4:
                watercolorOptionTab1.setBackgroundResource(R.drawable.optiontab_bg);
                watercolorOptionTab1.setTextColor(getResources().getColor(R.color.colorAccent2));
                colorOptionTab1.setBackgroundResource(0);
                colorOptionTab1.setTextColor(getResources().getColor(R.color.white));
                blurOptionTab1.setBackgroundResource(0);
                blurOptionTab1.setTextColor(getResources().getColor(R.color.white));
                textureOptionTab1.setBackgroundResource(0);
                textureOptionTab1.setTextColor(getResources().getColor(R.color.white));
                waterColorScrollViewTab1.setVisibility(View.VISIBLE);
                blurScrollViewTab1.setVisibility(View.GONE);
                colorScrollViewTab1.setVisibility(View.GONE);
                textureScrollViewTab1.setVisibility(View.GONE);
                break;

            default:
        }
    }

    // Copies the matrix values into tmp, moving the vertical translation down by 50.5
    private void applyShadowMatrix(Matrix m, float[] values, float[] tmp) {
        // Each of the nine slots is written, so tmp needs at least nine entries and keeps no stale
        // values. A vertical translation of 100 becomes 150.5.
        tmp[Matrix.MTRANS_X] = values[Matrix.MTRANS_X];
        tmp[Matrix.MTRANS_Y] = values[Matrix.MTRANS_Y] + 50.5f;
        tmp[Matrix.MSCALE_X] = values[Matrix.MSCALE_X];
        tmp[Matrix.MSKEW_Y] = values[Matrix.MSKEW_Y];
        tmp[Matrix.MPERSP_0] = values[Matrix.MPERSP_0];
        tmp[Matrix.MPERSP_1] = values[Matrix.MPERSP_1];
        tmp[Matrix.MPERSP_2] = values[Matrix.MPERSP_2];
        tmp[Matrix.MSCALE_Y] = values[Matrix.MSCALE_Y];
        tmp[Matrix.MSKEW_X] = values[Matrix.MSKEW_X];
        m.setValues(tmp);
    }

}
