package com.valteza.mobilogomaker;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextWatcher;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.valteza.mobilogomaker.fragment.LayerFragment;
import com.valteza.mobilogomaker.sticker.StickerView;
import com.valteza.mobilogomaker.utils.CenterLockHorizontalScrollview;
import com.valteza.mobilogomaker.utils.KeyboardEditText;
import java.util.ArrayList;
import java.util.List;
import unnamed.ColorSwatchAdapter;
import unnamed.DrawableSticker;
import unnamed.FragmentTabAdapter;
import unnamed.ImageHelper;
import unnamed.OverlayItem;
import unnamed.Sticker;
import unnamed.TextLayerAdapter;
import unnamed.TextSticker;
import unnamed.ThumbnailAdapter;
import unnamed.TooltipHelper;

/**
 * Main editor screen. Hosts the {@link StickerView} canvas and its tool tabs.
 */
public class LogoMakerActivity extends FragmentActivity implements TextWatcher, View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener, StickerView.StickerListener {
    /**
     * This field is static, so the index survives across activity instances. Each use checks it
     * against a list size first.
     */
    public static int currentStickerIndex = 0;
    public int selectedPosition;
    public int textSize;
    public boolean pendingRefresh;
    public boolean historyChanged;
    public boolean isRefreshPending;
    public boolean stickerAdded;
    public boolean saveHistory;
    public boolean autoApply;
    public int selectedIndex;
    public int diff;
    private ColorSwatchAdapter shadowAdapter;
    private ColorSwatchAdapter stokesAdapter;
    private ColorSwatchAdapter paintAdapter;
    private ColorSwatchAdapter textureAdapter;
    private ColorSwatchAdapter blurAdapter;
    private ColorSwatchAdapter watercolorSwatchAdapter;
    private ColorSwatchAdapter filterShadow;
    private ColorSwatchAdapter filterStroke;
    private ColorSwatchAdapter filterOpacity;
    private boolean alignmentChanged;
    /**
     * These are once-only flags for the lazily built option adapters; the option tab cases show
     * which adapter each one guards.
     */
    private boolean isTabChanging;
    private boolean blurAdapterReady;
    private boolean watercolorAdapterReady;
    private boolean isStrokeEnabled;
    private boolean isShadowEnabled;
    private boolean isVerticallyFlipped;
    private boolean contrastAdjusted;
    /**
     * This is the cursor into backgroundOptions for undo and redo.
     */
    public int currentCount;
    @BindView(2131755419)
    public RecyclerView addTextRecyclerView;
    @BindView(2131755443)
    ImageView aligmentCenterTab;
    @BindView(2131755442)
    ImageView aligmentLeftTab;
    @BindView(2131755444)
    ImageView aligmentRightTab;
    @BindView(2131755441)
    LinearLayout alignmentLayout;
    @BindView(2131755425)
    ImageView alignmentTab;
    @BindView(2131755420)
    RelativeLayout alignmentTextlayout;
    public ArrayList<OverlayItem> drawableItems;
    public ArrayList<OverlayItem> textItems;
    public Typeface typeface;
    public LinearLayoutManager addTextLayoutManager;
    private DrawableSticker imageSticker;
    private TextSticker textSticker;
    @BindView(2131755269)
    TextView backgroundTab1;
    private boolean colorPanelOpen;
    private boolean verticalMode;
    private Display display;
    private ArrayList<Drawable> drawableCache;
    /**
     * This is the undo/redo history. Each entry carries zOrder, mode, layer index, caption,
     * transform and thumbnail.
     */
    private ArrayList<OverlayItem> backgroundOptions;
    /**
     * This helper is built by the help button and dismissed at the start of every click.
     */
    private TooltipHelper tabController;
    @BindView(2131755291)
    ImageView blackTransTab1;
    @BindView(2131755288)
    TextView blurOptionTab1;
    @BindView(2131755454)
    TextView blurOptiontext;
    @BindView(2131755283)
    CenterLockHorizontalScrollview blurScrollViewTab1;
    @BindView(2131755450)
    CenterLockHorizontalScrollview blurScrollViewtext;
    @BindView(2131755310)
    ImageView blurTab;
    @BindView(2131755311)
    TextView blur_text;
    private Sticker currentLayer;
    @BindView(2131755301)
    ImageView brightnessTab;
    @BindView(2131755302)
    TextView brightness_text;
    private BitmapDrawable backgroundDrawable;
    public LinearLayoutManager fontLayoutManager;
    @BindView(2131755286)
    TextView colorOptionTab1;
    @BindView(2131755452)
    TextView colorOptiontext;
    @BindView(2131755281)
    CenterLockHorizontalScrollview colorScrollViewTab1;
    @BindView(2131755446)
    LinearLayout colorSelectorLayout;
    @BindView(2131755316)
    SeekBar constrastSeekbar;
    @BindView(2131755304)
    ImageView contrastTab;
    @BindView(2131755305)
    TextView contrast_text;
    @BindView(2131755272)
    ImageView downloadTab1;
    public LinearLayoutManager horizontalLayoutManager;
    @BindView(2131755418)
    public KeyboardEditText edittext;
    public LinearLayoutManager verticalLayoutManager;
    @BindView(2131755317)
    LinearLayout flipLayout;
    @BindView(2131755212)
    FrameLayout frame_layout;
    public ThumbnailAdapter addAdapter;
    public TextLayerAdapter addTextAdapter;
    @BindView(2131755428)
    public RecyclerView horizantalWheelView;
    public List<Sticker> layerStickers;
    @BindView(2131755423)
    ImageView increaseHorizantalTab;
    @BindView(2131755422)
    ImageView increaseVerticalTab;
    public MotionEvent touchEvent;
    public LayerFragment layerFragment;
    @BindView(2131755412)
    ImageView keyboardTab;
    /**
     * This list is kept in the same order as stickerView.stickers.
     */
    public ArrayList<OverlayItem> layerItems;
    @BindView(2131755296)
    ViewPager layersViewPager;
    @BindView(2131755192)
    public ImageView mCopy;
    @BindView(2131755189)
    RelativeLayout main_layout;
    @BindView(2131755448)
    CenterLockHorizontalScrollview paintScrollViewTab;
    @BindView(2131755414)
    ImageView paintTab;
    @BindView(2131755213)
    ImageView play_video;
    public int strokeColor;
    @BindView(2131755191)
    public ImageView redoText;
    @BindView(2131755278)
    ImageView refreshImg;
    @BindView(2131755431)
    RelativeLayout rlHorizantalshadow;
    public int fillColor;
    @BindView(2131755307)
    ImageView saturationTab;
    @BindView(2131755308)
    TextView saturation_text;
    @BindView(2131755315)
    SeekBar settingSeekbar;
    @BindView(2131755439)
    CenterLockHorizontalScrollview shadowScrollViewTab1;
    @BindView(2131755195)
    public StickerView stickerView;
    @BindView(2131755440)
    CenterLockHorizontalScrollview stokesScrollViewTab;
    @BindView(2131755271)
    TextView styleTab1;
    @BindView(2131755265)
    TabLayout tabLayouts;
    @BindView(2131755424)
    ImageView textStokesTab;
    @BindView(2131755413)
    TextView textTab;
    @BindView(2131755287)
    TextView textureOptionTab1;
    @BindView(2131755453)
    TextView textureOptiontext;
    @BindView(2131755313)
    ImageView tranformTab;

    /**
     * Dispatches every editor click to its handler.
     */
    @OnClick({2131755190, 2131755452, 2131755191, 2131755192, 2131755197, 2131755285, 2131755451, 2131755412,
            2131755280, 2131755213, 2131755193, 2131755413, 2131755411, 2131755207, 2131755297, 2131755299, 2131755415,
            2131755318, 2131755319, 2131755320, 2131755312, 2131755300, 2131755303, 2131755306, 2131755309, 2131755414,
            2131755418, 2131755444, 2131755443, 2131755268, 2131755422, 2131755436, 2131755442, 2131755433, 2131755434,
            2131755435, 2131755423, 2131755424, 2131755425, 2131755278, 2131755269, 2131755271, 2131755272, 2131755208,
            2131755209, 2131755210, 2131755211, 2131755286, 2131755287, 2131755288, 2131755453, 2131755454, 2131755291,
            2131755292, 2131755293})
    public void onClick(View view) {
        // Every handler runs inside this try. An exception is printed and the rest of the case is
        // skipped, leaving any fields it already changed as they are.
        try {
            // Tooltips are dismissed on every click, before the id is looked at.
            if (tabController != null) {
                tabController.dismissTooltips();
            }
            // The frame is hidden on every click; only case 2131755193 shows it again.
            frame_layout.setVisibility(View.GONE);
            // Only the three alignment cases set this back to true.
            alignmentChanged = false;
            switch (view.getId()) {
                case 2131755190: // UNDO
                    saveHistory = true;
                    historyChanged = true;
                    // Undo only runs when currentCount lies in 1..size-1 of backgroundOptions.
                    // With six entries that is 1 to 5, and after the decrement the cursor is at
                    // least 0.
                    if (currentCount >= 1 && backgroundOptions != null && backgroundOptions.size() > 0 && currentCount < backgroundOptions.size()) {
                        currentCount--;
                        // Entries with zOrder 2 are rebuilt as stickers, by mode 2, 3 or any
                        // other. Every other entry is handed to applyBackground at the same index.
                        int zOrder = backgroundOptions.get(currentCount).getZOrder();
                        if (zOrder == 2) {
                            int historyMode = backgroundOptions.get(currentCount).getMode();
                            if (historyMode == 2) {
                                restoreBackgroundSticker(currentCount);
                                // Reaching 1 restores that entry a second time and greys undo out,
                                // so the button never steps onto entry 0 even though the guard
                                // above would allow it.
                                if (currentCount == 1) {
                                    restoreBackgroundSticker(currentCount);
                                    undoText.setEnabled(false);
                                    undoText.setAlpha(0.3f);
                                }
                            } else {
                                if (backgroundOptions.get(currentCount).getMode() == 3) {
                                    selectTextStickers();
                                    // stickerIndex keeps the position of the sticker that was
                                    // selected before undo moves the selection.
                                    stickerIndex = this.stickerView.stickers.indexOf(this.stickerView.getCurrentSticker());
                                    // The entry's getLayerIndex must still be a valid position in
                                    // stickerView.stickers. An out-of-range index throws into the
                                    // outer catch after currentCount has already been lowered.
                                    this.stickerView.setCurrentSticker(stickerView.stickers.get(backgroundOptions.get(currentCount).getLayerIndex()));
                                    --currentCount;
                                } else {
                                    selectDrawableStickers();
                                    stickerIndex = this.stickerView.stickers.indexOf(this.stickerView.getCurrentSticker());
                                    this.stickerView.setCurrentSticker(stickerView.stickers.get(backgroundOptions.get(currentCount).getLayerIndex()));
                                    --currentCount;
                                    restoreBackgroundSticker(currentCount);
                                    ImageHelper.hideKeyboard(this, view);
                                }
                                if (currentCount == 1) {
                                    undoText.setEnabled(false);
                                    undoText.setAlpha(0.3f);
                                }
                            }
                        } else {
                            applyBackground(currentCount);
                        }
                        // Any undo that passed the guard makes redo available again.
                        redoText.setEnabled(true);
                        redoText.setAlpha(1F);
                    }
                    // The redraw is posted even when the guard rejected the undo.
                    stickerView.postInvalidate();
                    break;

                case 2131755191: // REDO
                    saveHistory = true;
                    pendingRefresh = true;
                    historyChanged = true;
                    // Redo only runs while currentCount is below the last index. With six entries
                    // the highest starting value is 4, which moves to 5.
                    if (currentCount < backgroundOptions.size() - 1 && backgroundOptions != null && backgroundOptions.size() > 0) {
                        currentCount++;
                        int zOrder = backgroundOptions.get(currentCount).getZOrder();
                        if (zOrder == 2) {
                            int pos = backgroundOptions.get(currentCount).getMode();
                            if (pos == 2) {
                                restoreBackgroundSticker(currentCount);
                            } else if (pos == 3) {
                                // saveHistory is cleared before saveTextInput runs for the
                                // re-added text. The drawable branch sets it back to true.
                                saveHistory = false;
                                // Only the caption and the transform come from the history entry.
                                // Typeface, font, colours, shadow and text size are the current
                                // editor values. The shadow value passed is shadowProgress divided
                                // by 5, e.g. 25 gives 5.
                                this.textSticker = new TextSticker(this).setText(backgroundOptions.get(currentCount).getCaption()).setTypeface(typeface).setFontName(fontFileName).setColors(fillColor, strokeColor).setShadow(0.0f, 0.0f, shadowProgress / 5, textSize).setTextColor(textColor).build();
                                this.stickerView.addSticker(this.textSticker);
                                // The recorded matrix is set after addSticker, so it replaces
                                // whatever placement addSticker gave the new sticker.
                                this.textSticker.setMatrix(backgroundOptions.get(currentCount).getTransform());
                                this.editIndex = textItems.size() - 1;
                                this.edittext.setText(backgroundOptions.get(currentCount).getCaption());
                                this.saveTextInput();
                                if (this.addTextAdapter != null) {
                                    this.addTextAdapter.selectItem(editIndex, this.addTextRecyclerView);
                                }
                                // This is the same double step as in undo. A text entry moves the
                                // cursor two slots, e.g. from 3 to 5, so the next redo reads past
                                // the caption slot.
                                ++currentCount;

                            } else {
                                saveHistory = true;
                                this.imageSticker = new DrawableSticker(backgroundOptions.get(currentCount).getThumbnail());
                                this.stickerView.addSticker(this.imageSticker);
                                this.imageSticker.setMatrix(backgroundOptions.get(currentCount).getTransform());
                                // Re-adding a drawable also moves the cursor two slots.
                                // restoreBackgroundSticker then runs on the entry after the one
                                // just rebuilt.
                                ++currentCount;
                                restoreBackgroundSticker(currentCount);
                            }
                            undoText.setEnabled(true);
                            undoText.setAlpha(1F);
                            // Redo greys out once the cursor sits on the last entry.
                            if (currentCount == backgroundOptions.size() - 1) {
                                redoText.setEnabled(false);
                                redoText.setAlpha(0.3f);
                            }

                        } else {
                            applyBackground(currentCount);
                            undoText.setEnabled(true);
                            undoText.setAlpha(1F);
                        }

                    }
                    stickerView.postInvalidate();
                    break;

                case 2131755192: // copy the selected sticker
                    pendingRefresh = true;
                    historyChanged = true;
                    // Stickers whose drawable level is 2 are excluded from copying, as they are
                    // from rotate and flip below.
                    if (stickerView.getCurrentSticker() != null && stickerView.getCurrentSticker().getDrawable() != null && stickerView.getCurrentSticker().getDrawable().getLevel() != 2) {
                        // These are the selected sticker's matrix values. bitmapValues below come
                        // from a fresh Matrix, which is the identity: 1,0,0 / 0,1,0 / 0,0,1.
                        float[] currentValues = new float[9];
                        stickerView.getCurrentSticker().getMatrix().getValues(currentValues);
                        float[] bitmapValues = new float[9];
                        Matrix matrix = new Matrix();
                        matrix.getValues(bitmapValues);
                        // layerItems is read with the sticker's position in stickerView.stickers,
                        // so the two lists must stay in the same order and length.
                        int indexOf = this.stickerView.stickers.indexOf(this.stickerView.getCurrentSticker());
                        // A drawable is copied only when its layer item reports isLocked().
                        if (this.stickerView.getCurrentSticker() instanceof DrawableSticker && layerItems.get(indexOf) != null && layerItems.get(indexOf).isLocked()) {
                            saveHistory = false;
                            bitmap = ((BitmapDrawable) stickerView.getCurrentSticker().getDrawable()).getBitmap();
                            // The copy shares the original's Bitmap; only the BitmapDrawable
                            // wrapper is new.
                            imageSticker = new DrawableSticker(new BitmapDrawable(this.getResources(), this.bitmap));
                            stickerView.addSticker(imageSticker);
                            applyShadowMatrix(matrix, currentValues, bitmapValues);
                            // This relies on addSticker leaving the copy as the current sticker;
                            // otherwise the offset matrix would be put on the original.
                            stickerView.getCurrentSticker().setMatrix(matrix);
                            // Two history entries, mode 1 then mode 2, are written for one copy.
                            recordHistory(this.stickerView.getCurrentSticker(), 1, false);
                            recordHistory(this.stickerView.getCurrentSticker(), 2, false);
                            undoText.setEnabled(true);
                            undoText.setAlpha(1F);
                        } else if (this.stickerView.getCurrentSticker() instanceof TextSticker) {
                            saveHistory = true;
                            // Null or empty text is not copied, but undo is still enabled
                            // afterwards.
                            if (((TextSticker) stickerView.getCurrentSticker()).getText() != null && ((TextSticker) stickerView.getCurrentSticker()).getText().length() > 0 && layerItems.get(indexOf) != null && layerItems.get(indexOf).isLocked()) {
                                textSticker = new TextSticker(this).setText(((TextSticker) stickerView.getCurrentSticker()).getText()).setTypeface(typeface).setFontName(fontFileName).setColors(fillColor, strokeColor).setShadow(0.0f, 0.0f, shadowProgress / 5, textSize).setTextColor(textColor).build();

                                this.stickerView.addSticker(textSticker);
                                editIndex = textItems.size() - 1;
                                edittext.setText(((TextSticker) stickerView.getCurrentSticker()).getText());
                                this.saveTextInput();
                                if (addTextAdapter != null)
                                    this.addTextAdapter.selectItem(editIndex, this.addTextRecyclerView);
                                applyShadowMatrix(matrix, currentValues, bitmapValues);
                                stickerView.getCurrentSticker().setMatrix(matrix);
                                // refreshSticker gets 3, the same mode number that undo and redo
                                // treat as a text entry.
                                this.refreshSticker(stickerView.getCurrentSticker(), 3);
                            }
                            undoText.setEnabled(true);
                            undoText.setAlpha(1F);
                        }
                    }
                    break;

                case 2131755193:
                    frame_layout.setVisibility(View.VISIBLE);
                    // defaultScale is 3 after the layer tab (case 2131755209) and 4 after case
                    // 2131755210. In the layer case this button resets the layer adapter instead
                    // of building tooltips.
                    if (defaultScale == 3) {
                        if (layerFragment != null && this.layerFragment.adapter != null) {
                            layerFragment.adapter.reset();
                        }
                    } else {
                        // The helper built here is kept in tabController, and the next click
                        // dismisses its tooltips at the top of onClick.
                        tabController = new TooltipHelper(this, this.frame_layout, this.main_layout, this.backgroundTab1, this.styleTab1, this.colorOptionTab1, this.textureOptionTab1, this.blurOptionTab1,
                                this.keyboardTab, this.paintTab, this.saturationTab, null,
                                this.tabLayouts, null, this.play_video, this.downloadTab1, defaultScale
                                , this.undoText, this.redoText, this.mCopy);
                    }
                    break;

                case 2131755197:
                    startActivity(new Intent(this, ProActivity.class));
                    this.overridePendingTransition(2131034150, 2131034153);
                    break;

                case 2131755207:
                    ImageHelper.selectedIndex = 0;
                    selectTool(1);
                    showEditTools();
                    break;

                case 2131755208:
                    this.isRefreshPending = true;
                    // alignmentMode is 1 for colour, 2 for texture, 3 for blur and 4 for
                    // watercolour, as set by the option tabs below.
                    if (this.alignmentMode == 1) {
                        ImageHelper.selectedIndex = 3;
                    } else {
                        ImageHelper.selectedIndex = 0;
                    }
                    this.showFontPanel();
                    break;

                case 2131755209:
                    this.setEffectVisibility(2130837603, 2130838922, 2130838263, 2130838730
                            , 2130838735, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                    isDrawing = false;
                    this.stickerView.postInvalidate();
                    if (layerItems != null && layerItems.size() > 0) {
                        // Layers are handed to the fragment only when there is at least one.
                        layerFragment.setLayers(layerItems, this.main_layout, this.frame_layout, this.play_video);
                    }
                    defaultScale = 3;
                    // A new adapter holding the single layerFragment is built each time this tab
                    // is opened.
                    FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getSupportFragmentManager());
                    tabAdapter.addFragment(layerFragment, "");
                    layersViewPager.setAdapter(tabAdapter);
                    break;

                case 2131755210:
                    this.setEffectVisibility(2130837603, 2130838922, 2130838262, 2130838732,
                            2130838735, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
                    isDrawing = false;
                    this.stickerView.postInvalidate();
                    defaultScale = 4;
                    break;

                case 2131755211:
                    isDrawing = false;
                    // adShowCount is raised before leaving for the home screen.
                    ++adShowCount;
                    openHomeScreen();
                    break;

                case 2131755213:
                    Intent saveIntent = new Intent(this, SaveShareActivity.class);
                    saveIntent.putExtra(ImageHelper.firstTitleKey, 1);
                    startActivity(saveIntent);
                    this.overridePendingTransition(2131034150, 2131034153);
                    break;

                case 2131755268:
                    this.applyTutorialLayout();
                    break;

                case 2131755269:
                    switchTab(1);
                    break;

                case 2131755271:
                    isRefreshPending = false;
                    switchTab(2);
                    break;

                case 2131755272:
                    this.saveLogo();
                    break;

                case 2131755278:
                    try {
                        // Reset works by mode. In colour mode on first load it hides the current
                        // sticker's drawable with alpha 0 and refills. Other modes on first load
                        // only refill. After first load it restores the cached drawable of the
                        // edited sticker.
                        if (this.alignmentMode == 1 && firstLoad) {
                            selectedIndex = 0;
                            if (stickerView.stickers.size() > currentStickerIndex) {
                                this.stickerView.stickers.get(currentStickerIndex).getDrawable().setAlpha(0);
                            }
                            this.colorScrollViewTab1.setCenter(this, 0, 3);
                            this.transTab1.setBackgroundResource(2130837692);
                            this.transTab1.setPadding(5, 5, 5, 5);
                            this.whiteTransTab1.setBackgroundResource(0);
                            this.whiteTransTab1.setPadding(0, 0, 0, 0);
                            this.blackTransTab1.setBackgroundResource(0);
                            this.blackTransTab1.setPadding(0, 0, 0, 0);
                            if (this.autoApply) {
                                // Only a locked layer is refilled, with a ColorDrawable of
                                // ImageHelper.frameIndex.
                                if (layerItems.size() > currentStickerIndex && layerItems.get(currentStickerIndex).isLocked()) {
                                    ColorDrawable drawable = new ColorDrawable(ImageHelper.frameIndex);
                                    filledBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), drawable);
                                    setStickerBitmap(filledBitmap);
                                    ImageHelper.logoCounter = 0;
                                    ImageHelper.currentLogoId = "";
                                }
                            } else {
                                ImageHelper.logoCounter = 0;
                                ImageHelper.currentLogoId = "";
                                // The loaded drawable must be a BitmapDrawable. Any failure here
                                // is caught just below, so the click still reaches break.
                                bitmap = ((BitmapDrawable) ImageHelper.loadLargeDrawable(this, 2130838960, 4)).getBitmap();
                                setStickerBitmap(bitmap);
                                maxStickers2 = 1;
                            }
                        } else {
                            if (firstLoad) {
                                if (autoApply) {
                                    if (layerItems.size() > currentStickerIndex && layerItems.get(currentStickerIndex).isLocked()) {
                                        ColorDrawable drawable = new ColorDrawable(ImageHelper.frameIndex);
                                        filledBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), drawable);
                                        setStickerBitmap(filledBitmap);
                                        // Outside colour mode the counter takes frameIndex instead
                                        // of being zeroed.
                                        ImageHelper.logoCounter = ImageHelper.frameIndex;
                                    }
                                } else {
                                    ImageHelper.logoCounter = 0;
                                    ImageHelper.currentLogoId = "";
                                    bitmap = ((BitmapDrawable) ImageHelper.loadLargeDrawable(this, 2130838960, 4)).getBitmap();
                                    setStickerBitmap(bitmap);
                                    maxStickers2 = 1;
                                }
                            } else {
                                // currentLayer must be non-null here, since its drawable level is
                                // read directly.
                                if (ImageHelper.isEditing && stickerView.getCurrentSticker() instanceof DrawableSticker && currentLayer.getDrawable().getLevel() != 2) {
                                    // Items are matched by ConstantState; if several match, the
                                    // last index wins.
                                    for (int i = 0; i < drawableItems.size(); ++i) {
                                        if (stickerView.getCurrentSticker().getDrawable().getConstantState().equals(drawableItems.get(i).getShadow().getConstantState())) {
                                            this.diff = i;
                                        }
                                    }
                                    // drawableCache is read at each matching sticker index, so it
                                    // must line up with stickerView.stickers.
                                    for (int i = 0; i < this.stickerView.stickers.size(); ++i) {
                                        if (this.stickerView.stickers.get(i).getDrawable().getConstantState().equals(this.stickerView.getCurrentSticker().getDrawable().getConstantState())) {
                                            if (this.drawableCache != null && drawableCache.size() > 0 && drawableCache.get(i) != null) {
                                                bitmap = ((BitmapDrawable) this.drawableCache.get(i)).getBitmap();
                                                backgroundDrawable = new BitmapDrawable(this.getResources(), bitmap);
                                                replaceStickerDrawable(backgroundDrawable);
                                            }
                                            // The flag is cleared on the first match, but the loop
                                            // still runs to the end and restores every other
                                            // sticker sharing the same ConstantState.
                                            ImageHelper.isEditing = false;
                                        }
                                    }
                                    if (layerFragment != null && this.layerFragment.adapter != null) {
                                        this.layerFragment.adapter.notifyDataSetChanged();
                                    }
                                    stickerView.postInvalidate();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 2131755280:
                    // Request code 100 identifies the result of the picture pick.
                    startActivityForResult(new Intent(this, ChoosePicsActivity.class), 100);
                    this.overridePendingTransition(2131034154, 2131034155);
                    ImageHelper.logoCounter = 0;
                    break;

                case 2131755285:
                    isRefreshPending = false;
                    // The chosen option gets the highlight background and colour while the other
                    // three are cleared. The other option tabs follow the same pattern.
                    watercolorOptionTab1.setBackgroundResource(2130837695);
                    watercolorOptionTab1.setTextColor(getResources().getColor(2131689588));
                    colorOptionTab1.setBackgroundResource(0);
                    colorOptionTab1.setTextColor(getResources().getColor(2131689484));
                    blurOptionTab1.setBackgroundResource(0);
                    blurOptionTab1.setTextColor(getResources().getColor(2131689484));
                    textureOptionTab1.setBackgroundResource(0);
                    textureOptionTab1.setTextColor(getResources().getColor(2131689484));
                    waterColorScrollViewTab1.setVisibility(View.VISIBLE);
                    blurScrollViewTab1.setVisibility(View.GONE);
                    colorScrollViewTab1.setVisibility(View.GONE);
                    textureScrollViewTab1.setVisibility(View.GONE);
                    alignmentMode = 4;
                    updateTabLayout(firstLoad);

                    // Each option adapter is created on the first visit to its tab and only
                    // refreshed afterwards. A flag must not become true without its adapter, or
                    // the refresh call fails.
                    if (!watercolorAdapterReady) {
                        watercolorAdapterReady = true;
                        // The last argument is 3 for watercolour, 2 for texture and blur, and 1
                        // for the paint colours.
                        watercolorSwatchAdapter = new ColorSwatchAdapter(this, ChangedHomeActivity.waterColorIds, waterColorScrollViewTab1, 3);
                        waterColorScrollViewTab1.setAdapter(this, watercolorSwatchAdapter);
                    } else {
                        watercolorSwatchAdapter.notifyDataSetChanged();
                    }
                    break;

                case 2131755286:
                    isRefreshPending = false;
                    colorOptionTab1.setBackgroundResource(2130837695);
                    colorOptionTab1.setTextColor(getResources().getColor(2131689588));
                    textureOptionTab1.setBackgroundResource(0);
                    textureOptionTab1.setTextColor(getResources().getColor(2131689484));
                    blurOptionTab1.setBackgroundResource(0);
                    blurOptionTab1.setTextColor(getResources().getColor(2131689484));
                    watercolorOptionTab1.setTextColor(getResources().getColor(2131689484));
                    watercolorOptionTab1.setBackgroundResource(0);
                    refreshImg.setImageResource(2130838245);
                    textureScrollViewTab1.setVisibility(View.GONE);
                    blurScrollViewTab1.setVisibility(View.GONE);
                    waterColorScrollViewTab1.setVisibility(View.GONE);
                    colorScrollViewTab1.setVisibility(View.VISIBLE);
                    alignmentMode = 1;
                    updateTabLayout(firstLoad);

                    break;

                case 2131755287:
                    isRefreshPending = false;
                    textureOptionTab1.setBackgroundResource(2130837695);
                    textureOptionTab1.setTextColor(getResources().getColor(2131689588));
                    colorOptionTab1.setBackgroundResource(0);
                    colorOptionTab1.setTextColor(getResources().getColor(2131689484));
                    blurOptionTab1.setBackgroundResource(0);
                    blurOptionTab1.setTextColor(getResources().getColor(2131689484));
                    watercolorOptionTab1.setTextColor(getResources().getColor(2131689484));
                    watercolorOptionTab1.setBackgroundResource(0);
                    textureScrollViewTab1.setVisibility(View.VISIBLE);
                    blurScrollViewTab1.setVisibility(View.GONE);
                    colorScrollViewTab1.setVisibility(View.GONE);
                    waterColorScrollViewTab1.setVisibility(View.GONE);
                    alignmentMode = 2;
                    updateTabLayout(firstLoad);

                    // isTabChanging is the once-only flag for textureAdapter.
                    if (!isTabChanging) {
                        isTabChanging = true;
                        textureAdapter = new ColorSwatchAdapter(this, ChangedHomeActivity.textureIds, textureScrollViewTab1, 2);
                        textureScrollViewTab1.setAdapter(this, textureAdapter);
                    } else {
                        textureAdapter.notifyDataSetChanged();
                    }
                    break;

                case 2131755288:
                    isRefreshPending = false;
                    blurOptionTab1.setBackgroundResource(2130837695);
                    blurOptionTab1.setTextColor(getResources().getColor(2131689588));
                    textureOptionTab1.setBackgroundResource(0);
                    watercolorOptionTab1.setTextColor(getResources().getColor(2131689484));
                    watercolorOptionTab1.setBackgroundResource(0);
                    textureOptionTab1.setTextColor(getResources().getColor(2131689484));
                    colorOptionTab1.setBackgroundResource(0);
                    colorOptionTab1.setTextColor(getResources().getColor(2131689484));
                    textureScrollViewTab1.setVisibility(View.GONE);
                    blurScrollViewTab1.setVisibility(View.VISIBLE);
                    colorScrollViewTab1.setVisibility(View.GONE);
                    waterColorScrollViewTab1.setVisibility(View.GONE);
                    alignmentMode = 3;
                    updateTabLayout(firstLoad);

                    if (!blurAdapterReady) {
                        blurAdapterReady = true;
                        blurAdapter = new ColorSwatchAdapter(this, ChangedHomeActivity.blurIds, blurScrollViewTab1, 2);
                        blurScrollViewTab1.setAdapter(this, blurAdapter);
                    } else {
                        blurAdapter.notifyDataSetChanged();
                    }
                    break;

                case 2131755291:
                    if (stickerView.stickers.size() > currentStickerIndex && layerItems.get(currentStickerIndex).isLocked()) {
                        this.stickerView.stickers.get(currentStickerIndex).getDrawable().setColorFilter(ContextCompat.getColor(this, 2131689484), PorterDuff.Mode.SRC_IN);
                        // A zero alphaFraction gives alpha 127, about half of 255. Otherwise the
                        // cast binds before the division, so 200.9f becomes 200 and then 100.
                        if (alphaFraction == 0.0F) {
                            this.stickerView.stickers.get(currentStickerIndex).getDrawable().setAlpha(127);
                        } else {
                            this.stickerView.stickers.get(currentStickerIndex).getDrawable().setAlpha((int) alphaFraction / 2);
                        }
                    }
                    this.stickerView.postInvalidate();
                    this.selectedIndex = 1;
                    this.blackTransTab1.setBackgroundResource(2130837692);
                    this.blackTransTab1.setPadding(5, 5, 5, 5);
                    this.whiteTransTab1.setBackgroundResource(0);
                    this.whiteTransTab1.setPadding(0, 0, 0, 0);
                    this.transTab1.setBackgroundResource(0);
                    this.transTab1.setPadding(0, 0, 0, 0);
                    this.blackTransTab1.setBackgroundColor(getResources().getColor(2131689479));
                    ImageHelper.logoCounter = 0;
                    ImageHelper.currentLogoId = "";
                    // maxStickers2 is 0 here, 1 for the transparent option and 2 for the white
                    // one.
                    this.maxStickers2 = 0;
                    break;

                case 2131755292:
                    if (!this.stickerAdded && currentStickerIndex < this.stickerView.stickers.size()) {
                        this.recordHistory(this.stickerView.stickers.get(currentStickerIndex), 2, true);
                        undoText.setEnabled(true);
                        undoText.setAlpha(1F);
                        this.stickerAdded = true;
                    }
                    selectedIndex = 0;
                    this.transTab1.setBackgroundResource(2130837692);
                    this.transTab1.setPadding(5, 5, 5, 5);
                    this.whiteTransTab1.setBackgroundResource(0);
                    this.whiteTransTab1.setPadding(0, 0, 0, 0);
                    this.blackTransTab1.setBackgroundResource(0);
                    this.blackTransTab1.setPadding(0, 0, 0, 0);
                    ImageHelper.logoCounter = 0;
                    ImageHelper.currentLogoId = "";
                    this.maxStickers2 = 1;
                    // The resource is decoded sampled toward 200 by 200 pixels.
                    this.bitmap = ImageHelper.decodeSampledResource(this.getResources(), 2130838960, 200, 200);
                    this.setStickerBitmap(bitmap);
                    this.stickerView.postInvalidate();
                    if (currentStickerIndex < this.stickerView.stickers.size()) {
                        this.recordHistory(this.stickerView.stickers.get(currentStickerIndex), 2, true);
                        undoText.setEnabled(true);
                        undoText.setAlpha(1f);
                    }
                    break;

                case 2131755293:
                    selectedIndex = 1;
                    if (stickerView.stickers.size() > currentStickerIndex && layerItems.get(currentStickerIndex).isLocked()) {
                        this.stickerView.stickers.get(currentStickerIndex).getDrawable().setColorFilter(ContextCompat.getColor(this, 2131689588), PorterDuff.Mode.SRC_IN);
                        if (alphaFraction == 0.0F) {
                            this.stickerView.stickers.get(currentStickerIndex).getDrawable().setAlpha(127);
                        } else {
                            this.stickerView.stickers.get(currentStickerIndex).getDrawable().setAlpha((int) alphaFraction / 2);
                        }
                    }
                    this.stickerView.postInvalidate();
                    this.whiteTransTab1.setBackgroundResource(2130837692);
                    this.whiteTransTab1.setPadding(5, 5, 5, 5);
                    this.transTab1.setBackgroundResource(0);
                    this.transTab1.setPadding(0, 0, 0, 0);
                    this.blackTransTab1.setBackgroundResource(0);
                    this.whiteTransTab1.setBackgroundColor(getResources().getColor(2131689479));
                    ImageHelper.logoCounter = 0;
                    ImageHelper.currentLogoId = "";
                    this.maxStickers2 = 2;
                    break;

                case 2131755297:
                    this.applyTutorialLayout();
                    break;

                case 2131755299:
                    this.saveLogo();
                    break;

                case 2131755300:
                    this.brightnessTab.setImageResource(2130837733);
                    this.brightness_text.setTextColor(ContextCompat.getColor(this, 2131689479));
                    this.contrastTab.setImageResource(2130838968);
                    this.contrast_text.setTextColor(ContextCompat.getColor(this, 2131689484));
                    this.saturationTab.setImageResource(2130838971);
                    this.saturation_text.setTextColor(ContextCompat.getColor(this, 2131689484));
                    this.blurTab.setImageResource(2130838966);
                    this.blur_text.setTextColor(ContextCompat.getColor(this, 2131689484));
                    this.tranformTab.setImageResource(2130838972);
                    this.transform_text.setTextColor(ContextCompat.getColor(this, 2131689484));
                    // currentEffect is 1 for brightness, 3 for saturation and 4 for blur. Contrast
                    // and transform leave it unchanged.
                    this.currentEffect = 1;
                    this.settingSeekbar.setVisibility(View.VISIBLE);
                    this.constrastSeekbar.setVisibility(View.GONE);
                    this.flipLayout.setVisibility(View.GONE);
                    break;

                case 2131755303:
                    this.settingSeekbar.setVisibility(View.GONE);
                    this.constrastSeekbar.setVisibility(View.VISIBLE);
                    this.contrastTab.setImageResource(2130837797);
                    this.contrast_text.setTextColor(ContextCompat.getColor(this, 2131689479));
                    this.brightnessTab.setImageResource(2130838967);
                    this.brightness_text.setTextColor(ContextCompat.getColor(this, 2131689484));
                    this.saturationTab.setImageResource(2130838971);
                    this.saturation_text.setTextColor(ContextCompat.getColor(this, 2131689484));
                    this.blurTab.setImageResource(2130838966);
                    this.blur_text.setTextColor(ContextCompat.getColor(this, 2131689484));
                    this.tranformTab.setImageResource(2130838972);
                    this.transform_text.setTextColor(ContextCompat.getColor(this, 2131689484));
                    this.flipLayout.setVisibility(View.GONE);
                    if (!contrastAdjusted) {
                        // The contrast value is lowered by 65 only on the first visit. SeekBar
                        // clamps the value, so 40 becomes 0.
                        int progress = constrastSeekbar.getProgress() - 65;
                        constrastSeekbar.setProgress(progress);
                        contrastAdjusted = true;
                    }
                    break;

                case 2131755306: {
                    this.saturationTab.setImageResource(2130838726);
                    this.saturation_text.setTextColor(ContextCompat.getColor(this, 2131689479));
                    this.brightnessTab.setImageResource(2130838967);
                    this.brightness_text.setTextColor(ContextCompat.getColor(this, 2131689484));
                    this.contrastTab.setImageResource(2130838968);
                    this.contrast_text.setTextColor(ContextCompat.getColor(this, 2131689484));
                    this.blurTab.setImageResource(2130838966);
                    this.blur_text.setTextColor(ContextCompat.getColor(this, 2131689484));
                    this.tranformTab.setImageResource(2130838972);
                    this.transform_text.setTextColor(ContextCompat.getColor(this, 2131689484));
                    this.currentEffect = 3;
                    this.settingSeekbar.setVisibility(View.VISIBLE);
                    this.constrastSeekbar.setVisibility(View.GONE);
                    this.flipLayout.setVisibility(View.GONE);
                    // Unlike contrast, this shift runs on every visit: 50 becomes 115, then 180,
                    // and SeekBar caps it at its max.
                    int progress = settingSeekbar.getProgress() + 65;
                    settingSeekbar.setProgress(progress);
                    break;
                }

                case 2131755309: {
                    this.blurTab.setImageResource(2130837696);
                    this.blur_text.setTextColor(ContextCompat.getColor(this, 2131689479));
                    this.brightnessTab.setImageResource(2130838967);
                    this.brightness_text.setTextColor(ContextCompat.getColor(this, 2131689484));
                    this.contrastTab.setImageResource(2130838968);
                    this.contrast_text.setTextColor(ContextCompat.getColor(this, 2131689484));
                    this.saturationTab.setImageResource(2130838971);
                    this.saturation_text.setTextColor(ContextCompat.getColor(this, 2131689484));
                    this.tranformTab.setImageResource(2130838972);
                    this.transform_text.setTextColor(ContextCompat.getColor(this, 2131689484));
                    this.currentEffect = 4;
                    this.settingSeekbar.setVisibility(View.VISIBLE);
                    this.constrastSeekbar.setVisibility(View.GONE);
                    this.flipLayout.setVisibility(View.GONE);
                    // This is subtracted on every visit: 100 becomes 65, then 30, then 0 after
                    // clamping.
                    int progress = settingSeekbar.getProgress() - 35;
                    settingSeekbar.setProgress(progress);
                    break;
                }

                case 2131755312:
                    this.tranformTab.setImageResource(2130838957);
                    this.transform_text.setTextColor(ContextCompat.getColor(this, 2131689479));
                    this.brightnessTab.setImageResource(2130838967);
                    this.brightness_text.setTextColor(ContextCompat.getColor(this, 2131689484));
                    this.contrastTab.setImageResource(2130838968);
                    this.contrast_text.setTextColor(ContextCompat.getColor(this, 2131689484));
                    this.saturationTab.setImageResource(2130838971);
                    this.saturation_text.setTextColor(ContextCompat.getColor(this, 2131689484));
                    this.blurTab.setImageResource(2130838966);
                    this.blur_text.setTextColor(ContextCompat.getColor(this, 2131689484));
                    this.settingSeekbar.setVisibility(View.GONE);
                    this.constrastSeekbar.setVisibility(View.GONE);
                    this.flipLayout.setVisibility(View.VISIBLE);
                    break;

                case 2131755318:
                    if (this.stickerView.getCurrentSticker() instanceof DrawableSticker && this.stickerView.getCurrentSticker().getDrawable().getLevel() != 2) {
                        // Each tap rotates by 90 degrees. Text stickers and level-2 drawables are
                        // left alone.
                        this.stickerView.rotateSticker(this.stickerView.getCurrentSticker(), 90.0f);
                    }
                    break;

                case 2131755319:
                    if (this.stickerView.getCurrentSticker() instanceof DrawableSticker && this.stickerView.getCurrentSticker().getDrawable().getLevel() != 2) {
                        // Flip modes 1 and 2 are passed to flipSticker as they stand.
                        this.stickerView.flipSticker(this.stickerView.getCurrentSticker(), 1, 0);
                    }
                    break;

                case 2131755320:
                    if (this.stickerView.getCurrentSticker() instanceof DrawableSticker && this.stickerView.getCurrentSticker().getDrawable().getLevel() != 2) {
                        this.stickerView.flipSticker(this.stickerView.getCurrentSticker(), 2, 0);
                    }
                    break;

                case 2131755411:
                    this.applyTutorialLayout();
                    break;

                case 2131755412:
                    this.keyboardTab.setImageResource(2130838260);
                    this.textTab.setTextColor(ContextCompat.getColor(this, 2131689484));
                    this.paintTab.setImageResource(2130838567);
                    this.colorSelectorLayout.setVisibility(View.GONE);
                    this.alignmentTextlayout.setVisibility(View.VISIBLE);
                    this.edittext.setVisibility(View.GONE);
                    this.addTextRecyclerView.setVisibility(View.VISIBLE);
                    // This depends on the parity of keyboardClickCount. Case 2131755414 sets it to
                    // 1, so the next tap here (count 1) skips the sync and the one after (count 2)
                    // runs it.
                    if (keyboardClickCount % 2 == 0) {
                        this.colorPanelOpen = true;
                        syncSelectedSticker(false);
                    }
                    ++keyboardClickCount;
                    break;

                case 2131755414:
                    keyboardClickCount = 1;
                    ImageHelper.selectedIndex = 3;
                    isRefreshPending = true;
                    firstLoad = false;
                    // The keyboard is hidden before the text is committed and the list is shown.
                    ImageHelper.hideKeyboard(this, edittext);
                    // Text is committed only when the edit box is visible and holds at least one
                    // character.
                    if (this.edittext.getVisibility() == View.VISIBLE && !this.edittext.getText().toString().isEmpty() && this.edittext.getText().toString().length() > 0) {
                        this.saveTextInput();
                        this.showAddTextList();
                        this.refreshTextStickers();
                    }
                    this.keyboardTab.setImageResource(2130838259);
                    this.textTab.setTextColor(ContextCompat.getColor(this, 2131689484));
                    this.paintTab.setImageResource(2130838568);
                    this.colorOptiontext.setBackgroundResource(2130837695);
                    this.colorOptiontext.setTextColor(getResources().getColor(2131689588));
                    this.textureOptiontext.setBackgroundResource(0);
                    this.textureOptiontext.setTextColor(getResources().getColor(2131689484));
                    this.blurOptiontext.setBackgroundResource(0);
                    this.blurOptiontext.setTextColor(getResources().getColor(2131689484));
                    this.watercolorOptionTtext.setTextColor(getResources().getColor(2131689484));
                    this.watercolorOptionTtext.setBackgroundResource(0);
                    this.textureScrollViewtext.setVisibility(View.GONE);
                    this.blurScrollViewtext.setVisibility(View.GONE);
                    this.waterColorScrollViewtext.setVisibility(View.GONE);
                    this.paintScrollViewTab.setVisibility(View.VISIBLE);
                    this.colorSelectorLayout.setVisibility(View.VISIBLE);
                    this.alignmentTextlayout.setVisibility(View.GONE);
                    alignmentMode = 1;
                    this.editStarted = true;
                    this.isBackgroundVisible = true;
                    break;

                case 2131755415:
                    this.saveLogo();
                    break;

                case 2131755422:
                    findViewById(2131755429).setVisibility(View.VISIBLE);
                    tv_count.setVisibility(View.VISIBLE);
                    this.increaseVerticalTab.setImageResource(2130838926);
                    this.increaseHorizantalTab.setImageResource(2130838929);
                    this.textStokesTab.setImageResource(2130838931);
                    this.alignmentTab.setImageResource(2130837590);
                    this.alignmentLayout.setVisibility(View.GONE);
                    this.horizantalWheelView.setVisibility(View.VISIBLE);
                    this.rlHorizantalshadow.setVisibility(View.GONE);
                    this.horizantalWheelView.setVisibility(View.GONE);
                    this.verticalWheelView.setVisibility(View.VISIBLE);
                    // verticalMode is false while the vertical wheel is shown and true while the
                    // horizontal one is.
                    this.verticalMode = false;
                    // The position and the label agree: position 25 is shown as "25%".
                    this.verticalLayoutManager.scrollToPosition(25);
                    this.tv_count.setText("25%");
                    this.verticalWheelView.getAdapter().notifyDataSetChanged();
                    break;

                case 2131755423:
                    findViewById(2131755429).setVisibility(View.VISIBLE);
                    tv_count.setVisibility(View.VISIBLE);
                    this.increaseVerticalTab.setImageResource(2130838925);
                    this.increaseHorizantalTab.setImageResource(2130838930);
                    this.textStokesTab.setImageResource(2130838931);
                    this.alignmentTab.setImageResource(2130837590);
                    this.alignmentLayout.setVisibility(View.GONE);
                    this.horizantalWheelView.setVisibility(View.VISIBLE);
                    this.rlHorizantalshadow.setVisibility(View.GONE);
                    this.horizantalWheelView.setVisibility(View.VISIBLE);
                    this.verticalWheelView.setVisibility(View.GONE);
                    this.verticalMode = true;
                    // The horizontal wheel starts at position 1, shown as "1%".
                    this.horizontalLayoutManager.scrollToPosition(1);
                    this.tv_count.setText("1%");
                    this.verticalWheelView.getAdapter().notifyDataSetChanged();
                    break;

                case 2131755424:
                    findViewById(2131755429).setVisibility(View.GONE);
                    tv_count.setVisibility(View.GONE);
                    this.increaseVerticalTab.setImageResource(2130838925);
                    this.increaseHorizantalTab.setImageResource(2130838929);
                    this.textStokesTab.setImageResource(2130838932);
                    this.alignmentTab.setImageResource(2130837590);
                    this.alignmentLayout.setVisibility(View.GONE);
                    this.rlHorizantalshadow.setVisibility(View.VISIBLE);
                    this.horizantalWheelView.setVisibility(View.GONE);
                    this.verticalWheelView.setVisibility(View.GONE);
                    break;

                case 2131755425:
                    findViewById(2131755429).setVisibility(View.GONE);
                    tv_count.setVisibility(View.GONE);
                    this.increaseVerticalTab.setImageResource(2130838925);
                    this.increaseHorizantalTab.setImageResource(2130838929);
                    this.textStokesTab.setImageResource(2130838931);
                    this.alignmentTab.setImageResource(2130837591);
                    this.alignmentLayout.setVisibility(View.VISIBLE);
                    this.rlHorizantalshadow.setVisibility(View.GONE);
                    this.horizantalWheelView.setVisibility(View.GONE);
                    this.verticalWheelView.setVisibility(View.GONE);
                    break;

                case 2131755433:
                    this.setEffectVisibility(View.GONE, 0, 0);
                    break;

                case 2131755434:
                    this.setEffectVisibility(View.VISIBLE, 8, 8);
                    ImageHelper.selectedIndex = 1;
                    this.shadowScrollViewTab1.setCenter(this, 0, 3);
                    this.shadowAdapter.notifyDataSetChanged();
                    break;

                case 2131755435:
                    this.setEffectVisibility(View.GONE, 0, 0);
                    break;

                case 2131755436:
                    this.setEffectVisibility(View.VISIBLE, 8, 8);
                    ImageHelper.selectedIndex = 2;
                    this.stokesScrollViewTab.setCenter(this, 0, 3);
                    this.stokesAdapter.notifyDataSetChanged();
                    break;

                case 2131755442:
                    this.alignmentChanged = true;
                    this.aligmentLeftTab.setImageResource(2130837593);
                    this.aligmentCenterTab.setImageResource(2130837590);
                    this.aligmentRightTab.setImageResource(2130837594);
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        float[] matrixValues = new float[9];
                        // This reads stickerView.sticker while the type check used
                        // getCurrentSticker, so both must refer to the same sticker.
                        Matrix matrix = this.stickerView.sticker.getMatrix();
                        matrix.getValues(matrixValues);
                        float x = matrixValues[Matrix.MTRANS_X];
                        float y = matrixValues[Matrix.MTRANS_Y];
                        // The drawn width is scale times intrinsic width, e.g. 2 × 150 = 300. This
                        // holds only while the matrix has no rotation.
                        float width = matrixValues[Matrix.MSCALE_X] * this.stickerView.sticker.getWidth();
                        float height = matrixValues[Matrix.MSCALE_Y] * this.stickerView.sticker.getHeight();
                        // Left alignment sets the x translation to 0 and keeps y.
                        matrixValues[Matrix.MTRANS_X] = 0.0f;
                        matrix.setValues(matrixValues);
                        this.stickerView.sticker.setMatrix(matrix);
                        this.stickerView.postInvalidate();
                    }
                    // The alignment value is stored even when no text sticker is selected.
                    this.textAlignment = Layout.Alignment.ALIGN_NORMAL;
                    break;

                case 2131755443:
                    this.alignmentChanged = true;
                    this.aligmentLeftTab.setImageResource(2130837592);
                    this.aligmentCenterTab.setImageResource(2130837591);
                    this.aligmentRightTab.setImageResource(2130837594);
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        float[] matrixValues = new float[9];
                        Matrix matrix = this.stickerView.sticker.getMatrix();
                        matrix.getValues(matrixValues);
                        float x = matrixValues[Matrix.MTRANS_X];
                        float y = matrixValues[Matrix.MTRANS_Y];
                        float width = matrixValues[Matrix.MSCALE_X] * this.stickerView.sticker.getWidth();
                        float height = matrixValues[Matrix.MSCALE_Y] * this.stickerView.sticker.getHeight();
                        // Centre alignment: with a 1080-pixel display and a 300-pixel sticker, x
                        // becomes 390.
                        matrixValues[Matrix.MTRANS_X] = (this.display.getWidth() - width) / 2.0f;
                        matrix.setValues(matrixValues);
                        this.stickerView.sticker.setMatrix(matrix);
                        this.stickerView.postInvalidate();
                    }
                    this.textAlignment = Layout.Alignment.ALIGN_CENTER;
                    break;

                case 2131755444:
                    this.alignmentChanged = true;
                    this.aligmentLeftTab.setImageResource(2130837592);
                    this.aligmentCenterTab.setImageResource(2130837590);
                    this.aligmentRightTab.setImageResource(2130837595);
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        float[] matrixValues = new float[9];
                        Matrix matrix = this.stickerView.sticker.getMatrix();
                        matrix.getValues(matrixValues);
                        float x = matrixValues[Matrix.MTRANS_X];
                        float y = matrixValues[Matrix.MTRANS_Y];
                        float width = matrixValues[Matrix.MSCALE_X] * this.stickerView.sticker.getWidth();
                        float height = matrixValues[Matrix.MSCALE_Y] * this.stickerView.sticker.getHeight();
                        // Right alignment: the same numbers give 780, so the sticker's right edge
                        // meets the display edge.
                        matrixValues[Matrix.MTRANS_X] = display.getWidth() - width;
                        matrix.setValues(matrixValues);
                        this.stickerView.sticker.setMatrix(matrix);
                        this.stickerView.postInvalidate();
                    }
                    this.textAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                    break;

                case 2131755451:
                    isRefreshPending = true;
                    // The text colour tab sets selectedIndex 3; texture, blur and watercolour set
                    // 0.
                    ImageHelper.selectedIndex = 0;
                    watercolorOptionTtext.setBackgroundResource(2130837695);
                    watercolorOptionTtext.setTextColor(getResources().getColor(2131689588));
                    colorOptiontext.setBackgroundResource(0);
                    colorOptiontext.setTextColor(getResources().getColor(2131689484));
                    blurOptiontext.setBackgroundResource(0);
                    blurOptiontext.setTextColor(getResources().getColor(2131689484));
                    textureOptiontext.setBackgroundResource(0);
                    textureOptiontext.setTextColor(getResources().getColor(2131689484));
                    waterColorScrollViewtext.setVisibility(View.VISIBLE);
                    blurScrollViewtext.setVisibility(View.GONE);
                    paintScrollViewTab.setVisibility(View.GONE);
                    textureScrollViewtext.setVisibility(View.GONE);
                    alignmentMode = 4;
                    updateTabLayout(firstLoad);
                    // isVerticallyFlipped is the once-only flag for filterOpacity, the text-side
                    // watercolour adapter.
                    if (!isVerticallyFlipped) {
                        isVerticallyFlipped = true;
                        filterOpacity = new ColorSwatchAdapter(this, ChangedHomeActivity.waterColorIds, this.waterColorScrollViewtext, 3);
                        this.waterColorScrollViewtext.setAdapter(this, filterOpacity);
                    } else {
                        filterOpacity.notifyDataSetChanged();
                    }
                    break;

                case 2131755452:
                    isRefreshPending = true;
                    ImageHelper.selectedIndex = 3;
                    colorOptiontext.setBackgroundResource(2130837695);
                    colorOptiontext.setTextColor(getResources().getColor(2131689588));
                    textureOptiontext.setBackgroundResource(0);
                    textureOptiontext.setTextColor(getResources().getColor(2131689484));
                    blurOptiontext.setBackgroundResource(0);
                    blurOptiontext.setTextColor(getResources().getColor(2131689484));
                    watercolorOptionTtext.setTextColor(getResources().getColor(2131689484));
                    watercolorOptionTtext.setBackgroundResource(0);
                    textureScrollViewtext.setVisibility(View.GONE);
                    blurScrollViewtext.setVisibility(View.GONE);
                    waterColorScrollViewtext.setVisibility(View.GONE);
                    paintScrollViewTab.setVisibility(View.VISIBLE);
                    alignmentMode = 1;
                    updateTabLayout(firstLoad);
                    // The paint adapter is guarded by a null check instead of a flag.
                    if (paintAdapter == null) {
                        paintAdapter = new ColorSwatchAdapter(this,
                                ChangedHomeActivity.colors,
                                this.paintScrollViewTab,
                                1);
                        this.paintScrollViewTab.setAdapter(this, paintAdapter);
                    } else {
                        paintAdapter.notifyDataSetChanged();
                    }
                    break;

                case 2131755453:
                    isRefreshPending = true;
                    ImageHelper.selectedIndex = 0;
                    textureOptiontext.setBackgroundResource(2130837695);
                    textureOptiontext.setTextColor(getResources().getColor(2131689588));
                    colorOptiontext.setBackgroundResource(0);
                    colorOptiontext.setTextColor(getResources().getColor(2131689484));
                    blurOptiontext.setBackgroundResource(0);
                    blurOptiontext.setTextColor(getResources().getColor(2131689484));
                    watercolorOptionTtext.setTextColor(getResources().getColor(2131689484));
                    watercolorOptionTtext.setBackgroundResource(0);
                    textureScrollViewtext.setVisibility(View.VISIBLE);
                    blurScrollViewtext.setVisibility(View.GONE);
                    paintScrollViewTab.setVisibility(View.GONE);
                    waterColorScrollViewtext.setVisibility(View.GONE);
                    alignmentMode = 2;
                    updateTabLayout(firstLoad);
                    // isStrokeEnabled guards creation of filterShadow, which holds the text-side
                    // textures.
                    if (!isStrokeEnabled) {
                        isStrokeEnabled = true;
                        filterShadow = new ColorSwatchAdapter(this, ChangedHomeActivity.textureIds, this.textureScrollViewtext, 2);
                        this.textureScrollViewtext.setAdapter(this, filterShadow);
                    } else {
                        filterShadow.notifyDataSetChanged();
                    }
                    break;

                case 2131755454:
                    isRefreshPending = true;
                    ImageHelper.selectedIndex = 0;
                    blurOptiontext.setBackgroundResource(2130837695);
                    blurOptiontext.setTextColor(getResources().getColor(2131689588));
                    textureOptiontext.setBackgroundResource(0);
                    watercolorOptionTtext.setTextColor(getResources().getColor(2131689484));
                    watercolorOptionTtext.setBackgroundResource(0);
                    textureOptiontext.setTextColor(getResources().getColor(2131689484));
                    colorOptiontext.setBackgroundResource(0);
                    colorOptiontext.setTextColor(getResources().getColor(2131689484));
                    textureScrollViewtext.setVisibility(View.GONE);
                    blurScrollViewtext.setVisibility(View.VISIBLE);
                    paintScrollViewTab.setVisibility(View.GONE);
                    waterColorScrollViewtext.setVisibility(View.GONE);
                    alignmentMode = 3;
                    updateTabLayout(firstLoad);
                    // isShadowEnabled guards creation of filterStroke, which holds the text-side
                    // blur swatches.
                    if (!isShadowEnabled) {
                        isShadowEnabled = true;
                        filterStroke = new ColorSwatchAdapter(this, ChangedHomeActivity.blurIds, this.blurScrollViewtext, 2);
                        this.blurScrollViewtext.setAdapter(this, filterStroke);
                    } else {
                        filterStroke.notifyDataSetChanged();
                    }
                    break;

                // Ids not listed in the switch are ignored.
                default:
                    break;
            }
        } catch (Exception e) {
            // Failures are only printed, and a half-applied case stays half applied.
            e.printStackTrace();
        }
    }

}
