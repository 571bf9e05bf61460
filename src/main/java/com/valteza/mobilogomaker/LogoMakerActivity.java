/*
 * Runs the logo editor: a StickerView canvas holding a background drawable, style and shape
 * drawables and text stickers, with bottom tabs for background, text, layers and adjustments, undo
 * and redo, and a save path that captures the canvas to PNG. layerItems and drawableCache are kept
 * in the same order as stickerView.stickers, so most handlers use one index for all three, and
 * backgroundStickerIndex names the background in each. onStickerAdded fills them for drawables,
 * while saveTextInput or template loading adds the text layers. Most text changes build a new
 * TextSticker from shared fields such as currentText, typeface, fillColor, strokeColor,
 * shadowProgress and strokeProgress, then replace the current sticker with it. onCreate binds
 * views and runs initViews, which creates the lists before loadFromIntent adds the first stickers;
 * the colour, shadow and stroke swatches arrive later through a delayed post and an AsyncTask.
 */
package com.valteza.mobilogomaker;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.valteza.mobilogomaker.fragment.LayerFragment;
import com.valteza.mobilogomaker.sticker.StickerView;
import com.valteza.mobilogomaker.utils.CenterLockHorizontalScrollview;
import com.valteza.mobilogomaker.utils.KeyboardEditText;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import unnamed.AdRequest;
import unnamed.CategoriesResponse;
import unnamed.ColorSwatchAdapter;
import unnamed.DrawableSticker;
import unnamed.FontCatalog;
import unnamed.FontListAdapter;
import unnamed.ImageHelper;
import unnamed.InterstitialAd;
import unnamed.InterstitialListener;
import unnamed.LogoStickerBuilder;
import unnamed.Sticker;
import unnamed.StickerDatabase;
import unnamed.StickerGroup;
import unnamed.TextLayerAdapter;
import unnamed.ThumbnailAdapter;
import unnamed.TooltipHelper;
import android.animation.Animator;
import android.view.KeyEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import com.valteza.mobilogomaker.adapters.HorizantalViewAdapter;
import java.util.TimerTask;
import unnamed.OverlayItem;
import unnamed.PurchaseStore;
import unnamed.TextSticker;
import android.graphics.PorterDuff;
import android.os.Environment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import butterknife.OnClick;
import unnamed.FragmentTabAdapter;
import android.support.annotation.NonNull;
import android.text.Editable;
import unnamed.ElementAdapter;
import android.graphics.BitmapFactory;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Main editor screen. Hosts the {@link StickerView} canvas and its tool tabs.
 * Editor screen that keeps stickerView's stickers and layerItems in step by index, listening for
 * text edits, touches, seek bar changes and sticker events.
 */
public class LogoMakerActivity extends FragmentActivity implements
        TextWatcher, View.OnTouchListener, SeekBar.OnSeekBarChangeListener,
        StickerView.StickerListener {

    // Builds the shadow and stroke swatch adapters; their view work runs in onPostExecute, on the main thread.
    class SetupTask extends AsyncTask<Void, Void, String> {
        private SetupTask() {}

        /**
         * Does no work of its own. The returned constant only flows to onPostExecute, which passes
         * it to super and otherwise ignores it.
         */
        protected String runSetup(Void... params) {
            return "You are at PostExecute";
        }

        /**
         * Runs on AsyncTask's background thread, so it must not touch views; all view setup waits
         * for onPostExecute.
         */
        @Override
        protected String doInBackground(Void... params) {
            return runSetup(params);
        }

        /**
         * Runs on the main thread through onPostExecute, which is what lets initShadowStrokeTabs
         * attach adapters to views. Until this runs, shadowAdapter and stokesAdapter are null.
         */
        protected void logResult(String result) {
            super.onPostExecute(result);
            initShadowStrokeTabs();
            Log.e("Set", "Successfully");
        }

        @Override
        protected void onPostExecute(String result) {
            logResult(result);
        }
    }

    /**
     * Index of the background sticker in both stickerView.stickers and layerItems. It is static,
     * so its value outlives one editor instance; onDestroy sets it back to 0.
     */
    public static int backgroundStickerIndex = 0;
    public int horizontalOffset;
    /**
     * Text shadow colour. The shadow slider treats 0 as unset and uses textColor for the shadow
     * instead.
     */
    public int shadowColor;
    public int shadowOpacity;
    /**
     * Gates history in onStickerAdded: while it is true, added drawables record no entries. It
     * becomes true after the first recorded pair and when redo or copy starts, and
     * addDefaultTextSticker and setBackgroundImage clear it.
     */
    public boolean pendingRefresh;
    /**
     * While true, updateTabLayout returns without touching the background option strips.
     * Text-panel option taps set it true; background option taps, prepareBackgroundPanel and
     * onStickerSelected(int) clear it.
     */
    public boolean isRefreshPending;
    /**
     * When true, the next non-drawable sticker added gets a layer item in onStickerAdded, and the
     * flag is cleared there so only that one sticker is affected.
     */
    public boolean customCrop;
    /**
     * True once a saved template has been loaded. It turns on font-list matching in
     * syncSelectedSticker, startTextEdit and selectTextLayer, makes showFontPanel show the text
     * list instead of the keyboard, and makes the reset button refill the background from
     * ImageHelper.frameIndex.
     */
    public boolean autoApply;
    public boolean historyChanged;
    public boolean textBlurAdapterReady;
    /**
     * Once true, the "before" snapshot of the background is not recorded again by background
     * fills, the transparent tab or image loads, so only the first change gets that extra undo
     * entry.
     */
    public boolean stickerAdded;
    public boolean isInputLocked;
    public boolean isShowAdLayout;
    /**
     * Background option chosen: 0 for transparent or colour fills, 1 after the black or white
     * overlay tabs. The background opacity slider halves the alpha when it is not 0. It is
     * separate from the static ImageHelper.selectedIndex.
     */
    public int selectedIndex;
    /**
     * Position in drawableItems that replaceStickerDrawable overwrites; applyColorFill sets it
     * before calling.
     */
    public int drawableIndex;
    private ColorSwatchAdapter paintAdapter;
    private ColorSwatchAdapter shadowAdapter;
    private ColorSwatchAdapter stokesAdapter;
    private ColorSwatchAdapter textureAdapter;
    private ColorSwatchAdapter shadowStrokeAdapter;
    private ColorSwatchAdapter blurAdapter;
    private ColorSwatchAdapter filterWatercolor;
    private ColorSwatchAdapter textTextureAdapter;
    private ColorSwatchAdapter textBlurAdapter;
    private boolean colorPanelLocked;
    private boolean editorCommitted;
    private boolean skipTypefaceApply;
    private boolean pendingEditorAction;
    private boolean cursorMovedByLeft;
    private boolean cursorMovedByRight;
    private boolean alignmentChanged;
    private boolean blurAvailable;
    private boolean isShow;
    private boolean stickersFromEdit;
    public int pickState;
    @BindView(R.id.text_layout)
    public RecyclerView addTextRecyclerView;
    /**
     * Counts home-tab taps. openHomeScreen shows an interstitial when it equals 3 and purchase 5
     * is not owned, then resets it to 0.
     */
    public int adShowCount;
    @BindView(R.id.alignment_tab_center)
    ImageView aligmentCenterTab;
    @BindView(R.id.alignment_tab_text)
    ImageView aligmentLeftTab;
    @BindView(R.id.alignment_tab_right)
    ImageView aligmentRightTab;
    @BindView(R.id.alignment_layout)
    LinearLayout alignmentLayout;
    @BindView(R.id.alignment_tv)
    ImageView alignmentTab;
    @BindView(R.id.alignment_textlay)
    RelativeLayout alignmentTextlayout;

    /**
     * Name or address of the loaded image. applyColorFill's NumberFormatException path checks it
     * for "http" to decide whether to fetch the image again through Glide.
     */
    public String imageUrl;
    public String imageName;
    /**
     * Trimmed text of the edit field, kept by onTextChanged. Rebuilds use it when it is non-empty
     * and fall back to a string resource when it is null or empty; startTextEdit sets it to null
     * to force the default sticker.
     */
    public String currentText;
    /**
     * Label of a template's background entry. restoreStickers stores it as
     * ImageHelper.currentLogoId when it contains "http" or cannot be parsed, and as logoCounter
     * and frameIndex when it is a number.
     */
    public String imageSource;
    /**
     * Template loading adds one string per captured entry, the entry's index, through
     * captureStickerMatrix. restoreStickers uses its size as a count of captured entries, and
     * isFontAvailable compares text against its values.
     */
    public ArrayList<String> fontNames;
    /**
     * One entry per drawable sticker after the background, in sticker order, with the drawable
     * stored through setShadow. refreshStyleList rebuilds it and styleAdapter shows it.
     * syncCurrentSticker and applyColorFill index it the same way as getDrawableSticker() with its
     * first element dropped.
     */
    public ArrayList<OverlayItem> drawableItems;
    public ArrayList<OverlayItem> filteredItems;
    /**
     * Captions for the text list. After the first commit the last entry is the "+ Add Text"
     * placeholder, and editIndex points into this list.
     */
    public ArrayList<OverlayItem> textItems;
    public Typeface typeface;
    public LogoStickerBuilder stickerBuilder;
    private ColorSwatchAdapter colorAdapter;
    public LinearLayoutManager textLayoutManager;
    private DrawableSticker drawableSticker;
    /**
     * Drawable of a template's background entry. The template branch of loadFromIntent first adds
     * the default background, and restoreStickers later swaps this drawable in once every entry is
     * on the canvas.
     */
    private Drawable currentDrawable;
    private boolean isKeyboardDismissed;
    @BindView(R.id.backTab)
    ImageView backTab;
    @BindView(R.id.back_tab)
    ImageView backTab1;
    @BindView(R.id.back_text)
    ImageView back_text;
    @BindView(R.id.transparant_layout)
    RelativeLayout backgroundOptionsLay;
    @BindView(R.id.background_tab)
    TextView backgroundTab1;
    private boolean textWatercolorAdapterReady;
    private boolean isHorizontallyFlipped;
    /**
     * Screen display; the alignment buttons read its width to place text at the left edge, the
     * centre or the right edge.
     */
    private Display display;
    private FontCatalog fontProvider;
    /**
     * One drawable per added sticker, text or drawable, in the order onStickerAdded saw them, so
     * index i matches stickerView.stickers index i. The refresh button restores an edited sticker
     * from here, and applyColorFill starts its overlay from it.
     */
    private ArrayList<Drawable> drawableCache;
    /**
     * Undo list. recordHistory appends entries holding the current sticker's index, a mode (1
     * added, 2 drawable state, 3 text), a zOrder (1 for background fills, 2 otherwise), the
     * drawable and a copy of the matrix. currentCount is the cursor into it.
     */
    private ArrayList<OverlayItem> history;
    /**
     * Values shown by the two stretch wheels: 0 to 119 for the vertical wheel and 0 to 49 for the
     * horizontal one. The first visible position doubles as the percent readout.
     */
    private ArrayList<Integer> verticalWheelItems;
    private ArrayList<Integer> horizontalWheelItems;
    private InterstitialAd interstitialAd;
    @BindView(R.id.blackTransTab)
    ImageView blackTransTab1;
    @BindView(R.id.blur_option_tab1)
    TextView blurOptionTab1;
    @BindView(R.id.blur_text_tab)
    TextView blurOptiontext;
    @BindView(R.id.option_scrollview_blur)
    CenterLockHorizontalScrollview blurScrollViewTab1;
    @BindView(R.id.scrollview_blur)
    CenterLockHorizontalScrollview blurScrollViewtext;
    @BindView(R.id.blur_tab)
    ImageView blurTab;
    @BindView(R.id.blur_layout)
    LinearLayout blur_layout;
    @BindView(R.id.blur_text)
    TextView blur_text;
    /**
     * Handler for the thread that runs initViews, the main thread. It is used for every delayed UI
     * step and to bring timer ticks back to the main thread.
     */
    private Handler mainHandler;
    private Handler delayHandler;
    private TooltipHelper tooltipHelper;
    @BindView(R.id.bottom_tabs_lay)
    LinearLayout bottomTabsLay;
    @BindView(R.id.bottom_relative_layout)
    RelativeLayout bottom_relative_layout;
    /**
     * Last sticker added or selected. Its drawable level decides which tools apply: 2 marks the
     * background, 1 text, 3 style and 4 shape, and 0 is the Drawable default before onStickerAdded
     * sets one.
     */
    private Sticker currentLayer;
    private StickerDatabase stickerDatabase;
    private Runnable pendingRunnable;
    @BindView(R.id.brightness_tab)
    ImageView brightnessTab;
    @BindView(R.id.brightness_layout)
    LinearLayout brightness_layout;
    @BindView(R.id.brightness_text)
    TextView brightness_text;
    /**
     * Groups loaded from stickerDatabase for templateIndex; loadFromIntent walks every sticker of
     * every group in order.
     */
    private List<StickerGroup> stickerGroups;
    /**
     * Drives the logo-and-watermark flip every 2500 ms. onDestroy cancels it, and it is also
     * handed to the save dialog.
     */
    private Timer logoAnimationTimer;
    private ObjectAnimator logoTurnAnimator;
    private ObjectAnimator watermarkTurnAnimator;
    private AdRequest adRequestInterestial;
    /**
     * Most recent BitmapDrawable built for a sticker; several methods reuse this field as scratch.
     */
    private BitmapDrawable backgroundDrawable;
    public LinearLayoutManager colorLayoutManager;
    @BindView(R.id.canvas)
    RelativeLayout canvas;
    @BindView(R.id.color_option_tab1)
    TextView colorOptionTab1;
    @BindView(R.id.color_text_tab)
    TextView colorOptiontext;
    @BindView(R.id.option_scrollview_color)
    CenterLockHorizontalScrollview colorScrollViewTab1;
    @BindView(R.id.color_selector_layout)
    LinearLayout colorSelectorLayout;
    @BindView(R.id.contrast_text_seekbar)
    SeekBar constrastSeekbar;
    @BindView(R.id.contrast_tab)
    ImageView contrastTab;
    @BindView(R.id.contrast_layout)
    LinearLayout contrast_layout;
    @BindView(R.id.contrast_text)
    TextView contrast_text;
    public LinearLayoutManager fontLayoutManager;
    @BindView(R.id.download_tab1)
    ImageView downloadTab1;
    @BindView(R.id.download_text)
    public ImageView download_text;
    public LinearLayoutManager horizontalLayoutManager;
    @BindView(R.id.edittext)
    public KeyboardEditText edittext;
    public LinearLayoutManager verticalLayoutManager;
    @BindView(R.id.fakelogo_img)
    ImageView fakelogo_img;
    //bottom tabs
    @BindView(R.id.first_tab_parent)
    RelativeLayout firsTabParent;
    @BindView(R.id.flip_layout)
    LinearLayout flipLayout;
    @BindView(R.id.scrollview_font)
    CenterLockHorizontalScrollview fontScrollViewTab;
    @BindView(R.id.forth_tab_parent)
    LinearLayout forthTabParent;
    @BindView(R.id.frame_layout)
    FrameLayout frame_layout;
    public ThumbnailAdapter styleAdapter;
    public TextLayerAdapter addTextAdapter;
    @BindView(R.id.horizantal_flip_tab)
    ImageView horizantalFlipTab;
    @BindView(R.id.horizantal_wheel_view)
    public RecyclerView horizantalWheelView;
    /**
     * Scratch list that many selection methods reassign. When it comes from getDrawableSticker(),
     * element 0 is removed so positions line up with drawableItems.
     */
    public List<Sticker> stickerList;
    @BindView(R.id.img_tutorial)
    public ImageView imgTutorial;
    @BindView(R.id.increaseHorizantal)
    ImageView increaseHorizantalTab;
    @BindView(R.id.increaseVertical)
    ImageView increaseVerticalTab;
    public MotionEvent lastTouchEvent;
    /**
     * Single layer fragment reused by each tap on the layers tab; onStickerDeleted and
     * onStickerSelected refresh it.
     */
    public LayerFragment layerFragment;
    @BindView(R.id.keyboard_tab)
    ImageView keyboardTab;
    /**
     * One item per sticker, in sticker order, so a sticker's position in stickerView.stickers is
     * its index here. isLocked() true is treated as the layer being shown and editable: editors
     * skip other layers, and the visibility code sets their alpha to 0.
     */
    public ArrayList<OverlayItem> layerItems;
    @BindView(R.id.layers_view_pager)
    ViewPager layersViewPager;
    @BindView(R.id.logo_img)
    ImageView logoImg;
    /**
     * Matrices built by captureStickerMatrix in the order template entries are loaded;
     * restoreStickers applies matrix i to sticker i.
     */
    public ArrayList<Matrix> matrices;
    @BindView(R.id.copy)
    public ImageView mCopy;
    @BindView(R.id.main_layout)
    RelativeLayout main_layout;
    public int currentTextLength;
    public int lastTextLength;
    @BindView(R.id.brightness_style_seekbar_tab1)
    SeekBar opacitySeekbarTab1;
    @BindView(R.id.opacity_text_tab1)
    TextView opacityTvTab1;
    @BindView(R.id.opacity_style_seekbar_tab1)
    SeekBar opacity_style_seekbar_tab1;
    @BindView(R.id.optionsLayout)
    LinearLayout optionsLayoutTab1;
    @BindView(R.id.scrollview_paint)
    CenterLockHorizontalScrollview paintScrollViewTab;
    @BindView(R.id.paint_tab)
    ImageView paintTab;
    @BindView(R.id.play_video)
    ImageView play_video;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    public int lastCursorPosition;
    @BindView(R.id.redo_text)
    public ImageView redoText;
    @BindView(R.id.refresh_img)
    ImageView refreshImg;
    @BindView(R.id.refresh_tranform_tab)
    ImageView refreshTranformTab;
    @BindView(R.id.relativelayout)
    RelativeLayout relativelayout;
    @BindView(R.id.rl_background)
    RelativeLayout rlBackground;
    @BindView(R.id.rl_edittext)
    RelativeLayout rlEdittext;
    @BindView(R.id.rl_Horizantalshadow)
    RelativeLayout rlHorizantalshadow;
    @BindView(R.id.rl_MainHorizantalshadow)
    RelativeLayout rlMainHorizantalshadow;
    /**
     * Second colour passed to setColors on rebuilt text. Template loading and syncSelectedSticker
     * replace 0 with textColor.
     */
    public int strokeColor;
    @BindView(R.id.saturation_tab)
    ImageView saturationTab;
    @BindView(R.id.saturation_layout)
    LinearLayout saturation_layout;
    @BindView(R.id.saturation_text)
    TextView saturation_text;
    @BindView(R.id.second_tab_parent)
    RelativeLayout secondTabParent;
    @BindView(R.id.setting_seekbar)
    SeekBar settingSeekbar;
    @BindView(R.id.setting_tab)
    TextView setting_tab;
    @BindView(R.id.shadow_image)
    ImageView shadowImageview;
    @BindView(R.id.shadow_options_scrollview)
    CenterLockHorizontalScrollview shadowScrollViewTab1;
    @BindView(R.id.shadow_seekbar_tab1)
    public SeekBar shadowSeekbarTab1;
    @BindView(R.id.shadow_and_stokes_lay)
    LinearLayout shadowStokesLayout;
    @BindView(R.id.shadow_tab)
    TextView shadowTab;
    @BindView(R.id.stickerView)
    public StickerView stickerView;
    @BindView(R.id.stokes_image)
    ImageView stokesImageview;
    @BindView(R.id.stokes_options_scrollview)
    CenterLockHorizontalScrollview stokesScrollViewTab;
    @BindView(R.id.stokes_seekbar_tab1)
    public SeekBar stokesSeekbarTab1;
    @BindView(R.id.stokes_tab)
    TextView stokesTab;
    @BindView(R.id.recyclerView)
    public RecyclerView styleRecyclerView;
    @BindView(R.id.opacity_tv_tab_style)
    TextView styleTab1;
    /**
     * First colour passed to setColors on rebuilt text. applyFillColor sets it together with
     * strokeColor and textColor. Template loading and syncSelectedSticker replace 0 with
     * textColor.
     */
    public int fillColor;
    @BindView(R.id.tab1)
    ImageView tab1;
    @BindView(R.id.tab2)
    ImageView tab2;
    @BindView(R.id.tab3)
    ImageView tab3;
    @BindView(R.id.tab4)
    ImageView tab4;
    @BindView(R.id.tab5)
    ImageView tab5;
    @BindView(R.id.tab_layout)
    TabLayout tabLayouts;
    @BindView(R.id.text_lay)
    LinearLayout textLay;
    @BindView(R.id.text_selector_lay)
    RelativeLayout textSelectorLayout;
    @BindView(R.id.text_stokes_tab)
    ImageView textStokesTab;
    @BindView(R.id.text_tab)
    TextView textTab;
    @BindView(R.id.texture_option_tab1)
    TextView textureOptionTab1;
    @BindView(R.id.texture_text_tab)
    TextView textureOptiontext;
    @BindView(R.id.option_scrollview_texture)
    CenterLockHorizontalScrollview textureScrollViewTab1;
    @BindView(R.id.scrollview_texture)
    CenterLockHorizontalScrollview textureScrollViewtext;
    @BindView(R.id.third_tab_parent)
    LinearLayout thirdTabParent;
    @BindView(R.id.tranform_tab)
    ImageView tranformTab;
    @BindView(R.id.tranform_layout)
    LinearLayout tranform_layout;
    @BindView(R.id.transTab)
    ImageView transTab1;
    @BindView(R.id.transform_text)
    TextView transform_text;
    @BindView(R.id.transparent_tv_tab1)
    TextView transparentTvTab1;
    @BindView(R.id.tv_count)
    TextView tv_count;
    public int colorIndex;
    @BindView(R.id.undo_text)
    public ImageView undoText;
    @BindView(R.id.upper_lay)
    RelativeLayout upperLay;
    @BindView(R.id.vertical_flip_tab)
    ImageView verticalFlipTab;
    @BindView(R.id.vertical_wheel_view)
    public RecyclerView verticalWheelView;
    @BindView(R.id.trans_and_view)
    View viewTab1;
    @BindView(R.id.option_scrollview_waterColor)
    CenterLockHorizontalScrollview waterColorScrollViewTab1;
    @BindView(R.id.scrollview_waterColor)
    CenterLockHorizontalScrollview waterColorScrollViewtext;
    @BindView(R.id.watercolor_option_tab1)
    TextView watercolorOptionTab1;
    @BindView(R.id.watercolor_text_tab)
    TextView watercolorOptionTtext;
    @BindView(R.id.watermark_layout)
    RelativeLayout watermarkLayout;
    @BindView(R.id.watermark_txt)
    TextView watermarkTxt;
    @BindView(R.id.whiteTransTab)
    ImageView whiteTransTab1;
    public int fontSize;
    public int textColor;
    public int defaultLevel = 4;
    public int defaultStyle = 0;
    public int layerFlag = 1;
    public int selectedLayerIndex = 0;
    public int defaultStep = 5;
    /**
     * Stroke colour used by the shadow and stroke sliders and by applyTextColor in place of
     * strokeColor; applyTextStroke uses textColor instead.
     */
    public int defaultStrokeColor = -1442769920;
    /**
     * Last background opacity slider value, starting at 255. setStickerBitmap and applyColorFill
     * apply it when the slider is not at 0, and the background slider halves it while an overlay
     * option is selected.
     */
    public int maxAlpha = 255;
    /**
     * Bottom tab in use: 1 background, 2 text, 3 layers, 4 adjust. The tutorial button and
     * showEmptyTextHint branch on it.
     */
    public int activeTab = 1;
    /**
     * Set to every slider's progress at the top of onProgressChanged. Stack blur raises 0 to 1,
     * since this is used as the blur radius.
     */
    public int blurRadius = 0;
    /**
     * Index in textItems of the text being edited. saveTextInput replaces the item at this index,
     * and copy and redo point it at the last item, the placeholder, before committing.
     */
    public int editIndex = 0;
    /** applyLogoColor tints the background once a template has put its stickers over it. */
    public static int stickerLimit = 1;
    public int fontStyle = 1;
    public int brightnessProgress = 0;
    public int adjustFilter = 1;
    public boolean isDrawing = false;
    /**
     * True until the first text commit. saveTextInput then appends the "+ Add Text" placeholder
     * and the first text layer item and clears it; template loading clears it because it adds its
     * own placeholder.
     */
    public boolean firstRun = true;
    /**
     * Starts at -1 and is pre-incremented for each template text, so the first one gets editIndex
     * 0 and the next 1.
     */
    public int layerCounter = -1;
    /**
     * Stroke slider value, 0 to 20, used directly as the stroke width. At 0 the rebuilds leave the
     * stroke out.
     */
    public int strokeProgress = 0;
    /**
     * Shadow slider value, 0 to 50. Rebuilds pass shadowProgress / 5 as the shadow radius with
     * integer division, so 23 gives 4 and 4 gives 0; syncSelectedSticker multiplies a stored
     * radius by 5 to get back to the slider.
     */
    public int shadowProgress = 0;
    public int layerFlagDefault = 1;
    public Bitmap loadedBitmap = null;
    public Bitmap baseBitmap = null;
    public Bitmap canvasBitmap = null;
    public Bitmap contrastBitmap = null;
    public Bitmap filledBitmap = null;
    public Bitmap backgroundBitmap = null;
    public Bitmap blurBitmap = null;
    public Bitmap quaternaryBitmap = null;
    public String fontFileName = "BaarAntroposDisplay.ttf";
    /**
     * Stored background opacity. The black and white overlay tabs use 127 when it is 0 and half of
     * it otherwise; setStickerBitmap and applyColorFill set it to 0 or maxAlpha.
     */
    private float alphaFraction = 0f;
    private float styleAlphaFraction = 0f;
    private float backgroundAlphaState = 0f;
    /**
     * Alignment passed to every rebuilt text sticker that sets one; the three alignment buttons
     * change it.
     */
    private Layout.Alignment textAlignment = Layout.Alignment.ALIGN_CENTER;
    private boolean loadedFromEdit = true;
    private boolean cacheMiss = false;
    /**
     * Set once the user has typed, committed or opened the colour panel. While false,
     * saveTextInput adds a default text sticker after committing.
     */
    private boolean editStarted = false;
    private boolean isFirstLoad = true;
    Runnable unfreezeRunnable = new Runnable() {
        @Override
        public void run() {
            stickerView.setFrozen(false);
        }
    };
    /**
     * When the keyboard closes with text in the field, the same save, list and rebuild steps run
     * as for the Done action.
     */
    private KeyboardEditText.KeyboardListener keyboardListener = new KeyboardEditText.KeyboardListener() {
        @Override
        public void onKeyboardToggle(KeyboardEditText keyboardEditText, boolean isKeyBoardShow) {
            if (!isKeyBoardShow) {
                isKeyboardDismissed = true;
                editStarted = true;
                if (!edittext.getText().toString().isEmpty() && edittext.getText().length() > 0) {
                    saveTextInput();
                    showAddTextList();
                    refreshTextStickers();
                }
            }
        }
    };
    /**
     * Listens for the local broadcast "register" from onCreate onward. On each one
     * updateAccessState opens the home screen and updates the watermark, then setupAdapters
     * rebuilds the font list. Exceptions are printed and dropped.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                updateAccessState();
                setupAdapters();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Set by the Done action. After it, onTextChanged sets isBackgroundVisible to false on each
     * edit instead of true.
     */
    private boolean editorDone;
    private FontListAdapter fontAdapter;

    private boolean horizontalMode;
    public int transparencyChoice = 4;
    /**
     * Last alert shown by the wheel listeners. It is dismissed before a new one is made so scroll
     * events do not stack dialogs.
     */
    private AlertDialog confirmDialog;
    private boolean isBackgroundVisible = true;

    public int selectedOptionTab = 1;
    public Bitmap scratchBitmap = null;
    /**
     * Result of the last isFontAvailable check. refreshTextStickers rebuilds from currentText when
     * it is true and from the caption at editIndex when it is false.
     */
    public boolean textMatchesFont;
    private boolean colorPanelOpen;
    private boolean backgroundTabActive = true;
    public int selectedPosition;
    public boolean saveHistory;
    public int diff;
    private ColorSwatchAdapter watercolorSwatchAdapter;
    private ColorSwatchAdapter textWatercolorAdapter;
    private boolean textureAdapterReady;
    private boolean blurAdapterReady;
    private boolean watercolorAdapterReady;
    private boolean textTextureAdapterReady;
    /**
     * Keeps the -65 shift of the contrast slider to its first opening.
     */
    private boolean contrastAdjusted;
    /**
     * This is the cursor into history for undo and redo.
     */
    public int currentCount;
    public LinearLayoutManager addTextLayoutManager;
    private DrawableSticker imageSticker;
    private TextSticker textSticker;
    public boolean fromTextTab, textStickerReady;

    public LinearLayoutManager layoutManager;
    public int colorMode;
    public int imageSourceType;

    private boolean hasPendingUpdate = false;
	public boolean restoring;
	/**
	 * ignoreTextChange skips one onTextChanged rebuild; startTextEdit sets it before its setText
	 * and afterTextChanged clears it.
	 */
	private boolean styleLayerAdded, ignoreTextChange;
    /**
     * Template id from the intent's save id extra; loadFromIntent passes it to
     * stickerDatabase.loadStickers.
     */
    public int templateIndex;
    private CategoriesResponse templateData;
    public int textIndex;
    public int pickerId;
    public int pixelSize;
    private boolean isFirstTime = true;
    Runnable deselectRunnable = new Runnable() {
        @Override
        public void run() {
            stickerView.setIconsVisible(false);
        }
    };
    public int fontIndex;
    public int imageType;
    private Bitmap bitmap;
    private int keyboardClickCount;
    private int stickerIndex;
    public int verticalOffset;
    public int textAlpha;
    public int strokeLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_logo_maker_1);
        // Binding must follow setContentView so the @BindView fields find their views; every
        // method below relies on those fields.
        ButterKnife.bind(this);
        textureOptionTab1.setEnabled(true);
        blurOptionTab1.setEnabled(true);
        // The receiver stays registered until onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver,
                new IntentFilter("register"));
        initViews();

    }

    /**
     * Builds the per-editor state, configures the sliders and lists, attaches listeners, and then
     * loads the intent's content. The lists are created before loadFromIntent because adding
     * stickers calls back into onStickerAdded, which appends to layerItems and drawableCache.
     */
    public void initViews() {
        stickerDatabase = new StickerDatabase(LogoMakerActivity.this);
        display = ImageHelper.getScreenDisplay(this);

        textItems = new ArrayList<>();
        layerItems = new ArrayList<>();
        drawableCache = new ArrayList<>();
        filteredItems = new ArrayList<>();
        matrices = new ArrayList<>();
        drawableItems = new ArrayList<>();
        history = new ArrayList<>();
        // The first drawable sticker of each editor opened becomes its background (onStickerAdded).
        ImageHelper.elementIndex = 0;

        mainHandler = new Handler();
        layerFragment = new LayerFragment();
        fontProvider = new FontCatalog(LogoMakerActivity.this);
        // The interstitial is requested here so it may be loaded by the time openHomeScreen needs
        // it.
        interstitialAd = new InterstitialAd(LogoMakerActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstital_id));
        adRequestInterestial = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestInterestial);

        textLayoutManager = new
                LinearLayoutManager(LogoMakerActivity.this,
                LinearLayoutManager.HORIZONTAL, false);
        colorLayoutManager = new
                LinearLayoutManager(LogoMakerActivity.this,
                LinearLayoutManager.HORIZONTAL, false);
        fontLayoutManager = new
                LinearLayoutManager(LogoMakerActivity.this,
                LinearLayoutManager.HORIZONTAL, false);
        horizontalLayoutManager = new LinearLayoutManager(LogoMakerActivity.this,
                LinearLayoutManager.HORIZONTAL, false);
        verticalLayoutManager = new LinearLayoutManager(LogoMakerActivity.this,
                LinearLayoutManager.HORIZONTAL, false);

        // Text and shadow start black. fillColor and strokeColor stay 0 until set, and later code
        // treats 0 as "use textColor".
        textColor = Color.argb(255, 0, 0, 0);
        shadowColor = Color.argb(255, 0, 0, 0);

        backgroundTab1.setTextColor(getResources().getColor(R.color.gray));
        // Undo, redo and copy start disabled because history is empty and nothing is selected.
        disableUndoRedo();

        backgroundTab1.setTypeface(ImageHelper.loadFortuneFont(LogoMakerActivity.this));
        styleTab1.setTypeface(ImageHelper.loadFortuneFont(LogoMakerActivity.this));
        opacityTvTab1.setTypeface(ImageHelper.loadFortuneFont(LogoMakerActivity.this));
        colorOptionTab1.setTypeface(ImageHelper.loadFortuneFont(LogoMakerActivity.this));
        textureOptionTab1.setTypeface(ImageHelper.loadFortuneFont(LogoMakerActivity.this));
        blurOptionTab1.setTypeface(ImageHelper.loadFortuneFont(LogoMakerActivity.this));
        blurOptionTab1.setTypeface(ImageHelper.loadFortuneFont(LogoMakerActivity.this));
        styleTab1.setTypeface(ImageHelper.loadFortuneFont(LogoMakerActivity.this));
        textTab.setTypeface(ImageHelper.loadFortuneFont(LogoMakerActivity.this));
        transparentTvTab1.setTypeface(ImageHelper.loadFortuneFont(LogoMakerActivity.this));
        shadowTab.setTypeface(ImageHelper.loadFortuneFont(LogoMakerActivity.this));
        stokesTab.setTypeface(ImageHelper.loadFortuneFont(LogoMakerActivity.this));
        setting_tab.setTypeface(ImageHelper.loadFortuneFont(LogoMakerActivity.this));

        // The transparent background option starts highlighted.
        tab1.setImageResource(R.drawable.ic_background_selected);
        transTab1.setBackgroundResource(R.drawable.trans_selected_and_whiteon);
        transTab1.setPadding(5, 5, 5, 5);
        whiteTransTab1.setBackgroundResource(0);
        blackTransTab1.setBackgroundResource(0);

        // Ranges: shadow 0 to 50 (radius 0 to 10 after dividing by 5), stroke 0 to 20, the adjust
        // slider 0 to 255 starting mid-way at 125, contrast 0 to 100 starting at 5, and both
        // opacity sliders 0 to 255 starting full.
        shadowSeekbarTab1.setMax(50);
        stokesSeekbarTab1.setMax(20);
        settingSeekbar.setMax(255);
        constrastSeekbar.setMax(100);
        settingSeekbar.setProgress(125);
        constrastSeekbar.setProgress(5);
        opacitySeekbarTab1.setMax(255);
        opacity_style_seekbar_tab1.setMax(255);
        opacitySeekbarTab1.setProgress(255);
        opacity_style_seekbar_tab1.setProgress(255);

        tv_count.setVisibility(View.VISIBLE);

        verticalWheelItems = new ArrayList<Integer>();
        horizontalWheelItems = new ArrayList<Integer>();

        // The wheel adapters need the item lists and layout managers created above.
        setupWheelViews();

        typeface = Typeface.createFromAsset(getAssets(), "BaarAntroposDisplay.ttf");

        // Colour swatches are set up 200 ms later; centerScrollViews checks colorAdapter for null
        // to cover that window.
        mainHandler
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initColorTab();

                    }
                }, 200);

        display = ImageHelper.getScreenDisplay(this);

        opacitySeekbarTab1.setOnSeekBarChangeListener(this);
        opacity_style_seekbar_tab1.setOnSeekBarChangeListener(this);
        settingSeekbar.setOnSeekBarChangeListener(this);
        edittext.setOnEditorActionListener(createEditorActionListener());
        edittext.addTextChangedListener(this);
        stickerView.setStickerListener(this);
        edittext.setOnKeyboardListener(keyboardListener);
        if (getIntent() != null) {
            horizontalOffset = 0;
            // Load mode 1 is the first load: each image source adds the default background sticker
            // before its own content.
            loadFromIntent(getIntent(), 1);
        }

        // Touching the canvas freezes the sticker view, which the contrast slider checks.
        // Returning false leaves the event unconsumed.
        canvas.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                stickerView.setFrozen(true);
                return false;
            }
        });

        setupSeekBarListeners();

        edittext.setSelection(edittext.getText().toString().length());
        // Shows the keyboard on any touch; returning false keeps the EditText's own touch
        // handling, such as cursor placement.
        edittext.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageHelper.showKeyboard(LogoMakerActivity.this, edittext);
                return false;
            }
        });
        // Contrast runs only for user drags on a style or shape drawable; levels 2 (background)
        // and 0 (unclassified) are skipped.
        constrastSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (fromUser) {
                        if (currentLayer != null && currentLayer.getDrawable() != null &&
                                currentLayer.getDrawable().getLevel() != 2 && currentLayer.getDrawable().
                                getLevel() != 0) {
                            // When frozen, drawable stickers are reselected first so there is a
                            // handling sticker to replace.
                            if (stickerView.isFrozen()) {
                                selectDrawableStickers();
                            }
                            syncCurrentSticker();

                            // The level is read so the replacement keeps the style or shape level
                            // and later level checks still see it as such.
                            int level = stickerView.getCurrentSticker().getDrawable().getLevel();
                            // Contrast applies only when the list is non-empty and the item at
                            // selectedLayerIndex is locked.
                            if (layerItems.size() > 0 && layerItems.get(selectedLayerIndex).isLocked()) {
                                // syncCurrentSticker above reloads contrastBitmap from the
                                // style list on each step, so a drag step starts from that
                                // bitmap, not from the previous step's result.
                                contrastBitmap = ImageHelper.adjustContrast(contrastBitmap, progress, 255.0f);
                                Drawable sticker = bitmapToDrawable(contrastBitmap);
                                sticker.setLevel(level);
                                DrawableSticker drawableSticker = new DrawableSticker(sticker);
                                // This path updates none of layerItems, drawableItems or
                                // drawableCache.
                                stickerView.replace(drawableSticker);
                                stickerView.postInvalidate();
                            }
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        addScrollListeners();
        startLogoAnimation();
        setupAdapters();
        // The copy button reflects whether the view is frozen at this point.
        if (stickerView.isFrozen()) {
            mCopy.setEnabled(false);
            mCopy.setAlpha(.3f);
        } else {
            enableCopy();
        }
    }


    /**
     * Only IME_ACTION_DONE commits; any other action just hides the keyboard. Returning true marks
     * the action handled.
     */
    private TextView.OnEditorActionListener createEditorActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                try {
                    ImageHelper.hideKeyboard(LogoMakerActivity.this, v);
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        editorDone = true;
                        editStarted = true;
                        isBackgroundVisible = true;
                        keyboardTab.setImageResource(R.drawable.keyboard);
                        // Commit order matters: saveTextInput updates textItems and layerItems,
                        // showAddTextList rebuilds the list from them, and refreshTextStickers
                        // scrolls to editIndex and rebuilds the sticker.
                        if(!edittext.getText().toString().isEmpty() && edittext.getText().length()>0){
                            saveTextInput();
                            showAddTextList();
                            refreshTextStickers();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        };
    }

    /**
     * Alpha 0.3 with the disabled state is the greyed look that undo, redo and copy use throughout
     * this class; alpha 1 with the enabled state is the active look.
     */
    private void disableUndoRedo() {
        redoText.setAlpha(0.3f); redoText.setEnabled(false);
        undoText.setAlpha(0.3f); undoText.setEnabled(false);
        mCopy.setEnabled(false); mCopy.setAlpha(0.3f);
    }

    public void enableCopy(){
        mCopy.setEnabled(true); mCopy.setAlpha(1f);
    }
    /**
     * The paint adapter is built once and then only notified. The font adapter is rebuilt on each
     * call, so it lists whatever fontProvider.loadFileNames() returns at that moment.
     */
    private void setupAdapters() {
        if (paintAdapter == null) {
            paintAdapter = new ColorSwatchAdapter(this, ChangedHomeActivity.colors,paintScrollViewTab, 1);
            paintScrollViewTab.setAdapter(this,paintAdapter);
        }
        else paintAdapter.notifyDataSetChanged();

        fontAdapter = new FontListAdapter(LogoMakerActivity.this, FontCatalog.FONT_NAMES, fontProvider.loadFileNames(),fontScrollViewTab);
        fontScrollViewTab.setAdapter(fontAdapter);
    }
    /**
     * Each branch of the first block leads to the home screen. With purchase 5 owned it starts
     * ChangedHomeActivity directly with request 100; otherwise openHomeScreen decides whether an
     * interstitial comes first.
     */
    private void updateAccessState() {
        if (PurchaseStore.getInstance(this).isPurchased(6) || PurchaseStore.getInstance(this).isPurchased(5)) {
            if(!PurchaseStore.getInstance(this).isPurchased(5)){
                openHomeScreen();
            }else{
                // The same launch as openHome, written out in place.
                Intent intent = new Intent(LogoMakerActivity.this,ChangedHomeActivity.class); intent.putExtra(ImageHelper.positionKey,"1");
                startActivityForResult(intent,100);
                LogoMakerActivity.this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            }
        } else {
           openHomeScreen();
        }

        // The watermark is hidden when purchase 2 or 6 is owned, as in onResume and saveLogo.
        if (PurchaseStore.getInstance(this).isPurchased(6) || PurchaseStore.getInstance(this).isPurchased(2)) {
            if(!PurchaseStore.getInstance(this).isPurchased(2)){
                watermarkLayout.setVisibility(View.GONE);
            }else{
                watermarkLayout.setVisibility(View.GONE);
            }
        } else {
            watermarkLayout.setVisibility(View.VISIBLE);
        }
    }
    private void addScrollListeners() {
        //update the count and the selected text sticker while the horizantal wheel scrolls
        horizantalWheelView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only horizontal movement updates the readout and the sticker.
                if (dx > 0 || dx < 0) {
                    // Position 0 reads as 1%, so the readout starts at 1%; position 12 reads 12%.
                    if(horizontalLayoutManager.findFirstVisibleItemPosition()==0) {
                        tv_count.setText("1%");
                    }else {
                        tv_count.setText(horizontalLayoutManager.findFirstVisibleItemPosition()+"%");
                    }
                    // Skipped for the background (level 2) and for unclassified drawables (level
                    // 0).
                    if(currentLayer!=null && currentLayer.getDrawable().getLevel()!=2 && currentLayer.getDrawable().getLevel()!=0) {
                        if (stickerView.isTextEditing()) {
                            selectTextStickers();
                        }
                        // Stretching applies only to text, and only while the horizontal wheel is
                        // the active one.
                        if(stickerView.getCurrentSticker() instanceof TextSticker && stickerView.getCurrentSticker().getDrawable().getLevel()!=2 && horizontalMode) {
                            if (stickerView.midPoint.x != 0) {
                                // The sticker is rebuilt with spacing for the current wheel
                                // position before stretchHorizontally is applied with the
                                // same position.
                                applySpacedText(horizontalLayoutManager.findFirstVisibleItemPosition());
                                stickerView.stretchHorizontally(horizontalLayoutManager.findFirstVisibleItemPosition(), 1, lastTouchEvent);
                            } else {
                                // The previous alert is dismissed first; onScrolled fires many
                                // times per fling, and each would otherwise open another dialog.
                                if (confirmDialog != null) confirmDialog.dismiss();
                                confirmDialog = ImageHelper.createAlertDialog(LogoMakerActivity.this, "Please Double Tab on Text", "ok");
                                confirmDialog.show();
                            }
                        }
                    }
                }
            }
        });

        //update the count and the selected text sticker while the vertical wheel scrolls
        verticalWheelView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dx > 0 || dx < 0) {
                    if(verticalLayoutManager.findFirstVisibleItemPosition()==0) {
                        tv_count.setText("1%");
                    }else {
                        tv_count.setText(verticalLayoutManager.findFirstVisibleItemPosition()+"%");
                    }
                    if(currentLayer!=null && currentLayer.getDrawable()!=null && currentLayer.getDrawable().getLevel()!=2 && currentLayer.getDrawable().getLevel()!=0) {
                        if (stickerView.isTextEditing()) {
                            selectTextStickers();
                        }
                        // The vertical wheel only stretches while horizontalMode is false.
                        if(stickerView.getCurrentSticker() instanceof TextSticker && stickerView.getCurrentSticker().getDrawable().getLevel()!=2 && !horizontalMode) {
                            if (stickerView.midPoint.x != 0) {
                                stickerView.stretchVertically(verticalLayoutManager.findFirstVisibleItemPosition(), 1, lastTouchEvent);
                            } else {
                                if (confirmDialog != null)
                                    confirmDialog.dismiss();
                                confirmDialog = ImageHelper.createAlertDialog(LogoMakerActivity.this, "Please Double Tab on Text", "ok");
                                confirmDialog.show();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The item lists are filled before the adapters are created.
     */
    private void setupWheelViews() {
        //add the 120 item for the vertical wheel
        for (int index = 0; index < 120; index++) {
            verticalWheelItems.add(index);
        }

        //add 50 item for the horizantal wheel
        for (int index = 0; index < 50; index++) {
            horizontalWheelItems.add(index);
        }

        //set the horizantal and vertical wheel adapter
        HorizantalViewAdapter verticalWheelAdapter = new HorizantalViewAdapter(this, verticalWheelItems, 1);
        HorizantalViewAdapter horizontalWheelAdapter = new HorizantalViewAdapter(this, horizontalWheelItems, 2);
        horizantalWheelView.setAdapter(horizontalWheelAdapter);
        verticalWheelView.setAdapter(verticalWheelAdapter);

        // The scroll listeners read findFirstVisibleItemPosition from these managers, so they must
        // be the ones attached here.
        horizantalWheelView.setLayoutManager(horizontalLayoutManager);
        verticalWheelView.setLayoutManager(verticalLayoutManager);

        //set wheel position number
        verticalLayoutManager.scrollToPosition(25);
        tv_count.setText("25%");
    }

    /**
     * java.util.Timer runs its task on its own thread, so each tick posts to mainHandler before
     * touching views or animators. The logo turns from 0 to -90 degrees over 1400 ms, then the
     * watermark text turns from 90 to 0 over 1000 ms; the 2400 ms total fits inside the 2500 ms
     * period, so cycles do not overlap.
     */
    public void startLogoAnimation() {
        logoAnimationTimer = new Timer();
        logoAnimationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        logoTurnAnimator = ObjectAnimator.ofFloat(logoImg, "rotationY", 0.0f, -90f);
                        logoTurnAnimator.setDuration(1400);
                        logoTurnAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        logoTurnAnimator.start();
                        logoTurnAnimator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // At the logo's edge-on point it is hidden, and the watermark
                                // text, turning in from 90 degrees, takes its place.
                                logoImg.setVisibility(View.INVISIBLE);
                                watermarkTxt.setVisibility(View.VISIBLE);

                                watermarkTurnAnimator = ObjectAnimator.ofFloat(watermarkTxt, "rotationY", 90f, 0.0f);
                                watermarkTurnAnimator.setDuration(1000);
                                watermarkTurnAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                                watermarkTurnAnimator.start();
                                watermarkTurnAnimator.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        // The logo is made visible again; the next tick restarts
                                        // its turn from 0 degrees.
                                        logoImg.setVisibility(View.VISIBLE);
                                        watermarkTxt.setVisibility(View.INVISIBLE);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                });
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                    }
                });

            }
        }, 0, 2500);
    }

    /**
     * Builds a new text sticker from currentText with spaces between characters chosen by the
     * horizontal wheel position, then replaces the current sticker. Bounds overlap and the first
     * matching branch wins: 5 gives none, 10 one, 15 two, 20 three, 21 to 30 four, and above 30
     * none. For "LOGO" at position 12, the pattern ".(?!$)" matches L, O and G, and "$0  " turns
     * the text into "L  O  G  O".
     */
    private void applySpacedText(int position) {
        // replacement that puts spaces after every character but the last
        String charSpacing = "$0";

        if(position>=0 && position <=5){
            charSpacing = "$0";
        }else if(position>=5 && position <=10){
            charSpacing = "$0 ";
        }else if(position>=10 && position <=15){
            charSpacing = "$0  ";
        }else if(position>=15 && position <=20){
            charSpacing = "$0   ";
        }else if(position>=20 && position <=25){
            charSpacing = "$0    ";
        }else if(position>=25 && position <=30){
            charSpacing = "$0    ";
        }

        // Null or empty text leaves the sticker untouched.
        if (currentText != null) {
            if(currentText.length()>0) {
                TextSticker textSticker = new TextSticker(this);
                textSticker.setText(currentText.replaceAll(".(?!$)", charSpacing));
                textSticker.setShadow(5f, 0f, shadowProgress / 5, shadowColor);
                textSticker.setStroke(strokeProgress, textColor).setTypeface(typeface).setFontName(fontFileName).setColors(fillColor, strokeColor).setTextAlign(textAlignment);
                textSticker.setTextColor(textColor); textSticker.resizeText();
                stickerView.replace(textSticker);
            }
        }
    }

    // =====================================================================
    // SEEK BAR LISTENERS
    // =====================================================================

    private void setupSeekBarListeners() {
        // Both text sliders return early unless the change came from the user and the current
        // sticker's layer item exists and is locked. They then rebuild the current text sticker
        // from the shared style fields and replace it.
        shadowSeekbarTab1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (layerItems.size() <= findCurrentStickerIndex() || !fromUser
                            || !layerItems.get(findCurrentStickerIndex()).isLocked()) return;

                    // Stored before the rebuild so later rebuilds from colour, font or typing keep
                    // this shadow.
                    shadowProgress = progress;
                    // Rebuilds only when a text sticker is current and the field holds text.
                    if (stickerView.getCurrentSticker() instanceof TextSticker
                            && edittext.getText().toString().length() > 0) {
                        // Four variants: no stroke when strokeProgress is 0 and a stroke in
                        // defaultStrokeColor otherwise; the shadow in shadowColor, or in textColor
                        // when shadowColor is 0. Text comes from currentText, else the myName
                        // string. Progress 37 gives radius 7 at x offset 5.
                        if (strokeProgress == 0) {
                            if (currentText != null && currentText.length() > 0) {
                                if (shadowColor != 0) {
                                    stickerView.replace(new TextSticker(LogoMakerActivity.this).setText(currentText).setTypeface(typeface).setColors(fillColor, strokeColor).setShadow(5.0f, 0.0f, progress / 5, shadowColor).setTextColor(textColor).setFontFile(fontFileName).build());
                                } else {
                                    stickerView.replace(new TextSticker(LogoMakerActivity.this).setText(currentText).setTypeface(typeface).setShadow(5.0f, 0.0f, progress / 5, textColor).setColors(fillColor, strokeColor).setTextColor(textColor).setFontFile(fontFileName).build());
                                }
                            } else if (shadowColor != 0) {
                                stickerView.replace(new TextSticker(LogoMakerActivity.this).setText(getResources().getString(R.string.myName)).setTypeface(typeface).setFontFile(fontFileName).setShadow(5.0f, 0.0f, progress / 5, shadowColor).setColors(fillColor, strokeColor).setTextColor(textColor).build());
                            } else {
                                stickerView.replace(new TextSticker(LogoMakerActivity.this).setText(getResources().getString(R.string.myName)).setTypeface(typeface).setFontFile(fontFileName).setShadow(5.0f, 0.0f, progress / 5, textColor).setColors(fillColor, strokeColor).setTextColor(textColor).build());
                            }
                        } else {
                            if (currentText != null && currentText.length() > 0) {
                                if (shadowColor != 0) {
                                    stickerView.replace(new TextSticker(LogoMakerActivity.this).setText(currentText).setShadow(5.0f, 0.0f, progress / 5, shadowColor).setColors(fillColor, strokeColor).setTypeface(typeface).setStroke(strokeProgress, defaultStrokeColor).setTextColor(textColor).setFontFile(fontFileName).build());
                                } else {
                                    stickerView.replace(new TextSticker(LogoMakerActivity.this).setText(currentText).setShadow(5.0f, 0.0f, progress / 5, textColor).setColors(fillColor, strokeColor).setTypeface(typeface).setStroke(strokeProgress, defaultStrokeColor).setTextColor(textColor).setFontFile(fontFileName).build());
                                }
                            } else if (shadowColor != 0) {
                                stickerView.replace(new TextSticker(LogoMakerActivity.this).setText(getResources().getString(R.string.myName)).setTypeface(typeface).setColors(fillColor, strokeColor).setShadow(5.0f, 0.0f, progress / 5, shadowColor).setStroke(strokeProgress, defaultStrokeColor).setTextColor(textColor).setFontFile(fontFileName).build());
                            } else {
                                stickerView.replace(new TextSticker(LogoMakerActivity.this).setText(getResources().getString(R.string.myName)).setTypeface(typeface).setColors(fillColor, strokeColor).setShadow(5.0f, 0.0f, progress / 5, textColor).setFontFile(fontFileName).setStroke(strokeProgress, defaultStrokeColor).setTextColor(textColor).build());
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

                    // Stored first, so applyTextShadow and other rebuilds reuse this width.
                    strokeProgress = progress;
                    if (stickerView.getCurrentSticker() instanceof TextSticker
                            && edittext.getText().toString().length() > 0) {
                        // With no shadow set, setShadow is left out. Unlike the shadow slider,
                        // this path does not branch on shadowColor.
                        if (shadowProgress == 0) {
                            if (currentText != null && currentText.length() > 0) {
                                stickerView.replace(new TextSticker(LogoMakerActivity.this).setText(currentText).setTypeface(typeface).setColors(fillColor, strokeColor).setStroke(progress, defaultStrokeColor).setFontFile(fontFileName).setTextColor(textColor).build());
                            } else {
                                stickerView.replace(new TextSticker(LogoMakerActivity.this).setText(getResources().getString(R.string.myName)).setTypeface(typeface).setFontFile(fontFileName).setColors(fillColor, strokeColor).setStroke(progress, defaultStrokeColor).setTextColor(textColor).build());
                            }
                        } else {
                            // With a shadow set, the stroke rebuild keeps it at shadowProgress /
                            // 5, in shadowColor or, when that is 0, in textColor.
                            if (currentText != null && currentText.length() > 0) {
                                if (shadowColor != 0) {
                                    stickerView.replace(new TextSticker(LogoMakerActivity.this).setText(currentText).setShadow(5.0f, 0.0f, shadowProgress / 5, shadowColor).setColors(fillColor, strokeColor).setTypeface(typeface).setStroke(progress, defaultStrokeColor).setFontFile(fontFileName).setTextColor(textColor).build());
                                } else {
                                    stickerView.replace(new TextSticker(LogoMakerActivity.this).setText(currentText).setShadow(5.0f, 0.0f, shadowProgress / 5, textColor).setColors(fillColor, strokeColor).setTypeface(typeface).setStroke(progress, defaultStrokeColor).setFontFile(fontFileName).setTextColor(textColor).build());
                                }
                            } else if (shadowColor != 0) {
                                stickerView.replace(new TextSticker(LogoMakerActivity.this).setText(getResources().getString(R.string.myName)).setTypeface(typeface).setFontFile(fontFileName).setColors(fillColor, strokeColor).setShadow(5.0f, 0.0f, shadowProgress / 5, shadowColor).setStroke(progress, defaultStrokeColor).setTextColor(textColor).build());
                            } else {
                                stickerView.replace(new TextSticker(LogoMakerActivity.this).setText(getResources().getString(R.string.myName)).setTypeface(typeface).setFontFile(fontFileName).setColors(fillColor, strokeColor).setShadow(5.0f, 0.0f, shadowProgress / 5, textColor).setStroke(progress, defaultStrokeColor).setTextColor(textColor).build());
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
     * Calls setCenter only on strips whose adapter exists; colorAdapter, textureAdapter and
     * blurAdapter are all created after initViews.
     */
    public void centerScrollViews() {
        if (colorScrollViewTab1 != null && colorAdapter != null)
            colorScrollViewTab1.setCenter(this, 0, 3);
        if (textureScrollViewTab1 != null && textureAdapter != null)
            textureScrollViewTab1.setCenter(this, 0, 3);
        if (blurScrollViewTab1 != null && blurAdapter != null)
            blurScrollViewTab1.setCenter(this, 0, 3);
    }

    /**
     * Swaps the edit field for the text list and builds a fresh adapter from textItems on each
     * call, so the list shows the items as they are now.
     */
    private void showAddTextList() {
        edittext.setVisibility(View.GONE);
        addTextRecyclerView.setVisibility(View.VISIBLE);
        addTextAdapter = new TextLayerAdapter(this, textItems);
        addTextRecyclerView.setAdapter(addTextAdapter);
        addTextRecyclerView.setLayoutManager(colorLayoutManager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same watermark rule as updateAccessState and saveLogo: shown unless purchase 6 or 2 is
        // owned.
        if (!PurchaseStore.getInstance(this).isPurchased(6)
                && !PurchaseStore.getInstance(this).isPurchased(2)) {
            watermarkLayout.setVisibility(View.VISIBLE);
        } else {
            watermarkLayout.setVisibility(View.GONE);
        }
        // saveLogo shows the placeholder logo for its capture; returning to this screen hides it
        // again.
        fakelogo_img.setVisibility(View.GONE);
        // The font adapter is reattached on return.
        if (fontAdapter != null && fontScrollViewTab != null)
            fontScrollViewTab.setAdapter(fontAdapter);
    }

    // =====================================================================
    // SAVE LOGO
    // =====================================================================

    public void saveLogo() {
        // Hides the animated watermark, shows the static fake logo when purchases 6 and 2 are both
        // missing, and 500 ms later captures the canvas, after the visibility changes have had
        // frames to draw. The capture writes a PNG to the public Pictures folder, keeps the bytes
        // in ImageHelper fields and starts SaveShareActivity with the file path.
        try {
            // Garbage collection is only requested here; the runtime may ignore it.
            System.gc();
            Runtime.getRuntime().gc();
            if (!PurchaseStore.getInstance(this).isPurchased(6)
                    && !PurchaseStore.getInstance(this).isPurchased(2)) {
                watermarkLayout.setVisibility(View.GONE);
                fakelogo_img.setVisibility(View.VISIBLE);
            } else {
                watermarkLayout.setVisibility(View.GONE);
                fakelogo_img.setVisibility(View.GONE);
            }
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // logoCounter 0 with an empty currentLogoId means no colour or image was
                    // applied to the background, so its drawable is tinted transparent for the
                    // capture and given the default image back afterwards.
                    if (ImageHelper.logoCounter == 0 && ImageHelper.currentLogoId.isEmpty()
                            && ImageHelper.currentLogoId.length() == 0
                            && stickerView.stickers != null && stickerView.stickers.size() > 0
                            && stickerView.stickers.get(backgroundStickerIndex) != null
                            && stickerView.stickers.size() > backgroundStickerIndex
                            && stickerView.stickers.get(backgroundStickerIndex).getDrawable() != null) {
                        stickerView.stickers.get(backgroundStickerIndex).getDrawable()
                                .setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN);
                    }
                    // Sticker controls and the tutorial image are hidden so they are not part of
                    // the capture.
                    stickerView.setControlsVisible(false);
                    imgTutorial.setVisibility(View.GONE);
                    canvas.setDrawingCacheEnabled(true);
                    canvas.buildDrawingCache();
                    canvasBitmap = canvas.getDrawingCache();
                    if (canvasBitmap != null) {
                        ByteArrayOutputStream imageStream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument 80 has no effect.
                        canvasBitmap.compress(Bitmap.CompressFormat.PNG, 80, imageStream);
                        ImageHelper.pendingImageData = imageStream.toByteArray();
                        String timestamp = new SimpleDateFormat(
                                "yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                        File picturesDir = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES);
                        // The name starts with a dot and carries a yyyyMMdd_HHmmss stamp, so two
                        // saves in the same second share a name.
                        File imageFile = new File(picturesDir, ".save_image" + timestamp + ".png");
                        stickerView.postInvalidate();
                        try {
                            // Write failures are printed, and the flow still continues to the
                            // share screen with the path.
                            imageFile.createNewFile();
                            FileOutputStream fos = new FileOutputStream(imageFile);
                            fos.write(imageStream.toByteArray());
                            fos.close();
                        } catch (Exception e) { e.printStackTrace(); }
                        // For an unset background the canvas colour is cleared before the second
                        // capture, which becomes the overlay data.
                        if (ImageHelper.logoCounter == 0 && ImageHelper.currentLogoId.isEmpty()
                                && ImageHelper.currentLogoId.length() == 0) {
                            canvas.setBackgroundColor(Color.TRANSPARENT);
                        }
                        scratchBitmap = canvas.getDrawingCache();
                        if (scratchBitmap != null) {
                            ByteArrayOutputStream overlayStream = new ByteArrayOutputStream();
                            scratchBitmap.compress(Bitmap.CompressFormat.PNG, 80, overlayStream);
                            ImageHelper.pendingOverlayData = overlayStream.toByteArray();
                            Intent goToNext = new Intent(LogoMakerActivity.this,
                                    SaveShareActivity.class);
                            goToNext.putExtra(ImageHelper.savePathKey,
                                    imageFile.getAbsolutePath());
                            goToNext.putExtra(ImageHelper.firstTitleKey, 0);
                            startActivity(goToNext);
                            overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
                            // These steps undo the capture-time state: tutorial image shown again,
                            // sticker controls shown again, drawing cache disabled.
                            imgTutorial.setVisibility(View.VISIBLE);
                            stickerView.setControlsVisible(true);
                            canvas.setDrawingCacheEnabled(false);
                            if (ImageHelper.logoCounter == 0 && ImageHelper.currentLogoId.isEmpty()
                                    && ImageHelper.currentLogoId.length() == 0
                                    && stickerView.stickers != null && stickerView.stickers.size() > 0
                                    && stickerView.stickers.get(backgroundStickerIndex) != null
                                    && stickerView.stickers.size() > backgroundStickerIndex
                                    && stickerView.stickers.get(backgroundStickerIndex).getDrawable() != null) {
                                // The unset background gets the default image back, since it was
                                // tinted transparent for the capture.
                                baseBitmap = ImageHelper.decodeSampledResource(getResources(), R.drawable.default_background, 200, 200);
                                setStickerBitmap(baseBitmap);
                            }
                            // The canvas returns to white after the captures.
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
        // The ad path runs whenever purchase 5 is not owned, whatever purchase 6 says: both outer
        // branches then check adShowCount. A call that finds the count at 3 shows an interstitial
        // first and resets the count to 0; other calls open home at once.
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
        // Request code 100 is shared with the gallery; onActivityResult treats an OK result with
        // that code as an image pick.
        Intent home = new Intent(this, ChangedHomeActivity.class);
        home.putExtra(ImageHelper.positionKey, "1");
        startActivityForResult(home, 100);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * When interstitialAd is non-null and isLoaded() returns true, show() is called and a listener is
     * registered. That listener's onAdClosed() reloads and opens home after 50 ms. Otherwise home opens at
     * once.
     */
    private void showInterstitialThenHome() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new InterstitialListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // A new ad is requested as soon as one closes so the next interstitial can be
                    // ready; home opens 50 ms later.
                    loadAd();
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() { openHome(); }
                    }, 50);
                }
            });
        } else {
            // When no ad is ready, a request is made for next time and home opens without waiting.
            loadAd();
            openHome();
        }
    }

    private void loadAd() {
        adRequestInterestial = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestInterestial);
    }

    /**
     * Rebuilds drawableItems from the drawable stickers after index 0, which is the background.
     * Text stickers are skipped, so item i is the i-th non-background drawable. The adapter is
     * created once and afterwards only handed the new list.
     */
    public void refreshStyleList() {
        drawableItems = new ArrayList<>();
        for (int i = 1; i < stickerView.stickers.size(); i++) {
            OverlayItem item = new OverlayItem();
            if (stickerView.stickers.get(i) instanceof DrawableSticker) {
                item.setShadow(stickerView.stickers.get(i).getDrawable());
                item.setVisible(false);
                drawableItems.add(item);
            }
        }
        if (styleAdapter == null) {
            styleAdapter = new ThumbnailAdapter(this, drawableItems);
            styleRecyclerView.setAdapter(styleAdapter);
            styleRecyclerView.setLayoutManager(fontLayoutManager);
        } else {
            styleAdapter.setItems(drawableItems);
        }
    }

    /**
     * With syncStyle false, and only on the text tab, it opens the edit field on the current text
     * sticker, or selects text stickers when none is current. With syncStyle true it finds the
     * current sticker in stickerView.stickers and, for a locked text layer with the same text,
     * copies its colours, font, shadow and stroke into the fields and sliders.
     */
    public void syncSelectedSticker(boolean syncStyle) {
        if (!syncStyle) {
            if (activeTab == 2) {
                edittext.setVisibility(View.VISIBLE);
                addTextRecyclerView.setVisibility(View.GONE);
                if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    ImageHelper.showKeyboard(this, edittext);
                    // The trimmed text also becomes currentText, so the next rebuild uses it.
                    currentText = ((TextSticker) stickerView.getCurrentSticker()).getText().trim();
                    selectedLayerIndex = layerItems.indexOf(currentText);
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
                    // later match overwrites selectedLayerIndex.
                    if (stickerView.stickers.get(i) != null && stickerView.stickers.get(i).getDrawable() != null && stickerView.getCurrentSticker() != null &&
                            stickerView.getCurrentSticker().getDrawable() != null && stickerView.stickers.get(i).getDrawable().getConstantState().equals(stickerView.getCurrentSticker().getDrawable().getConstantState())) {
                        selectedLayerIndex = i;
                        if (layerItems.size() > selectedLayerIndex && layerItems.get(selectedLayerIndex).isLocked()) {
                            if (stickerView.getCurrentSticker() instanceof TextSticker && stickerView.stickers.get(i) instanceof TextSticker) {
                                if (((TextSticker) stickerView.getCurrentSticker()).getText() != null && ((TextSticker) stickerView.stickers.get(i)).getText() != null) {
                                    if (((TextSticker) stickerView.getCurrentSticker()).getText().trim().equalsIgnoreCase(((TextSticker) stickerView.stickers.get(i)).getText().trim())) {
                                        // Values are read from the current sticker, which matched
                                        // stickers[i] by ConstantState and by text.
                                        float shadowRadius = ((TextSticker) stickerView.getCurrentSticker()).getShadowRadius();
                                        int strokeWidth = ((TextSticker) stickerView.getCurrentSticker()).getStrokeWidth();
                                        textColor = ((TextSticker) stickerView.getCurrentSticker()).getTextColor();
                                        fillColor = ((TextSticker) stickerView.getCurrentSticker()).getFillColor();
                                        strokeColor = ((TextSticker) stickerView.getCurrentSticker()).getStrokeColor();
                                        typeface = ((TextSticker) stickerView.getCurrentSticker()).getTypeface();
                                        fontFileName = ((TextSticker) stickerView.getCurrentSticker()).getFontName();
                                        int stickerShadowColor = ((TextSticker) stickerView.getCurrentSticker()).getShadowColor();
                                        currentText = ((TextSticker) stickerView.getCurrentSticker()).getText().trim();
                                        selectedLayerIndex = layerItems.indexOf(currentText);
                                        edittext.setText(currentText);
                                        edittext.setSelection(currentText.length());
                                        // The radius is scaled back by 5 for the slider: radius 4
                                        // shows 20, the reverse of shadowProgress / 5.
                                        shadowSeekbarTab1.setProgress((int) (shadowRadius * 5));
                                        shadowProgress = (int) (shadowRadius * 5);
                                        stokesSeekbarTab1.setProgress(strokeWidth);
                                        // A zero shadow slider forces the shadow colour to 0
                                        // (transparent), so a stored colour cannot show a shadow
                                        // of radius 0.
                                        if (shadowProgress == 0)
                                            stickerShadowColor = 0;
                                        if (autoApply)
                                            textMatchesFont = isFontAvailable(currentText);
                                        strokeProgress = strokeWidth;
                                        // A zero width gets stroke colour 0, so no coloured
                                        // outline is drawn.
                                        if (strokeWidth > 0)
                                            ((TextSticker) stickerView.getCurrentSticker()).setStroke(strokeWidth, textColor);
                                        else
                                            ((TextSticker) stickerView.getCurrentSticker()).setStroke(strokeWidth, 0);
                                        // Unset colors fall back to the text color
                                        if (fillColor == 0)
                                            fillColor = textColor;
                                        if (strokeColor == 0)
                                            strokeColor = textColor;
                                        ((TextSticker) stickerView.getCurrentSticker()).setShadowLayer(5, 0, shadowRadius, stickerShadowColor);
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

    /**
     * Readies the background and style panels: swatches act on the background (selectedIndex 0)
     * and updateTabLayout, which does nothing while a refresh is pending, may run.
     */
    private void prepareBackgroundPanel() {
        ImageHelper.selectedIndex = 0;
        isRefreshPending = false;
    }

    /**
     * Selects bottom tab 1 and shows its panel, as the tab reset in onStickerSelected(int) does.
     */
    private void showEditTools() {
        setTabState(R.drawable.ic_background_selected, R.drawable.ic_tab_panel_text, R.drawable.ic_tab_panel_color, R.drawable.ic_tab_panel_bg_icon,
                R.drawable.ic_tab_panel_bg, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
        isDrawing = false;
        stickerView.postInvalidate();
        activeTab = 1;
    }

    /**
     * Tab 2 shows the style panel and applies the style opacity slider to the current sticker; tab
     * 1 shows the background panel and applies the background slider to the background sticker.
     * Other values change nothing. Exceptions from the index lookups are printed and dropped.
     */
    private void switchTab(int tab) {
        try {
            if (tab == 2) {
                // Style tab: the background strips are hidden and the blur option reads BLUR.
                prepareBackgroundPanel();
                // backgroundTabActive is false for the style tab and true for the background tab,
                // and it is passed on to updateTabLayout.
                backgroundTabActive = false;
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
                updateTabLayout(backgroundTabActive);
                // The current sticker's index in stickers is also its layerItems index; only a
                // locked layer gets the slider's alpha.
                if (stickerView.stickers.indexOf(stickerView.getCurrentSticker()) < stickerView.stickers.size() && stickerView.stickers.get(stickerView.stickers.indexOf(stickerView.getCurrentSticker())) != null && layerItems.get(stickerView.stickers.indexOf(stickerView.getCurrentSticker())).isLocked()) {
                    if (opacity_style_seekbar_tab1.getProgress() == 0)
                        stickerView.stickers.get(stickerView.stickers.indexOf(stickerView.getCurrentSticker())).getDrawable().setAlpha(0);
                    else
                        stickerView.stickers.get(stickerView.stickers.indexOf(stickerView.getCurrentSticker())).getDrawable().setAlpha(opacity_style_seekbar_tab1.getProgress());
                }
            } else if (tab == 1) {
                int bgIndex = 0;
                prepareBackgroundPanel();
                backgroundTabActive = true;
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
                updateTabLayout(backgroundTabActive);
                // bgIndex ends on the last layer whose caption is "background", compared without
                // case. It stays 0 when there is none.
                for (int k = 0; k < layerItems.size(); k++) {
                    if (layerItems.get(k).getCaption().equalsIgnoreCase("background"))
                        bgIndex = k;
                }
                // The background sticker is shown at the slider's alpha only when the slider is
                // above 0 and the "background" layer is locked; otherwise it is hidden with alpha
                // 0.
                if (stickerView.stickers.get(backgroundStickerIndex) != null && stickerView.stickers.size() > backgroundStickerIndex) {
                    if (opacitySeekbarTab1.getProgress() != 0 && layerItems.get(bgIndex).isLocked())
                        stickerView.stickers.get(backgroundStickerIndex).getDrawable().setAlpha(opacitySeekbarTab1.getProgress());
                    else
                        stickerView.stickers.get(backgroundStickerIndex).getDrawable().setAlpha(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the text tab. Without a template (autoApply false) it shows the keyboard and adds a
     * default text sticker; with one it marks every text item locked and shows the list. The
     * keyboard icon then reflects whether the list or the edit field is showing.
     */
    public void showFontPanel() {
        selectTextStickers();
        setTabState(R.drawable.ic_background, R.drawable.ic_tab_panel_text_selected, R.drawable.ic_tab_panel_color, R.drawable.ic_tab_panel_bg_icon,
                R.drawable.ic_tab_panel_bg, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        colorPanelOpen = false;
        isDrawing = true;
        ImageHelper.fontIndex = 3;
        if (!autoApply) {
            ImageHelper.showKeyboard(LogoMakerActivity.this, edittext);
            addDefaultTextSticker();
        } else {
            // Template text items are all marked locked so each can be edited.
            for (int i = 0; i < textItems.size(); i++) {
                textItems.get(i).setLocked(true);
            }
            showAddTextList();
        }
        textTab.setTextColor(ContextCompat.getColor(this, R.color.white));
        if (addTextRecyclerView.getVisibility() == View.VISIBLE)
            keyboardTab.setImageResource(R.drawable.ic_down_arrow);
        else keyboardTab.setImageResource(R.drawable.ic_keyboard);
        fontScrollViewTab.setVisibility(View.VISIBLE);
        activeTab = 2;
    }

    /**
     * If the keyboard is up, pending text is committed first. 100 ms later the bottom tabs reset
     * to the background tab and the style list is rebuilt; index 2 then opens the style panel and
     * 1 the background panel, while other values open neither.
     */
    public void onStickerSelected(final int index) {
        if (ImageHelper.isKeyboardVisible()) {
            ImageHelper.hideKeyboard(LogoMakerActivity.this, canvas);
            if (!edittext.getText().toString().isEmpty() && edittext.getText().length() > 0) {
                saveTextInput();
                showAddTextList();
                refreshTextStickers();
            }
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setTabState(R.drawable.ic_background_selected, R.drawable.ic_tab_panel_text, R.drawable.ic_tab_panel_color, R.drawable.ic_tab_panel_bg_icon,
                        R.drawable.ic_tab_panel_bg, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                isDrawing = false;
                stickerView.postInvalidate();
                ImageHelper.selectedIndex = 0;
                activeTab = 1;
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


    /**
     * Adds two identical entries. Undo and redo of text (mode 3) move the cursor two places, so
     * text changes are recorded in pairs to keep the cursor on pair boundaries; drawable additions
     * get the same pairing as a mode 1 and a mode 2 entry.
     */
    private void recordHistoryTwice(Sticker newSticker, int mode) {
        recordHistory(newSticker, mode, false);
        recordHistory(newSticker, mode, false);
    }

    /**
     * Writes an entry's drawable and matrix back onto the sticker at the entry's layer index,
     * which recordHistory took from the current sticker at recording time.
     */
    private void restoreHistorySticker(int i) {
        if (i < history.size()) {
            // The matrix is reset before the entry's drawable and transform go in, so the
            // previous placement does not carry over. Out-of-range indices are ignored.
            stickerView.stickers.get(history.get(i).getLayerIndex()).getMatrix().reset();
            stickerView.stickers.get(history.get(i).getLayerIndex()).setDrawable(history.get(i).getThumbnail());
            stickerView.stickers.get(history.get(i).getLayerIndex()).setTransform(history.get(i).getTransform());
        }
    }

    /**
     * Index 0 paints the background in ImageHelper.frameIndex. A frameIndex of 0 leaves it
     * unchanged, but the view is still refreshed. Higher indices use the entry's thumbnail, which
     * must be a BitmapDrawable for the cast to hold. Out-of-range indices do nothing at all, not
     * even a refresh.
     */
    private void applyBackground(int i) {
        if (i < history.size()) {
            if (i > 0) {
                backgroundBitmap = ((BitmapDrawable) history.get(i).getThumbnail()).getBitmap();
                stickerView.stickers.get(backgroundStickerIndex).setDrawable(new BitmapDrawable(backgroundBitmap));
                stickerView.stickers.get(backgroundStickerIndex).getDrawable().setLevel(2);
                stickerView.stickers.get(backgroundStickerIndex).setTransform(history.get(i).getTransform());
            } else {
                // The first entry paints the background with the chosen color
                if (ImageHelper.frameIndex != 0) {
                    ColorDrawable colorDrawable = new ColorDrawable(ImageHelper.frameIndex);
                    backgroundBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), colorDrawable);
                    stickerView.stickers.get(backgroundStickerIndex).setDrawable(new BitmapDrawable(backgroundBitmap));
                }
            }
            stickerView.refresh();
        }
    }

    /**
     * Highlights the background-panel option tab named by selectedOptionTab and shows only its
     * strip, the same visual state the option tab clicks set. Other values change nothing.
     */
    private void updateOptionTabs() {
        switch (selectedOptionTab) {
            case 1:
                colorOptionTab1.setBackgroundResource(R.drawable.optiontab_bg);
                colorOptionTab1.setTextColor(getResources().getColor(R.color.colorAccent2));
                textureOptionTab1.setBackgroundResource(0);
                textureOptionTab1.setTextColor(getResources().getColor(R.color.white));
                blurOptionTab1.setBackgroundResource(0);
                blurOptionTab1.setTextColor(getResources().getColor(R.color.white));
                watercolorOptionTab1.setTextColor(getResources().getColor(R.color.white));
                watercolorOptionTab1.setBackgroundResource(0);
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
    private void applyCopyOffset(Matrix m, float[] values, float[] tmp) {
        tmp[Matrix.MTRANS_X] = values[Matrix.MTRANS_X];
        // A source y translation of 120 places the copy at 170.5, straight below, with scale, skew
        // and perspective unchanged.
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

    /**
     * Dispatches every editor click to its handler.
     */
    @OnClick({R.id.undo_text, R.id.color_text_tab, R.id.redo_text, R.id.copy, R.id.pro_tab, R.id.watercolor_option_tab1, R.id.watercolor_text_tab, R.id.keyboard_tab,
            R.id.gallery_tab, R.id.play_video, R.id.img_tutorial, R.id.text_tab, R.id.backTab, R.id.tab1, R.id.back_text, R.id.download_adjust, R.id.download_text,
            R.id.refresh_tranform_tab, R.id.horizantal_flip_tab, R.id.vertical_flip_tab, R.id.tranform_layout, R.id.brightness_layout, R.id.contrast_layout, R.id.saturation_layout, R.id.blur_layout, R.id.paint_tab,
            R.id.edittext, R.id.alignment_tab_right, R.id.alignment_tab_center, R.id.back_tab, R.id.increaseVertical, R.id.stokes_image, R.id.alignment_tab_text, R.id.shadow_tab, R.id.shadow_image,
            R.id.stokes_tab, R.id.increaseHorizantal, R.id.text_stokes_tab, R.id.alignment_tv, R.id.refresh_img, R.id.background_tab, R.id.opacity_tv_tab_style, R.id.download_tab1, R.id.tab2,
            R.id.tab3, R.id.tab4, R.id.tab5, R.id.color_option_tab1, R.id.texture_option_tab1, R.id.blur_option_tab1, R.id.texture_text_tab, R.id.blur_text_tab, R.id.blackTransTab,
            R.id.transTab, R.id.whiteTransTab})
    public void onClick(View view) {
        try {
            // Tooltips from the previous tutorial are dismissed before any click is handled.
            if (tooltipHelper != null) {
                tooltipHelper.dismissTooltips();
            }
            // The frame is hidden on every click; only case R.id.img_tutorial shows it again.
            frame_layout.setVisibility(View.GONE);
            // Cleared on every click and set by the alignment buttons; onStickerDeleted ignores
            // deletions while it is set.
            alignmentChanged = false;
            switch (view.getId()) {
                case R.id.undo_text: // UNDO
                    saveHistory = true;
                    historyChanged = true;
                    // Undo only runs when currentCount lies in 1..size-1 of history.
                    // With six entries that is 1 to 5, and after the decrement the cursor is at
                    // least 0.
                    if (currentCount >= 1 && history != null && history.size() > 0 && currentCount < history.size()) {
                        currentCount--;
                        int zOrder = history.get(currentCount).getZOrder();
                        // zOrder 1 entries come from background fills, recorded with
                        // isblockSticker on the background drawable, and restore through
                        // applyBackground instead.
                        if (zOrder == 2) {
                            int historyMode = history.get(currentCount).getMode();
                            if (historyMode == 2) {
                                restoreHistorySticker(currentCount);
                                // Index 1 is treated as the bottom, so undo is disabled there.
                                if (currentCount == 1) {
                                    restoreHistorySticker(currentCount);
                                    undoText.setEnabled(false);
                                    undoText.setAlpha(0.3f);
                                }
                            } else {
                                // Text entries come in pairs, so the cursor steps back a second
                                // time; the text sticker at the entry's index becomes current.
                                if (history.get(currentCount).getMode() == 3) {
                                    selectTextStickers();
                                    stickerIndex = this.stickerView.stickers.indexOf(this.stickerView.getCurrentSticker());
                                    this.stickerView.setCurrentSticker(stickerView.stickers.get(history.get(currentCount).getLayerIndex()));
                                    --currentCount;
                                } else {
                                    // Other entries (mode 1) pair with the mode 2 entry recorded
                                    // beside them. After the second step back, the earlier entry's
                                    // drawable and matrix are written back.
                                    selectDrawableStickers();
                                    stickerIndex = this.stickerView.stickers.indexOf(this.stickerView.getCurrentSticker());
                                    this.stickerView.setCurrentSticker(stickerView.stickers.get(history.get(currentCount).getLayerIndex()));
                                    --currentCount;
                                    restoreHistorySticker(currentCount);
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
                        // Any undo step leaves something to redo.
                        redoText.setEnabled(true);
                        redoText.setAlpha(1F);
                    }
                    stickerView.postInvalidate();
                    break;

                case R.id.redo_text: // REDO
                    saveHistory = true;
                    // Redo moves the cursor forward and replays the entry there.
                    pendingRefresh = true;
                    historyChanged = true;
                    if (currentCount < history.size() - 1 && history != null && history.size() > 0) {
                        currentCount++;
                        int zOrder = history.get(currentCount).getZOrder();
                        if (zOrder == 2) {
                            int historyMode = history.get(currentCount).getMode();
                            if (historyMode == 2) {
                                restoreHistorySticker(currentCount);
                            } else if (historyMode == 3) {
                                saveHistory = false;
                                this.textSticker = new TextSticker(this).setText(history.get(currentCount).getCaption()).setTypeface(typeface).setFontName(fontFileName).setColors(fillColor, strokeColor).setShadow(0.0f, 0.0f, shadowProgress / 5, shadowColor).setTextColor(textColor).build();
                                this.stickerView.addSticker(this.textSticker);
                                this.textSticker.setMatrix(history.get(currentCount).getTransform());
                                // editIndex is aimed at the last text item, which is the "+ Add
                                // Text" placeholder when one exists, so saveTextInput adds the
                                // caption as a new item.
                                this.editIndex = textItems.size() - 1;
                                this.edittext.setText(history.get(currentCount).getCaption());
                                this.saveTextInput();
                                if (this.addTextAdapter != null) {
                                    this.addTextAdapter.scrollToItem(editIndex, this.addTextRecyclerView);
                                }
                                // The second step skips the paired entry recorded with this one.
                                ++currentCount;

                            } else {
                                saveHistory = true;
                                this.imageSticker = new DrawableSticker(history.get(currentCount).getThumbnail());
                                this.stickerView.addSticker(this.imageSticker);
                                this.imageSticker.setMatrix(history.get(currentCount).getTransform());
                                // Re-adding a drawable also moves the cursor two slots.
                                // restoreHistorySticker then runs on the entry after the one
                                // just rebuilt.
                                ++currentCount;
                                restoreHistorySticker(currentCount);
                            }
                            undoText.setEnabled(true);
                            undoText.setAlpha(1F);
                            // At the last entry there is nothing further to redo.
                            if (currentCount == history.size() - 1) {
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

                case R.id.copy: // copy the selected sticker
                    // pendingRefresh is set before addSticker below, so onStickerAdded records no
                    // drawable history for the copy; the recordHistory calls in this case are its
                    // entries.
                    pendingRefresh = true;
                    historyChanged = true;
                    // The background (level 2) cannot be copied.
                    if (stickerView.getCurrentSticker() != null && stickerView.getCurrentSticker().getDrawable() != null && stickerView.getCurrentSticker().getDrawable().getLevel() != 2) {
                        // These are the selected sticker's matrix values. copyValues below come
                        // from a fresh Matrix, which is the identity: 1,0,0 / 0,1,0 / 0,0,1.
                        float[] currentValues = new float[9];
                        stickerView.getCurrentSticker().getMatrix().getValues(currentValues);
                        float[] copyValues = new float[9];
                        Matrix matrix = new Matrix();
                        matrix.getValues(copyValues);
                        int stickerPosition = this.stickerView.stickers.indexOf(this.stickerView.getCurrentSticker());
                        // A drawable copy needs a locked layer and a BitmapDrawable; the new
                        // sticker shares the source bitmap.
                        if (this.stickerView.getCurrentSticker() instanceof DrawableSticker && layerItems.get(stickerPosition) != null && layerItems.get(stickerPosition).isLocked()) {
                            saveHistory = false;
                            bitmap = ((BitmapDrawable) stickerView.getCurrentSticker().getDrawable()).getBitmap();
                            imageSticker = new DrawableSticker(new BitmapDrawable(this.getResources(), this.bitmap));
                            // The code then treats getCurrentSticker() as the new copy, so the
                            // offset matrix and history entries go to it.
                            stickerView.addSticker(imageSticker);
                            applyCopyOffset(matrix, currentValues, copyValues);
                            stickerView.getCurrentSticker().setMatrix(matrix);
                            // A mode 1 and mode 2 pair, the same pairing onStickerAdded records
                            // for a new drawable.
                            recordHistory(this.stickerView.getCurrentSticker(), 1, false);
                            recordHistory(this.stickerView.getCurrentSticker(), 2, false);
                            undoText.setEnabled(true);
                            undoText.setAlpha(1F);
                        } else if (this.stickerView.getCurrentSticker() instanceof TextSticker) {
                            saveHistory = true;
                            if (((TextSticker) stickerView.getCurrentSticker()).getText() != null && ((TextSticker) stickerView.getCurrentSticker()).getText().length() > 0 && layerItems.get(stickerPosition) != null && layerItems.get(stickerPosition).isLocked()) {
                                // The copy takes its text from the source but its style from the
                                // shared fields, so its shadow has no x offset.
                                textSticker = new TextSticker(this).setText(((TextSticker) stickerView.getCurrentSticker()).getText()).setTypeface(typeface).setFontName(fontFileName).setColors(fillColor, strokeColor).setShadow(0.0f, 0.0f, shadowProgress / 5, shadowColor).setTextColor(textColor).build();

                                this.stickerView.addSticker(textSticker);
                                // Pointing editIndex at the last text item, normally the
                                // placeholder, makes saveTextInput add the copied text as a new
                                // item and layer.
                                editIndex = textItems.size() - 1;
                                // This setText runs onTextChanged, which rebuilds the current
                                // sticker from currentText.
                                edittext.setText(((TextSticker) stickerView.getCurrentSticker()).getText());
                                this.saveTextInput();
                                if (addTextAdapter != null)
                                    this.addTextAdapter.scrollToItem(editIndex, this.addTextRecyclerView);
                                applyCopyOffset(matrix, currentValues, copyValues);
                                stickerView.getCurrentSticker().setMatrix(matrix);
                                // recordHistoryTwice gets 3, the same mode number that undo and
                                // redo treat as a text entry.
                                this.recordHistoryTwice(stickerView.getCurrentSticker(), 3);
                            }
                            undoText.setEnabled(true);
                            undoText.setAlpha(1F);
                        }
                    }
                    break;

                case R.id.img_tutorial:
                    frame_layout.setVisibility(View.VISIBLE);
                    // activeTab is 3 after the layer tab (case R.id.tab3) and 4 after case
                    // R.id.tab4. In the layer case the layer adapter builds its own tooltips
                    // (showTooltips) instead.
                    if (activeTab == 3) {
                        if (layerFragment != null && this.layerFragment.adapter != null) {
                            layerFragment.adapter.showTooltips();
                        }
                    } else {
                        // The helper built here is kept in tooltipHelper, and the next click
                        // dismisses its tooltips at the top of onClick.
                        tooltipHelper = new TooltipHelper(this, this.frame_layout, this.main_layout, this.backgroundTab1, this.styleTab1, this.colorOptionTab1, this.textureOptionTab1, this.blurOptionTab1,
                                this.keyboardTab, this.paintTab, this.saturationTab, null,
                                this.tabLayouts, null, this.play_video, this.downloadTab1, activeTab
                                , this.undoText, this.redoText, this.mCopy);
                    }
                    break;

                case R.id.pro_tab:
                    startActivity(new Intent(this, ProActivity.class));
                    this.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
                    break;

                case R.id.tab1:
                    // Tab 1 resets the colour target to the background before switching panels.
                    ImageHelper.selectedIndex = 0;
                    switchTab(1);
                    showEditTools();
                    break;

                case R.id.tab2:
                    this.isRefreshPending = true;
                    // selectedOptionTab is 1 for colour, 2 for texture, 3 for blur and 4 for
                    // watercolour, as set by the option tabs below.
                    if (this.selectedOptionTab == 1) {
                        ImageHelper.selectedIndex = 3;
                    } else {
                        ImageHelper.selectedIndex = 0;
                    }
                    this.showFontPanel();
                    break;

                case R.id.tab3:
                    this.setTabState(R.drawable.ic_background, R.drawable.ic_tab_panel_text, R.drawable.ic_tab_panel_color_selected, R.drawable.ic_tab_panel_bg_icon
                            , R.drawable.ic_tab_panel_bg, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                    isDrawing = false;
                    this.stickerView.postInvalidate();
                    // The fragment gets the layer list only when it has entries; a new pager
                    // adapter is set on each tap.
                    if (layerItems != null && layerItems.size() > 0) {
                        layerFragment.setLayers(layerItems, this.main_layout, this.frame_layout, this.play_video);
                    }
                    activeTab = 3;
                    FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getSupportFragmentManager());
                    tabAdapter.addFragment(layerFragment, "");
                    layersViewPager.setAdapter(tabAdapter);
                    break;

                case R.id.tab4:
                    this.setTabState(R.drawable.ic_background, R.drawable.ic_tab_panel_text, R.drawable.ic_tab_panel_color, R.drawable.ic_tab_panel_bg_icon_selected,
                            R.drawable.ic_tab_panel_bg, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
                    isDrawing = false;
                    this.stickerView.postInvalidate();
                    activeTab = 4;
                    break;

                case R.id.tab5:
                    isDrawing = false;
                    // Each home tap counts toward the interstitial shown when the count reaches 3.
                    ++adShowCount;
                    openHomeScreen();
                    break;

                case R.id.play_video:
                    // Opens the save and share screen with title flag 1, without capturing the
                    // canvas.
                    Intent saveIntent = new Intent(this, SaveShareActivity.class);
                    saveIntent.putExtra(ImageHelper.firstTitleKey, 1);
                    startActivity(saveIntent);
                    this.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
                    break;

                case R.id.back_tab:
                    this.openSaveDialog();
                    break;

                case R.id.background_tab:
                    switchTab(1);
                    break;

                case R.id.opacity_tv_tab_style:
                    isRefreshPending = false;
                    switchTab(2);
                    break;

                case R.id.download_tab1:
                    this.saveLogo();
                    break;

                case R.id.refresh_img:
                    try {
                        // Reset works by mode. In colour mode on the background tab it hides the
                        // current sticker's drawable with alpha 0 and refills. Other modes there
                        // only refill. Off that tab it restores the cached drawable of the
                        // edited sticker.
                        if (this.selectedOptionTab == 1 && backgroundTabActive) {
                            // Colour mode on the background tab: the background is hidden and the
                            // transparent option highlighted again before refilling.
                            selectedIndex = 0;
                            if (stickerView.stickers.size() > backgroundStickerIndex) {
                                this.stickerView.stickers.get(backgroundStickerIndex).getDrawable().setAlpha(0);
                            }
                            this.colorScrollViewTab1.setCenter(this, 0, 3);
                            this.transTab1.setBackgroundResource(R.drawable.trans_selected_and_whiteon);
                            this.transTab1.setPadding(5, 5, 5, 5);
                            this.whiteTransTab1.setBackgroundResource(0);
                            this.whiteTransTab1.setPadding(0, 0, 0, 0);
                            this.blackTransTab1.setBackgroundResource(0);
                            this.blackTransTab1.setPadding(0, 0, 0, 0);
                            // A template refills with ImageHelper.frameIndex when the background
                            // layer is locked; otherwise the default background image returns and
                            // transparencyChoice becomes 1. Both clear the applied logo id.
                            if (this.autoApply) {
                                if (layerItems.size() > backgroundStickerIndex && layerItems.get(backgroundStickerIndex).isLocked()) {
                                    ColorDrawable drawable = new ColorDrawable(ImageHelper.frameIndex);
                                    filledBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), drawable);
                                    setStickerBitmap(filledBitmap);
                                    ImageHelper.logoCounter = 0;
                                    ImageHelper.currentLogoId = "";
                                }
                            } else {
                                ImageHelper.logoCounter = 0;
                                ImageHelper.currentLogoId = "";
                                bitmap = ((BitmapDrawable) ImageHelper.loadLargeDrawable(this, R.drawable.default_background, 4)).getBitmap();
                                setStickerBitmap(bitmap);
                                transparencyChoice = 1;
                            }
                        } else {
                            if (backgroundTabActive) {
                                if (autoApply) {
                                    if (layerItems.size() > backgroundStickerIndex && layerItems.get(backgroundStickerIndex).isLocked()) {
                                        ColorDrawable drawable = new ColorDrawable(ImageHelper.frameIndex);
                                        filledBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), drawable);
                                        setStickerBitmap(filledBitmap);
                                        // Here logoCounter keeps frameIndex, so the background
                                        // still counts as filled for saveLogo.
                                        ImageHelper.logoCounter = ImageHelper.frameIndex;
                                    }
                                } else {
                                    ImageHelper.logoCounter = 0;
                                    ImageHelper.currentLogoId = "";
                                    bitmap = ((BitmapDrawable) ImageHelper.loadLargeDrawable(this, R.drawable.default_background, 4)).getBitmap();
                                    setStickerBitmap(bitmap);
                                    transparencyChoice = 1;
                                }
                            } else {
                                // Off the background tab, only a drawable edited through
                                // applyColorFill (ImageHelper.isEditing) is restored, from
                                // drawableCache at its sticker index.
                                if (ImageHelper.isEditing && stickerView.getCurrentSticker() instanceof DrawableSticker && currentLayer.getDrawable().getLevel() != 2) {
                                    for (int i = 0; i < drawableItems.size(); ++i) {
                                        if (stickerView.getCurrentSticker().getDrawable().getConstantState().equals(drawableItems.get(i).getShadow().getConstantState())) {
                                            this.diff = i;
                                        }
                                    }
                                    for (int i = 0; i < this.stickerView.stickers.size(); ++i) {
                                        if (this.stickerView.stickers.get(i).getDrawable().getConstantState().equals(this.stickerView.getCurrentSticker().getDrawable().getConstantState())) {
                                            if (this.drawableCache != null && drawableCache.size() > 0 && drawableCache.get(i) != null) {
                                                bitmap = ((BitmapDrawable) this.drawableCache.get(i)).getBitmap();
                                                backgroundDrawable = new BitmapDrawable(this.getResources(), bitmap);
                                                replaceStickerDrawable(backgroundDrawable);
                                            }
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

                case R.id.gallery_tab:
                    // Request 100: the picked image returns through onActivityResult. logoCounter
                    // is cleared so the background no longer counts as colour-filled.
                    startActivityForResult(new Intent(this, ChoosePicsActivity.class), 100);
                    this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    ImageHelper.logoCounter = 0;
                    break;

                case R.id.watercolor_option_tab1:
                    isRefreshPending = false;
                    watercolorOptionTab1.setBackgroundResource(R.drawable.optiontab_bg);
                    watercolorOptionTab1.setTextColor(getResources().getColor(R.color.colorWhite));
                    colorOptionTab1.setBackgroundResource(0);
                    colorOptionTab1.setTextColor(getResources().getColor(R.color.colorBlack));
                    blurOptionTab1.setBackgroundResource(0);
                    blurOptionTab1.setTextColor(getResources().getColor(R.color.colorBlack));
                    textureOptionTab1.setBackgroundResource(0);
                    textureOptionTab1.setTextColor(getResources().getColor(R.color.colorBlack));
                    waterColorScrollViewTab1.setVisibility(View.VISIBLE);
                    blurScrollViewTab1.setVisibility(View.GONE);
                    colorScrollViewTab1.setVisibility(View.GONE);
                    textureScrollViewTab1.setVisibility(View.GONE);
                    selectedOptionTab = 4;
                    updateTabLayout(backgroundTabActive);

                    // The watercolour adapter is built on the first tap, with mode 3, and only
                    // notified on later taps.
                    if (!watercolorAdapterReady) {
                        watercolorAdapterReady = true;
                        watercolorSwatchAdapter = new ColorSwatchAdapter(this, ChangedHomeActivity.waterColorIds, waterColorScrollViewTab1, 3);
                        waterColorScrollViewTab1.setAdapter(this, watercolorSwatchAdapter);
                    } else {
                        watercolorSwatchAdapter.notifyDataSetChanged();
                    }
                    break;

                case R.id.color_option_tab1:
                    isRefreshPending = false;
                    colorOptionTab1.setBackgroundResource(R.drawable.optiontab_bg);
                    colorOptionTab1.setTextColor(getResources().getColor(R.color.colorWhite));
                    textureOptionTab1.setBackgroundResource(0);
                    textureOptionTab1.setTextColor(getResources().getColor(R.color.colorBlack));
                    blurOptionTab1.setBackgroundResource(0);
                    blurOptionTab1.setTextColor(getResources().getColor(R.color.colorBlack));
                    watercolorOptionTab1.setTextColor(getResources().getColor(R.color.colorBlack));
                    watercolorOptionTab1.setBackgroundResource(0);
                    refreshImg.setImageResource(R.drawable.ic_blur_refresh);
                    textureScrollViewTab1.setVisibility(View.GONE);
                    blurScrollViewTab1.setVisibility(View.GONE);
                    waterColorScrollViewTab1.setVisibility(View.GONE);
                    colorScrollViewTab1.setVisibility(View.VISIBLE);
                    selectedOptionTab = 1;
                    updateTabLayout(backgroundTabActive);

                    break;

                case R.id.texture_option_tab1:
                    isRefreshPending = false;
                    textureOptionTab1.setBackgroundResource(R.drawable.optiontab_bg);
                    textureOptionTab1.setTextColor(getResources().getColor(R.color.colorWhite));
                    colorOptionTab1.setBackgroundResource(0);
                    colorOptionTab1.setTextColor(getResources().getColor(R.color.colorBlack));
                    blurOptionTab1.setBackgroundResource(0);
                    blurOptionTab1.setTextColor(getResources().getColor(R.color.colorBlack));
                    watercolorOptionTab1.setTextColor(getResources().getColor(R.color.colorBlack));
                    watercolorOptionTab1.setBackgroundResource(0);
                    textureScrollViewTab1.setVisibility(View.VISIBLE);
                    blurScrollViewTab1.setVisibility(View.GONE);
                    colorScrollViewTab1.setVisibility(View.GONE);
                    waterColorScrollViewTab1.setVisibility(View.GONE);
                    selectedOptionTab = 2;
                    updateTabLayout(backgroundTabActive);

                    // Built once on the first tap, with mode 2 like the blur strip.
                    if (!textureAdapterReady) {
                        textureAdapterReady = true;
                        textureAdapter = new ColorSwatchAdapter(this, ChangedHomeActivity.textureIds, textureScrollViewTab1, 2);
                        textureScrollViewTab1.setAdapter(this, textureAdapter);
                    } else {
                        textureAdapter.notifyDataSetChanged();
                    }
                    break;

                case R.id.blur_option_tab1:
                    isRefreshPending = false;
                    blurOptionTab1.setBackgroundResource(R.drawable.optiontab_bg);
                    blurOptionTab1.setTextColor(getResources().getColor(R.color.colorWhite));
                    textureOptionTab1.setBackgroundResource(0);
                    watercolorOptionTab1.setTextColor(getResources().getColor(R.color.colorBlack));
                    watercolorOptionTab1.setBackgroundResource(0);
                    textureOptionTab1.setTextColor(getResources().getColor(R.color.colorBlack));
                    colorOptionTab1.setBackgroundResource(0);
                    colorOptionTab1.setTextColor(getResources().getColor(R.color.colorBlack));
                    textureScrollViewTab1.setVisibility(View.GONE);
                    blurScrollViewTab1.setVisibility(View.VISIBLE);
                    colorScrollViewTab1.setVisibility(View.GONE);
                    waterColorScrollViewTab1.setVisibility(View.GONE);
                    selectedOptionTab = 3;
                    updateTabLayout(backgroundTabActive);

                    if (!blurAdapterReady) {
                        blurAdapterReady = true;
                        blurAdapter = new ColorSwatchAdapter(this, ChangedHomeActivity.blurIds, blurScrollViewTab1, 2);
                        blurScrollViewTab1.setAdapter(this, blurAdapter);
                    } else {
                        blurAdapter.notifyDataSetChanged();
                    }
                    break;

                case R.id.blackTransTab:
                    // SRC_IN keeps the drawable's shape and alpha and paints it black. With no
                    // stored opacity it gets alpha 127; otherwise half of alphaFraction, cast to
                    // int before dividing, so 201.0 gives 100.
                    if (stickerView.stickers.size() > backgroundStickerIndex && layerItems.get(backgroundStickerIndex).isLocked()) {
                        this.stickerView.stickers.get(backgroundStickerIndex).getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                        if (alphaFraction == 0.0F) {
                            this.stickerView.stickers.get(backgroundStickerIndex).getDrawable().setAlpha(127);
                        } else {
                            this.stickerView.stickers.get(backgroundStickerIndex).getDrawable().setAlpha((int) alphaFraction / 2);
                        }
                    }
                    this.stickerView.postInvalidate();
                    // selectedIndex 1 makes the background slider apply half its value while the
                    // overlay is chosen.
                    this.selectedIndex = 1;
                    this.blackTransTab1.setBackgroundResource(R.drawable.trans_selected_and_whiteon);
                    this.blackTransTab1.setPadding(5, 5, 5, 5);
                    this.whiteTransTab1.setBackgroundResource(0);
                    this.whiteTransTab1.setPadding(0, 0, 0, 0);
                    this.transTab1.setBackgroundResource(0);
                    this.transTab1.setPadding(0, 0, 0, 0);
                    this.blackTransTab1.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    ImageHelper.logoCounter = 0;
                    ImageHelper.currentLogoId = "";
                    // transparencyChoice is 0 here, 1 for the transparent option and 2 for the white
                    // one.
                    this.transparencyChoice = 0;
                    break;

                case R.id.transTab:
                    // The state before the change is recorded once per editor; the state after is
                    // recorded on each tap.
                    if (!this.stickerAdded && backgroundStickerIndex < this.stickerView.stickers.size()) {
                        this.recordHistory(this.stickerView.stickers.get(backgroundStickerIndex), 2, true);
                        undoText.setEnabled(true);
                        undoText.setAlpha(1F);
                        this.stickerAdded = true;
                    }
                    // selectedIndex 0 returns the background slider to full-value alpha.
                    selectedIndex = 0;
                    this.transTab1.setBackgroundResource(R.drawable.trans_selected_and_whiteon);
                    this.transTab1.setPadding(5, 5, 5, 5);
                    this.whiteTransTab1.setBackgroundResource(0);
                    this.whiteTransTab1.setPadding(0, 0, 0, 0);
                    this.blackTransTab1.setBackgroundResource(0);
                    this.blackTransTab1.setPadding(0, 0, 0, 0);
                    ImageHelper.logoCounter = 0;
                    ImageHelper.currentLogoId = "";
                    this.transparencyChoice = 1;
                    // The default background image is decoded again and set through
                    // setStickerBitmap, which applies the current opacity.
                    this.bitmap = ImageHelper.decodeSampledResource(this.getResources(), R.drawable.default_background, 200, 200);
                    this.setStickerBitmap(bitmap);
                    this.stickerView.postInvalidate();
                    if (backgroundStickerIndex < this.stickerView.stickers.size()) {
                        this.recordHistory(this.stickerView.stickers.get(backgroundStickerIndex), 2, true);
                        undoText.setEnabled(true);
                        undoText.setAlpha(1f);
                    }
                    break;

                case R.id.whiteTransTab:
                    // selectedIndex 1 here too, so the background slider halves its value for the
                    // white overlay.
                    selectedIndex = 1;
                    if (stickerView.stickers.size() > backgroundStickerIndex && layerItems.get(backgroundStickerIndex).isLocked()) {
                        this.stickerView.stickers.get(backgroundStickerIndex).getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorWhite), PorterDuff.Mode.SRC_IN);
                        if (alphaFraction == 0.0F) {
                            this.stickerView.stickers.get(backgroundStickerIndex).getDrawable().setAlpha(127);
                        } else {
                            this.stickerView.stickers.get(backgroundStickerIndex).getDrawable().setAlpha((int) alphaFraction / 2);
                        }
                    }
                    this.stickerView.postInvalidate();
                    this.whiteTransTab1.setBackgroundResource(R.drawable.trans_selected_and_whiteon);
                    this.whiteTransTab1.setPadding(5, 5, 5, 5);
                    this.transTab1.setBackgroundResource(0);
                    this.transTab1.setPadding(0, 0, 0, 0);
                    this.blackTransTab1.setBackgroundResource(0);
                    this.whiteTransTab1.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    ImageHelper.logoCounter = 0;
                    ImageHelper.currentLogoId = "";
                    this.transparencyChoice = 2;
                    break;

                case R.id.back_text:
                    this.openSaveDialog();
                    break;

                case R.id.download_adjust:
                    this.saveLogo();
                    break;

                case R.id.brightness_layout:
                    this.brightnessTab.setImageResource(R.drawable.ic_brightness_selected);
                    this.brightness_text.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                    this.contrastTab.setImageResource(R.drawable.ic_contrast);
                    this.contrast_text.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    this.saturationTab.setImageResource(R.drawable.ic_saturation);
                    this.saturation_text.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    this.blurTab.setImageResource(R.drawable.ic_blur);
                    this.blur_text.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    this.tranformTab.setImageResource(R.drawable.ic_transform);
                    this.transform_text.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    // adjustFilter is 1 for brightness, 3 for saturation and 4 for blur. Contrast
                    // and transform leave it unchanged.
                    this.adjustFilter = 1;
                    // The adjust slider is shared by brightness, saturation and blur; adjustFilter
                    // decides which filter a drag applies.
                    this.settingSeekbar.setVisibility(View.VISIBLE);
                    this.constrastSeekbar.setVisibility(View.GONE);
                    this.flipLayout.setVisibility(View.GONE);
                    break;

                case R.id.contrast_layout:
                    this.settingSeekbar.setVisibility(View.GONE);
                    this.constrastSeekbar.setVisibility(View.VISIBLE);
                    this.contrastTab.setImageResource(R.drawable.ic_contrast_selected);
                    this.contrast_text.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                    this.brightnessTab.setImageResource(R.drawable.ic_brightness);
                    this.brightness_text.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    this.saturationTab.setImageResource(R.drawable.ic_saturation);
                    this.saturation_text.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    this.blurTab.setImageResource(R.drawable.ic_blur);
                    this.blur_text.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    this.tranformTab.setImageResource(R.drawable.ic_transform);
                    this.transform_text.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    this.flipLayout.setVisibility(View.GONE);
                    if (!contrastAdjusted) {
                        // Applied once: the contrast slider starts at 5, so 5 - 65 = -60, which
                        // SeekBar clamps to 0. The change is not from the user, so no contrast is
                        // applied.
                        int progress = constrastSeekbar.getProgress() - 65;
                        constrastSeekbar.setProgress(progress);
                        contrastAdjusted = true;
                    }
                    break;

                case R.id.saturation_layout: {
                    this.saturationTab.setImageResource(R.drawable.ic_saturation_selected);
                    this.saturation_text.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                    this.brightnessTab.setImageResource(R.drawable.ic_brightness);
                    this.brightness_text.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    this.contrastTab.setImageResource(R.drawable.ic_contrast);
                    this.contrast_text.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    this.blurTab.setImageResource(R.drawable.ic_blur);
                    this.blur_text.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    this.tranformTab.setImageResource(R.drawable.ic_transform);
                    this.transform_text.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    this.adjustFilter = 3;
                    this.settingSeekbar.setVisibility(View.VISIBLE);
                    this.constrastSeekbar.setVisibility(View.GONE);
                    this.flipLayout.setVisibility(View.GONE);
                    // Each tap adds 65 to the shared slider, clamped at 255, so 125 becomes 190.
                    // The resulting onProgressChanged call has fromUser false, so only blurRadius
                    // changes and no filter runs.
                    int progress = settingSeekbar.getProgress() + 65;
                    settingSeekbar.setProgress(progress);
                    break;
                }

                case R.id.blur_layout: {
                    this.blurTab.setImageResource(R.drawable.ic_blur_selected);
                    this.blur_text.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                    this.brightnessTab.setImageResource(R.drawable.ic_brightness);
                    this.brightness_text.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    this.contrastTab.setImageResource(R.drawable.ic_contrast);
                    this.contrast_text.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    this.saturationTab.setImageResource(R.drawable.ic_saturation);
                    this.saturation_text.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    this.tranformTab.setImageResource(R.drawable.ic_transform);
                    this.transform_text.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    this.adjustFilter = 4;
                    this.settingSeekbar.setVisibility(View.VISIBLE);
                    this.constrastSeekbar.setVisibility(View.GONE);
                    this.flipLayout.setVisibility(View.GONE);
                    // Each tap takes 35 off the shared slider, clamped at 0, so 125 becomes 90; as
                    // with saturation, this sets blurRadius but runs no filter.
                    int progress = settingSeekbar.getProgress() - 35;
                    settingSeekbar.setProgress(progress);
                    break;
                }

                case R.id.tranform_layout:
                    this.tranformTab.setImageResource(R.drawable.ic_transform_selected);
                    this.transform_text.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                    this.brightnessTab.setImageResource(R.drawable.ic_brightness);
                    this.brightness_text.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    this.contrastTab.setImageResource(R.drawable.ic_contrast);
                    this.contrast_text.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    this.saturationTab.setImageResource(R.drawable.ic_saturation);
                    this.saturation_text.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    this.blurTab.setImageResource(R.drawable.ic_blur);
                    this.blur_text.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    this.settingSeekbar.setVisibility(View.GONE);
                    this.constrastSeekbar.setVisibility(View.GONE);
                    // The transform panel shows only the flip and rotate controls, hiding both
                    // sliders.
                    this.flipLayout.setVisibility(View.VISIBLE);
                    break;

                case R.id.refresh_tranform_tab:
                    // Rotation and the flips below apply only to drawable stickers that are not
                    // the background.
                    if (this.stickerView.getCurrentSticker() instanceof DrawableSticker && this.stickerView.getCurrentSticker().getDrawable().getLevel() != 2) {
                        this.stickerView.rotateSticker(this.stickerView.getCurrentSticker(), 90.0f);
                    }
                    break;

                case R.id.horizantal_flip_tab:
                    if (this.stickerView.getCurrentSticker() instanceof DrawableSticker && this.stickerView.getCurrentSticker().getDrawable().getLevel() != 2) {
                        this.stickerView.flipSticker(this.stickerView.getCurrentSticker(), 1, 0);
                    }
                    break;

                case R.id.vertical_flip_tab:
                    if (this.stickerView.getCurrentSticker() instanceof DrawableSticker && this.stickerView.getCurrentSticker().getDrawable().getLevel() != 2) {
                        this.stickerView.flipSticker(this.stickerView.getCurrentSticker(), 2, 0);
                    }
                    break;

                case R.id.backTab:
                    this.openSaveDialog();
                    break;

                case R.id.keyboard_tab:
                    this.keyboardTab.setImageResource(R.drawable.ic_keyboard_selected);
                    this.textTab.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    this.paintTab.setImageResource(R.drawable.ic_paint_normal);
                    this.colorSelectorLayout.setVisibility(View.GONE);
                    this.alignmentTextlayout.setVisibility(View.VISIBLE);
                    this.edittext.setVisibility(View.GONE);
                    this.addTextRecyclerView.setVisibility(View.VISIBLE);
                    // This depends on the parity of keyboardClickCount. Case R.id.paint_tab sets it to
                    // 1, so the next tap here (count 1) skips the sync and the one after (count 2)
                    // runs it.
                    if (keyboardClickCount % 2 == 0) {
                        this.colorPanelOpen = true;
                        syncSelectedSticker(false);
                    }
                    ++keyboardClickCount;
                    break;

                case R.id.paint_tab:
                    keyboardClickCount = 1;
                    ImageHelper.selectedIndex = 3;
                    isRefreshPending = true;
                    backgroundTabActive = false;
                    ImageHelper.hideKeyboard(this, edittext);
                    // Text still in the edit field is committed before the colour panel opens, in
                    // the same order as the Done action.
                    if (this.edittext.getVisibility() == View.VISIBLE && !this.edittext.getText().toString().isEmpty() && this.edittext.getText().toString().length() > 0) {
                        this.saveTextInput();
                        this.showAddTextList();
                        this.refreshTextStickers();
                    }
                    this.keyboardTab.setImageResource(R.drawable.ic_keyboard_normal);
                    this.textTab.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    this.paintTab.setImageResource(R.drawable.ic_paint_selected);
                    this.colorOptiontext.setBackgroundResource(R.drawable.optiontab_bg);
                    this.colorOptiontext.setTextColor(getResources().getColor(R.color.colorWhite));
                    this.textureOptiontext.setBackgroundResource(0);
                    this.textureOptiontext.setTextColor(getResources().getColor(R.color.colorBlack));
                    this.blurOptiontext.setBackgroundResource(0);
                    this.blurOptiontext.setTextColor(getResources().getColor(R.color.colorBlack));
                    this.watercolorOptionTtext.setTextColor(getResources().getColor(R.color.colorBlack));
                    this.watercolorOptionTtext.setBackgroundResource(0);
                    this.textureScrollViewtext.setVisibility(View.GONE);
                    this.blurScrollViewtext.setVisibility(View.GONE);
                    this.waterColorScrollViewtext.setVisibility(View.GONE);
                    this.paintScrollViewTab.setVisibility(View.VISIBLE);
                    this.colorSelectorLayout.setVisibility(View.VISIBLE);
                    this.alignmentTextlayout.setVisibility(View.GONE);
                    selectedOptionTab = 1;
                    this.editStarted = true;
                    this.isBackgroundVisible = true;
                    break;

                case R.id.download_text:
                    this.saveLogo();
                    break;

                case R.id.increaseVertical:
                    findViewById(R.id.wheel_indicator).setVisibility(View.VISIBLE);
                    tv_count.setVisibility(View.VISIBLE);
                    this.increaseVerticalTab.setImageResource(R.drawable.ic_increase_vertical_selected);
                    this.increaseHorizantalTab.setImageResource(R.drawable.ic_increase_horizontal);
                    this.textStokesTab.setImageResource(R.drawable.ic_text_stokes);
                    this.alignmentTab.setImageResource(R.drawable.ic_align_center);
                    this.alignmentLayout.setVisibility(View.GONE);
                    this.horizantalWheelView.setVisibility(View.VISIBLE);
                    this.rlHorizantalshadow.setVisibility(View.GONE);
                    this.horizantalWheelView.setVisibility(View.GONE);
                    this.verticalWheelView.setVisibility(View.VISIBLE);
                    // horizontalMode is false while the vertical wheel is shown and true while the
                    // horizontal one is.
                    this.horizontalMode = false;
                    // The vertical wheel returns to position 25, matching the 25% readout.
                    this.verticalLayoutManager.scrollToPosition(25);
                    this.tv_count.setText("25%");
                    this.verticalWheelView.getAdapter().notifyDataSetChanged();
                    break;

                case R.id.increaseHorizantal:
                    findViewById(R.id.wheel_indicator).setVisibility(View.VISIBLE);
                    tv_count.setVisibility(View.VISIBLE);
                    this.increaseVerticalTab.setImageResource(R.drawable.ic_increase_vertical);
                    this.increaseHorizantalTab.setImageResource(R.drawable.ic_increase_horizontal_selected);
                    this.textStokesTab.setImageResource(R.drawable.ic_text_stokes);
                    this.alignmentTab.setImageResource(R.drawable.ic_align_center);
                    this.alignmentLayout.setVisibility(View.GONE);
                    this.horizantalWheelView.setVisibility(View.VISIBLE);
                    this.rlHorizantalshadow.setVisibility(View.GONE);
                    this.horizantalWheelView.setVisibility(View.VISIBLE);
                    this.verticalWheelView.setVisibility(View.GONE);
                    this.horizontalMode = true;
                    // The horizontal wheel returns to position 1; the adapter notified below is
                    // the vertical wheel's.
                    this.horizontalLayoutManager.scrollToPosition(1);
                    this.tv_count.setText("1%");
                    this.verticalWheelView.getAdapter().notifyDataSetChanged();
                    break;

                case R.id.text_stokes_tab:
                    findViewById(R.id.wheel_indicator).setVisibility(View.GONE);
                    tv_count.setVisibility(View.GONE);
                    this.increaseVerticalTab.setImageResource(R.drawable.ic_increase_vertical);
                    this.increaseHorizantalTab.setImageResource(R.drawable.ic_increase_horizontal);
                    this.textStokesTab.setImageResource(R.drawable.ic_text_stokes_selected);
                    this.alignmentTab.setImageResource(R.drawable.ic_align_center);
                    this.alignmentLayout.setVisibility(View.GONE);
                    this.rlHorizantalshadow.setVisibility(View.VISIBLE);
                    this.horizantalWheelView.setVisibility(View.GONE);
                    this.verticalWheelView.setVisibility(View.GONE);
                    break;

                case R.id.alignment_tv:
                    findViewById(R.id.wheel_indicator).setVisibility(View.GONE);
                    tv_count.setVisibility(View.GONE);
                    this.increaseVerticalTab.setImageResource(R.drawable.ic_increase_vertical);
                    this.increaseHorizantalTab.setImageResource(R.drawable.ic_increase_horizontal);
                    this.textStokesTab.setImageResource(R.drawable.ic_text_stokes);
                    this.alignmentTab.setImageResource(R.drawable.ic_align_center_selected);
                    this.alignmentLayout.setVisibility(View.VISIBLE);
                    this.rlHorizantalshadow.setVisibility(View.GONE);
                    this.horizantalWheelView.setVisibility(View.GONE);
                    this.verticalWheelView.setVisibility(View.GONE);
                    break;

                case R.id.shadow_tab:
                    this.setEffectVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
                    break;

                case R.id.shadow_image:
                    this.setEffectVisibility(View.VISIBLE, View.GONE, View.GONE);
                    ImageHelper.selectedIndex = 1;
                    this.shadowScrollViewTab1.setCenter(this, 0, 3);
                    // shadowAdapter is made in SetupTask's onPostExecute, which starts 200 ms
                    // after initViews; a tap before then throws, and the outer catch prints it.
                    this.shadowAdapter.notifyDataSetChanged();
                    break;

                case R.id.stokes_tab:
                    this.setEffectVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
                    break;

                case R.id.stokes_image:
                    this.setEffectVisibility(View.VISIBLE, View.GONE, View.GONE);
                    ImageHelper.selectedIndex = 2;
                    this.stokesScrollViewTab.setCenter(this, 0, 3);
                    this.stokesAdapter.notifyDataSetChanged();
                    break;

                case R.id.alignment_tab_text:
                    this.alignmentChanged = true;
                    this.aligmentLeftTab.setImageResource(R.drawable.ic_align_left_selected);
                    this.aligmentCenterTab.setImageResource(R.drawable.ic_align_center);
                    this.aligmentRightTab.setImageResource(R.drawable.ic_align_right);
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        float[] matrixValues = new float[9];
                        // This reads stickerView.handlingSticker while the type check used
                        // getCurrentSticker, so both must refer to the same sticker.
                        Matrix matrix = this.stickerView.handlingSticker.getMatrix();
                        matrix.getValues(matrixValues);
                        // width is computed, but the left edge needs none of it: x goes to 0.
                        float width = matrixValues[Matrix.MSCALE_X] * this.stickerView.handlingSticker.getWidth();
                        matrixValues[Matrix.MTRANS_X] = 0.0f;
                        matrix.setValues(matrixValues);
                        this.stickerView.handlingSticker.setMatrix(matrix);
                        this.stickerView.postInvalidate();
                    }
                    this.textAlignment = Layout.Alignment.ALIGN_NORMAL;
                    break;

                case R.id.alignment_tab_center:
                    this.alignmentChanged = true;
                    this.aligmentLeftTab.setImageResource(R.drawable.ic_align_left);
                    this.aligmentCenterTab.setImageResource(R.drawable.ic_align_center_selected);
                    this.aligmentRightTab.setImageResource(R.drawable.ic_align_right);
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        float[] matrixValues = new float[9];
                        Matrix matrix = this.stickerView.handlingSticker.getMatrix();
                        matrix.getValues(matrixValues);
                        float width = matrixValues[Matrix.MSCALE_X] * this.stickerView.handlingSticker.getWidth();
                        // With a 1080-pixel display and a 400-pixel scaled width, x becomes (1080
                        // - 400) / 2 = 340.
                        matrixValues[Matrix.MTRANS_X] = (this.display.getWidth() - width) / 2.0f;
                        matrix.setValues(matrixValues);
                        this.stickerView.handlingSticker.setMatrix(matrix);
                        this.stickerView.postInvalidate();
                    }
                    this.textAlignment = Layout.Alignment.ALIGN_CENTER;
                    break;

                case R.id.alignment_tab_right:
                    this.alignmentChanged = true;
                    this.aligmentLeftTab.setImageResource(R.drawable.ic_align_left);
                    this.aligmentCenterTab.setImageResource(R.drawable.ic_align_center);
                    this.aligmentRightTab.setImageResource(R.drawable.ic_align_right_selected);
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        float[] matrixValues = new float[9];
                        Matrix matrix = this.stickerView.handlingSticker.getMatrix();
                        matrix.getValues(matrixValues);
                        float width = matrixValues[Matrix.MSCALE_X] * this.stickerView.handlingSticker.getWidth();
                        // With the same numbers x becomes 1080 - 400 = 680, so the text ends at
                        // the right edge.
                        matrixValues[Matrix.MTRANS_X] = display.getWidth() - width;
                        matrix.setValues(matrixValues);
                        this.stickerView.handlingSticker.setMatrix(matrix);
                        this.stickerView.postInvalidate();
                    }
                    this.textAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                    break;

                case R.id.watercolor_text_tab:
                    // isRefreshPending is set first, so the updateTabLayout call below returns
                    // without touching the background-panel strips; this case changes only the
                    // text-panel strips it sets itself.
                    isRefreshPending = true;
                    ImageHelper.selectedIndex = 0;
                    watercolorOptionTtext.setBackgroundResource(R.drawable.optiontab_bg);
                    watercolorOptionTtext.setTextColor(getResources().getColor(R.color.colorWhite));
                    colorOptiontext.setBackgroundResource(0);
                    colorOptiontext.setTextColor(getResources().getColor(R.color.colorBlack));
                    blurOptiontext.setBackgroundResource(0);
                    blurOptiontext.setTextColor(getResources().getColor(R.color.colorBlack));
                    textureOptiontext.setBackgroundResource(0);
                    textureOptiontext.setTextColor(getResources().getColor(R.color.colorBlack));
                    waterColorScrollViewtext.setVisibility(View.VISIBLE);
                    blurScrollViewtext.setVisibility(View.GONE);
                    paintScrollViewTab.setVisibility(View.GONE);
                    textureScrollViewtext.setVisibility(View.GONE);
                    selectedOptionTab = 4;
                    updateTabLayout(backgroundTabActive);
                    if (!textWatercolorAdapterReady) {
                        textWatercolorAdapterReady = true;
                        textWatercolorAdapter = new ColorSwatchAdapter(this, ChangedHomeActivity.waterColorIds, this.waterColorScrollViewtext, 3);
                        this.waterColorScrollViewtext.setAdapter(this, textWatercolorAdapter);
                    } else {
                        textWatercolorAdapter.notifyDataSetChanged();
                    }
                    break;

                case R.id.color_text_tab:
                    // The text-panel colour option uses ImageHelper.selectedIndex 3, the same
                    // value tab 2 and the paint tab set.
                    isRefreshPending = true;
                    ImageHelper.selectedIndex = 3;
                    colorOptiontext.setBackgroundResource(R.drawable.optiontab_bg);
                    colorOptiontext.setTextColor(getResources().getColor(R.color.colorWhite));
                    textureOptiontext.setBackgroundResource(0);
                    textureOptiontext.setTextColor(getResources().getColor(R.color.colorBlack));
                    blurOptiontext.setBackgroundResource(0);
                    blurOptiontext.setTextColor(getResources().getColor(R.color.colorBlack));
                    watercolorOptionTtext.setTextColor(getResources().getColor(R.color.colorBlack));
                    watercolorOptionTtext.setBackgroundResource(0);
                    textureScrollViewtext.setVisibility(View.GONE);
                    blurScrollViewtext.setVisibility(View.GONE);
                    waterColorScrollViewtext.setVisibility(View.GONE);
                    paintScrollViewTab.setVisibility(View.VISIBLE);
                    selectedOptionTab = 1;
                    updateTabLayout(backgroundTabActive);
                    // The paint adapter may already exist from setupAdapters, in which case it is
                    // only notified.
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

                case R.id.texture_text_tab:
                    isRefreshPending = true;
                    ImageHelper.selectedIndex = 0;
                    textureOptiontext.setBackgroundResource(R.drawable.optiontab_bg);
                    textureOptiontext.setTextColor(getResources().getColor(R.color.colorWhite));
                    colorOptiontext.setBackgroundResource(0);
                    colorOptiontext.setTextColor(getResources().getColor(R.color.colorBlack));
                    blurOptiontext.setBackgroundResource(0);
                    blurOptiontext.setTextColor(getResources().getColor(R.color.colorBlack));
                    watercolorOptionTtext.setTextColor(getResources().getColor(R.color.colorBlack));
                    watercolorOptionTtext.setBackgroundResource(0);
                    textureScrollViewtext.setVisibility(View.VISIBLE);
                    blurScrollViewtext.setVisibility(View.GONE);
                    paintScrollViewTab.setVisibility(View.GONE);
                    waterColorScrollViewtext.setVisibility(View.GONE);
                    selectedOptionTab = 2;
                    updateTabLayout(backgroundTabActive);
                    if (!textTextureAdapterReady) {
                        textTextureAdapterReady = true;
                        textTextureAdapter = new ColorSwatchAdapter(this, ChangedHomeActivity.textureIds, this.textureScrollViewtext, 2);
                        this.textureScrollViewtext.setAdapter(this, textTextureAdapter);
                    } else {
                        textTextureAdapter.notifyDataSetChanged();
                    }
                    break;

                case R.id.blur_text_tab:
                    isRefreshPending = true;
                    ImageHelper.selectedIndex = 0;
                    blurOptiontext.setBackgroundResource(R.drawable.optiontab_bg);
                    blurOptiontext.setTextColor(getResources().getColor(R.color.colorWhite));
                    textureOptiontext.setBackgroundResource(0);
                    watercolorOptionTtext.setTextColor(getResources().getColor(R.color.colorBlack));
                    watercolorOptionTtext.setBackgroundResource(0);
                    textureOptiontext.setTextColor(getResources().getColor(R.color.colorBlack));
                    colorOptiontext.setBackgroundResource(0);
                    colorOptiontext.setTextColor(getResources().getColor(R.color.colorBlack));
                    textureScrollViewtext.setVisibility(View.GONE);
                    blurScrollViewtext.setVisibility(View.VISIBLE);
                    paintScrollViewTab.setVisibility(View.GONE);
                    waterColorScrollViewtext.setVisibility(View.GONE);
                    selectedOptionTab = 3;
                    updateTabLayout(backgroundTabActive);
                    // textBlurAdapterReady guards creation of textBlurAdapter.
                    if (!textBlurAdapterReady) {
                        textBlurAdapterReady = true;
                        textBlurAdapter = new ColorSwatchAdapter(this, ChangedHomeActivity.blurIds, this.blurScrollViewtext, 2);
                        this.blurScrollViewtext.setAdapter(this, textBlurAdapter);
                    } else {
                        textBlurAdapter.notifyDataSetChanged();
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Arguments are visibilities for the stroke colour strip, the shadow slider and the stroke
     * slider, in that order.
     */
    private void setEffectVisibility(int strokeStripVisibility, int shadowSeekbarVisibility, int strokeSeekbarVisibility) {
        stokesScrollViewTab.setVisibility(strokeStripVisibility);
        shadowSeekbarTab1.setVisibility(shadowSeekbarVisibility);
        stokesSeekbarTab1.setVisibility(strokeSeekbarVisibility);
    }

    /**
     * t1 to t5 are tab icon drawable resources. p1 to p4 are the visibilities of the four tab
     * panels; visibility is not used.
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

    /**
     * Nothing happens while isRefreshPending is true. Otherwise showTabContent runs with the flag
     * on both branches, so the flag only decides the right padding there.
     */
    private void updateTabLayout(boolean updatePadding) {
        if (!isRefreshPending) {
            if (!updatePadding) {
                showTabContent(updatePadding);
            } else {
                showTabContent(updatePadding);
            }
        }
    }

    /**
     * selectedOptionTab 2 shows texture, 3 blur and 4 watercolor; any other value shows the color
     * strip. Exactly one strip is visible, and padding adds right padding (15, or 10 for
     * watercolor).
     */
    private void showTabContent(boolean padding) {
        if(selectedOptionTab == 2) {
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
        } else if (selectedOptionTab == 3) {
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
        } else if (selectedOptionTab == 4) {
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

    /**
     * Takes fill and stroke colours from a decoded swatch image: the fill from the middle of the
     * left edge and the stroke from the middle of the top edge, both with alpha forced to 255. For
     * a 100 by 100 decode these are pixels (0, 50) and (50, 0). The colours are stored even when
     * no text sticker is rebuilt.
     */
    public void applyImageResource(int resid) {
        try {
            scratchBitmap = ImageHelper.decodeSampledResource(getResources(), resid, 100, 100);
            if (scratchBitmap != null) {
                int fillPixel = scratchBitmap.getPixel(0, scratchBitmap.getHeight() / 2);
                int fillRed = Color.red(fillPixel);
                int fillGreen = Color.green(fillPixel);
                int fillBlue = Color.blue(fillPixel);

                int strokePixel = scratchBitmap.getPixel(scratchBitmap.getWidth() / 2, 0);
                strokeColor = Color.argb(255, Color.red(strokePixel), Color.green(strokePixel), Color.blue(strokePixel));
                fillColor = Color.argb(255, fillRed, fillGreen, fillBlue);

                // Rebuilds only for a locked text layer with text in the field; applyTextShadow
                // then adds the shadow and stroke this rebuild leaves out.
                if (layerItems.size() > findCurrentStickerIndex() && layerItems.get(findCurrentStickerIndex()).isLocked()
                        && stickerView.getCurrentSticker() instanceof TextSticker && edittext.getText().toString().length() > 0) {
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
                        stickerView.replace(new TextSticker(this)
                                .setText(getResources().getString(R.string.myName)) // Default text if no current text
                                .setColors(fillColor, strokeColor)
                                .setTypeface(typeface)
                                .setTextAlign(textAlignment)
                                .setFontName(fontFileName)
                                .setTextColor(textColor)
                                .resizeText());
                    }
                    applyTextShadow();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a colour (mode 1) or a resource image (other modes), either to the background when
     * the background tab is active, or as a multiply overlay on the current style or shape
     * drawable. Background changes record history and apply the background slider's opacity;
     * overlay changes start from the cached first-added drawable and then apply both opacity
     * sliders.
     */
    public void applyColorFill(int colorOrResId, int mode) {
        try {
            // Any fill clears the highlight of the transparent, black and white options.
            transTab1.setBackgroundResource(0);
            transTab1.setPadding(0, 0, 0, 0);
            blackTransTab1.setImageResource(R.drawable.black_tr);
            blackTransTab1.setPadding(0, 0, 0, 0);
            whiteTransTab1.setImageResource(R.drawable.white_trans);
            whiteTransTab1.setPadding(0, 0, 0, 0);
            hasPendingUpdate = true;
            if (backgroundTabActive) {
                selectedIndex = 0;
                if (layerItems.get(backgroundStickerIndex).isLocked()) {
                    // stickerAdded limits this pre-fill history entry to once. Later fills only
                    // record the state after the change below.
                    if (!stickerAdded) {
                        if (backgroundStickerIndex < stickerView.stickers.size()) {
                            recordHistory(stickerView.stickers.get(backgroundStickerIndex), 2, true);
                            undoText.setEnabled(true);
                            undoText.setAlpha(1.0f);
                            stickerAdded = true;
                        }
                    }

                    // A non-zero logoCounter marks the background as filled, which saveLogo and
                    // applyStickerVisibility check.
                    ImageHelper.logoCounter = colorOrResId;
                    ImageHelper.colorIndex = mode;
                    if (stickerView.stickers.size() > backgroundStickerIndex) {
                        // Mode 1 treats colorOrResId as a color int, and colorMode becomes 0. Any
                        // other mode treats colorOrResId as a drawable resource id, and colorMode
                        // becomes 1.
                        if (mode == 1) {
                            colorMode = 0;
                            ColorDrawable colorDrawable = new ColorDrawable(colorOrResId);
                            filledBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), colorDrawable);
                            setStickerBitmap(filledBitmap);
                        } else {
                            colorMode = 1;
                            stickerView.stickers.get(backgroundStickerIndex).getDrawable().setAlpha(255);
                            // Resource images get full alpha and a white SRC_IN filter on the
                            // drawable being replaced before the new bitmap is set.
                            filledBitmap = ImageHelper.decodeSampledResource(getResources(), colorOrResId, 200, 200);
                            stickerView.stickers.get(backgroundStickerIndex).getDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                            setStickerBitmap(filledBitmap);
                        }
                        // Any non-zero progress sets full maxAlpha, not the progress value. A
                        // progress of 40 gives alpha 255 here, while onProgressChanged would give
                        // 40.
                        if (opacitySeekbarTab1.getProgress() == 0) {
                            alphaFraction = 0;
                            stickerView.stickers.get(backgroundStickerIndex).getDrawable().setAlpha(0);
                        } else {
                            alphaFraction = maxAlpha;
                            stickerView.stickers.get(backgroundStickerIndex).getDrawable().setAlpha(maxAlpha);
                        }
                        if (backgroundStickerIndex < stickerView.stickers.size()) {
                            recordHistory(stickerView.stickers.get(backgroundStickerIndex), 2, true);
                            undoText.setEnabled(true);
                            undoText.setAlpha(1.0f);
                        }
                    }
                }
                stickerView.postInvalidate();
            } else if (currentLayer.getDrawable().getLevel() != 2
                    && currentLayer.getDrawable().getLevel() != 0
                    && stickerView.getCurrentSticker() instanceof DrawableSticker) {
                // This branch runs only off the background tab, when the current sticker is a
                // DrawableSticker and its drawable level is neither 0 nor 2.
                int index = stickerView.getDrawableSticker().indexOf(stickerView.getCurrentSticker());
                // getDrawableSticker() includes the background at 0 and drawableItems does not, so
                // item i matches drawable sticker i + 1; hence the test i == index - 1.
                for (int i = 0; i < drawableItems.size(); i++) {
                    if (stickerView.getCurrentSticker().getDrawable().getConstantState().equals(drawableItems.get(i).getShadow().getConstantState()) && i == index - 1) {
                        drawableIndex = i;
                    }
                }
                if (stickerView.stickers != null) {
                    for (int i = 0; i < stickerView.stickers.size(); i++) {
                        // The base image comes from drawableCache, the drawable as first added, so
                        // repeated fills overlay that first image rather than the last result.
                        if (stickerView.getCurrentSticker().getDrawable().getConstantState().equals(stickerView.stickers.get(i).getDrawable().getConstantState())) {
                            selectedLayerIndex = i;
                            baseBitmap = ((BitmapDrawable) drawableCache.get(i)).getBitmap();
                        }
                    }
                }
                if (layerItems.get(selectedLayerIndex).isLocked()) {
                    // isEditing lets the refresh button restore this sticker later.
                    ImageHelper.isEditing = true;
                    if (mode == 1) {
                        ColorDrawable colorDrawable = new ColorDrawable(colorOrResId);
                        blurBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), colorDrawable);
                    } else {
                        blurBitmap = ImageHelper.decodeSampledResource(getResources(), colorOrResId, 300, 300);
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
                        // If the overlay throws NumberFormatException, an image address containing
                        // "http" is fetched again at 350 by 350 and overlaid when ready; otherwise
                        // the overlay is tried once more on baseBitmap.
                        if (imageUrl.contains("http")) {
                            if (ImageHelper.isActivityAlive(this)) {
                                Glide.with(this)
                                        .load(imageUrl)
                                        .asBitmap()
                                        .override(350, 350)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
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
                    if (styleAdapter != null) {
                        styleAdapter.notifyDataSetChanged();
                    }

                    // The style slider's alpha follows the overlay; an unlocked layer stays
                    // hidden.
                    if (stickerView.stickers.indexOf(stickerView.getCurrentSticker()) < stickerView.stickers.size()) {
                        if (stickerView.stickers.get(stickerView.stickers.indexOf(stickerView.getCurrentSticker())) != null) {
                            if (layerItems.get(stickerView.stickers.indexOf(stickerView.getCurrentSticker())).isLocked()) {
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
                    // static backgroundStickerIndex. A null or unlocked layer gets alpha 0.
                    if (layerItems.get(backgroundStickerIndex) != null) {
                        if (layerItems.get(backgroundStickerIndex).isLocked()) {
                            if (opacitySeekbarTab1.getProgress() == 0) {
                                stickerView.stickers.get(backgroundStickerIndex).getDrawable().setAlpha(0);
                            } else {
                                stickerView.stickers.get(backgroundStickerIndex).getDrawable().setAlpha(opacitySeekbarTab1.getProgress());
                            }
                        } else {
                            stickerView.stickers.get(backgroundStickerIndex).getDrawable().setAlpha(0);
                        }
                    } else {
                        stickerView.stickers.get(backgroundStickerIndex).getDrawable().setAlpha(0);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the current drawable sticker for one with the given drawable, keeping its level so it
     * stays a style or shape. The caller must have set drawableIndex and selectedLayerIndex: the
     * style list item at drawableIndex and the layer thumbnail at selectedLayerIndex are replaced,
     * and onStickerEdited then records a mode 2 history entry.
     */
    private void replaceStickerDrawable(Drawable drawable) {
        try {
            if (stickerView.getCurrentSticker() instanceof DrawableSticker) {
                drawable.setLevel(stickerView.getCurrentSticker().getDrawable().getLevel());
                stickerView.replace(new DrawableSticker(drawable));
                // Removing and re-adding at the same index keeps the list's order.
                drawableItems.remove(drawableIndex);
                layerItems.get(selectedLayerIndex).setThumbnail(drawable);

                OverlayItem drawableItem = new OverlayItem();
                drawableItem.setShadow(drawable);
                drawableItem.setVisible(false);
                drawableItems.add(drawableIndex, drawableItem);
                if (styleAdapter != null) {
                    styleAdapter.setItems(drawableItems);
                }
                stickerView.refresh();
                onStickerEdited(stickerView.getCurrentSticker());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sets up the color swatches and starts the shadow and stroke setup task.
    private void initColorTab() {
        colorAdapter = new ColorSwatchAdapter(this, ChangedHomeActivity.colors, colorScrollViewTab1, 1);
        colorScrollViewTab1.setAdapter(this, colorAdapter);
        textureScrollViewTab1.setVisibility(View.GONE);
        blurScrollViewTab1.setVisibility(View.GONE);
        colorScrollViewTab1.setVisibility(View.VISIBLE);

        // The task starts here, so the shadow and stroke adapters appear only after this 200 ms
        // delayed step plus the task's round trip.
        SetupTask task = new SetupTask();
        task.execute();
    }

    /**
     * Both strips use the same colour list with mode 1, like the main colour strip.
     */
    private void initShadowStrokeTabs() {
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
                    // Committing into the placeholder row: with textItems ["LOGO", "+ Add Text"]
                    // and editIndex 1, the input "  New   name " becomes ["LOGO", "New name", "+
                    // Add Text"], and a layer item "New name" is appended with selectedLayerIndex
                    // on it. Whitespace runs collapse to one space and the ends are trimmed.
                    if (textItems.get(editIndex).getCaption().equalsIgnoreCase("+ add text")) {
                        textItems.remove(editIndex);
                        textItem.setLocked(true);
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
                        selectedLayerIndex = layerItems.indexOf(layerItem);
                    } else {
                        // Editing an existing text: the last sticker whose text equals the current
                        // sticker's text, ignoring case, sets selectedLayerIndex, and both the
                        // text item and that layer item are replaced with the new caption, keeping
                        // the layer's lock flag.
                        for (int i = 0; i < stickerView.stickers.size(); i++) {
                            if (stickerView.getCurrentSticker() instanceof TextSticker) {
                                if (stickerView.stickers.get(i) instanceof TextSticker) {
                                    if (((TextSticker) stickerView.getCurrentSticker()).getText().equalsIgnoreCase(((TextSticker) stickerView.stickers.get(i)).getText().trim())) {
                                        selectedLayerIndex = i;
                                    }
                                }
                            }
                        }

                        textItems.remove(editIndex);
                        textItem.setLocked(true);
                        textItem.setCaption(edittext.getText().toString().replaceAll("\\s+", " ").trim());
                        textItem.setThumbnail(null);
                        textItems.add(editIndex, textItem);

                        layerItem.setLocked(layerItems.get(selectedLayerIndex).isLocked());
                        layerItem.setCaption(edittext.getText().toString().replaceAll("\\s+", " ").trim());
                        layerItem.setThumbnail(null);
                        layerItems.remove(selectedLayerIndex);
                        layerItems.add(selectedLayerIndex, layerItem);
                    }
                } else {
                    // Empty input changes no items. It only resyncs selectedLayerIndex with the
                    // selected sticker.
                    selectedLayerIndex = stickerView.stickers.indexOf(stickerView.getCurrentSticker());
                }
            } else {

                // With no items yet, the caption goes in at editIndex, which must then be 0, or
                // the add throws and the catch prints it.
                if (edittext.getText().toString().length() > 0) {
                    textItem.setLocked(true);
                    textItem.setCaption(edittext.getText().toString().replaceAll("\\s+", " ").trim());
                    textItem.setThumbnail(null);
                    textItems.add(editIndex, textItem);

                }
            }

            // On the first commit the placeholder and the first layer item are added, so the list
            // reads [text, "+ Add Text"].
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
                selectedLayerIndex = layerItems.indexOf(layerItem);
            }

            // A default sticker is added while editing has not started or no text sticker exists;
            // addDefaultTextSticker adds nothing while the list is showing.
            if (!editStarted || stickerView.getTextSticker().size() == 0) {
                addDefaultTextSticker();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a text sticker only while the text list is hidden, that is, while the edit field is in
     * use. With currentText it keeps the current style; without it, it first resets the sliders,
     * colours and font to the defaults and adds the myName string. Either way it marks text ready
     * and clears pendingRefresh.
     */
    private void addDefaultTextSticker() {
        if (addTextRecyclerView.getVisibility() == View.GONE) {
            if (currentText != null && currentText.length() > 0) {
                stickerView.addSticker(new TextSticker(this)
                        .setText(currentText)
                        .setColors(fillColor, strokeColor)
                        .setShadow(5.0f, 0.0f, shadowProgress / 5, shadowColor)
                        .setFontName(fontFileName)
                        .setTypeface(typeface)
                        .setTextColor(textColor)
                        .resizeText());
            } else {
                shadowSeekbarTab1.setProgress(0);
                stokesSeekbarTab1.setProgress(0);
                textColor = Color.argb(255, 0, 0, 0);
                fillColor = Color.argb(255, 0, 0, 0);
                strokeColor = Color.argb(255, 0, 0, 0);
                shadowColor = Color.argb(255, 0, 0, 0);
                shadowProgress = 0;
                strokeProgress = 0;
                typeface = Typeface.createFromAsset(getAssets(), "BaarAntroposDisplay.ttf");
                fontFileName = "BaarAntroposDisplay.ttf";
                stickerView.addSticker(new TextSticker(this)
                        .setText(getResources().getString(R.string.myName))
                        .setTypeface(typeface)
                        .setFontName(fontFileName)
                        .setColors(fillColor, strokeColor)
                        .setShadow(0.0f, 0.0f, shadowProgress / 5, shadowColor)
                        .setTextColor(textColor)
                        .resizeText());
            }
        }
        textStickerReady = true;
        pendingRefresh = false;
    }

    /**
     * Starts a new text: the field shows the myName string, which ignoreTextChange keeps from
     * rebuilding the selected sticker, and currentText is cleared so addDefaultTextSticker takes
     * its reset branch. editIndex is set only after the sticker is added.
     */
    public void startTextEdit(boolean isVisible, int position) {
        if (stickerView.isTextEditing() || stickerView.getTextSticker().size() == 1) {
            selectTextStickers();
        }

        isDrawing = true;
        fromTextTab = false;
        customCrop = false;
        this.colorPanelOpen = isVisible;

        edittext.setVisibility(View.VISIBLE);
        // The list must be hidden before addDefaultTextSticker, or no sticker is added.
        addTextRecyclerView.setVisibility(View.GONE);
        ImageHelper.showKeyboard(this, edittext);
        ignoreTextChange = true; // the default text must not overwrite the selected text sticker
        edittext.setText(getResources().getString(R.string.myName));
        edittext.setSelection(edittext.getText().toString().length());

        if (autoApply) {
            isFontAvailable(edittext.getText().toString().trim());
        }

        currentText = null;

        addDefaultTextSticker();

        editIndex = position;
        editStarted = true;
    }


    /**
     * Makes the text sticker at position j among the text stickers the handling sticker, but only
     * if its trimmed text also matches, ignoring case. downMatrix is copied from it so gestures
     * start from its current placement, and 50 ms later syncSelectedSticker(true) loads its style
     * into the controls.
     */
    public void selectTextLayer(String text, int position) {

        try {
            editIndex = position;
			if (stickerView.isSelectionMode() || stickerView.getTextSticker().size() == 1) {
				selectTextStickers();
			}
			stickerView.setEditEnabled(false);
			if (autoApply) {
				textMatchesFont = isFontAvailable(text);
			}
            if (textItems != null && textItems.size() > 0) {
                stickerList = new ArrayList<>();
                stickerList.addAll(stickerView.getTextSticker());
                for (int j = 0; j < stickerList.size(); j++) {
					if ((stickerList.get(j) instanceof TextSticker)) {
						// j counts text stickers only, so position is an index among text
						// stickers, not among all stickers.
						if ((((TextSticker) stickerList.get(j)).getText().trim()).equalsIgnoreCase(text.trim()) && j == position) {
							stickerView.handlingSticker = stickerList.get(j);
						}
					}
                }

                if (stickerView.handlingSticker != null) {
                    stickerView.downMatrix.set(stickerView.handlingSticker.getMatrix());
                }
            }
			stickerView.postDelayed(new Runnable() {
				@Override
				public void run() {
					syncSelectedSticker(true);
				}
			}, 50);
            stickerView.postInvalidate();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


	/**
	 * Makes the drawable at the given position after the background the handling sticker, when its
	 * drawable shares the ConstantState of the one passed in.
	 */
	public void selectDrawableLayer(Drawable drawable, int position, String classType) {
		stickerView.setEditEnabled(false);

		stickerList = new ArrayList<>();
		stickerList = stickerView.getDrawableSticker();
		// Index 0 is the background, since onStickerAdded gives the first drawable sticker level
		// 2. Dropping it makes i count from the first non-background drawable, the same way as
		// position and drawableItems.
		stickerList.remove(0);
		if (stickerList != null && stickerList.size() > 0) {
			for (int i = 0; i < stickerList.size(); i++) {
				// Two stickers made from one drawable both match the ConstantState test; position
				// decides between them.
				if (stickerList.get(i).getDrawable().getConstantState().equals(drawable.getConstantState())) {
					if (i == position) {
						stickerView.handlingSticker = stickerList.get(i);

						if (stickerView.handlingSticker != null) {
							stickerView.downMatrix.set(stickerView.handlingSticker.getMatrix());
						}
						stickerView.postInvalidate();
					}
				}
			}

		}
	}

	/**
	 * To check whether the text matches an entry of the font list
	 */
	private boolean isFontAvailable(String text) {
		// Compares text, ignoring case, with each fontNames value, which template loading fills
		// with entry indices as strings. A match sets textMatchesFont and returns true; no match,
		// a null or empty list, or an exception sets it false.
		try {
			if (fontNames != null && fontNames.size() > 0) {
				for (int j = 0; j < fontNames.size(); j++) {
					if (fontNames.get(j).equalsIgnoreCase(text)) {
						textMatchesFont = true;
						return true;
					}
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		textMatchesFont = false;
		return false;
	}

	/**
	 * To apply the text sticker of the current text element, or to remove the "+ Add Text" placeholder
	 */

	private void applyTextSticker() {
		// Committing the placeholder row removes the current sticker instead and steps editIndex
		// back, not below 0: editIndex 0 gives -1, which is reset to 0. Any other caption rebuilds
		// the current sticker from it.
		if(textItems.get(editIndex).getCaption() != null && textItems.get(editIndex).getCaption().equalsIgnoreCase("+ Add Text")) {
			stickerView.remove(stickerView.getCurrentSticker());
			editIndex = editIndex -1;
			if(editIndex == -1)
			{
				editIndex = 0;
			}
		}
		else
		{
			stickerView.replace(new TextSticker(this).setText(textItems.get(editIndex).getCaption()).setFontName(fontFileName).setTypeface(typeface).setTextColor(textColor).setShadow(0.0F, 0.0F, shadowProgress / 5, textColor).setColors(fillColor, strokeColor).setTextAlign(textAlignment).resizeText());
		}
	}

	/**
	 * To refresh the text Sticker
	 */
	private void refreshTextStickers() {
		// Scrolls the list to editIndex, then rebuilds the current text sticker: from currentText
		// when textMatchesFont is set and there is text, otherwise from the caption at editIndex;
		// without text, applyTextSticker handles the placeholder. The shadow here uses textColor
		// and no offset.
		try {
			if(addTextAdapter != null)
			{
				addTextAdapter.scrollToItem(editIndex,addTextRecyclerView);
			}
			colorPanelOpen = false;
			// A canvas tap commits with the tapped sticker current; only a text sticker is rebuilt.
			if (!(stickerView.getCurrentSticker() instanceof TextSticker)) return;
			if (textMatchesFont) {
				if (currentText != null && !currentText.isEmpty() && currentText.length() > 0) {

					stickerView.replace(new TextSticker(this).setText(currentText).setTypeface(typeface)
							.setTextColor(textColor).setColors(fillColor, strokeColor).setShadow(0.0F, 0.0F,shadowProgress / 5, textColor)
							.setFontName(fontFileName).setTextAlign(textAlignment).resizeText());
				} else {
					// Guards against editIndex running past textItems after removals.
					if (editIndex < textItems.size())
						applyTextSticker();
				}
			} else {
				if (currentText != null && !currentText.isEmpty() && currentText.length() > 0) {
					if (editIndex < textItems.size())
						stickerView.replace(new TextSticker(this).setText(textItems.get(editIndex).getCaption()).setFontName(fontFileName).setTypeface(typeface).setTextColor(textColor).setShadow(0.0F, 0.0F, shadowProgress / 5, textColor).setColors(fillColor, strokeColor).setTextAlign(textAlignment).resizeText());
				} else {
					if (editIndex < textItems.size())
						applyTextSticker();
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}


	/**
	 * Finds the current drawable among the drawable stickers and loads contrastBitmap from the
	 * style list entry at the same position, then sets selectedLayerIndex to the current sticker's
	 * own index. Dropping element 0 of the drawable stickers lines index i up with drawableItems.
	 */
	private void syncCurrentSticker() {
		stickerList = new ArrayList<>();
		stickerList = stickerView.getDrawableSticker();
		stickerList.remove(0);

		if (stickerList != null && stickerList.size() > 0) {
			for (int i = 0; i < stickerList.size(); i++) {
				if (stickerView.getCurrentSticker().getDrawable().getConstantState().equals(stickerList.get(i).getDrawable().getConstantState())) {
					contrastBitmap = ((BitmapDrawable) drawableItems.get(i).getShadow()).getBitmap();
				}
			}
		}
		// selectedLayerIndex keeps its old value when the current sticker is not found.
		for (int i = 0; i < stickerView.stickers.size(); i++) {
			if (stickerView.getCurrentSticker().getDrawable().getConstantState().equals(stickerView.stickers.get(i).getDrawable().getConstantState())) {
				// Requiring i to be the current sticker's own index stops a twin sharing its
				// ConstantState from being picked.
				if (i == stickerView.stickers.indexOf(stickerView.getCurrentSticker())) {
					selectedLayerIndex = i;
				}
			}
		}
	}

	/**
	 * Handles the background opacity slider (bound as brightness_style_seekbar_tab1), the style
	 * opacity slider and the adjust slider. Every call first stores progress in blurRadius,
	 * whichever slider moved.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		try {
			// Setting the same progress again leaves the value unchanged.
			seekBar.setProgress(progress);
			blurRadius = progress;
			switch (seekBar.getId()) {


				case R.id.brightness_style_seekbar_tab1:
					if(layerItems != null && layerItems.size() > 0 && layerItems.get(backgroundStickerIndex).isLocked()) {
						if (backgroundTabActive) {
							alphaFraction = progress / 255.0f;
							// With the transparent or colour option (0) the alpha is the progress;
							// with an overlay option (1) it is half, so progress 200 gives 100.
							// maxAlpha keeps the raw value either way.
							if (selectedIndex == 0) {
								maxAlpha = progress;
								stickerView.stickers.get(backgroundStickerIndex).getDrawable().setAlpha(maxAlpha);
							} else {
								maxAlpha = progress;
								stickerView.stickers.get(backgroundStickerIndex).getDrawable().setAlpha(maxAlpha / 2);
							}
						}
						stickerView.postInvalidate();

					}
					break;

				case R.id.opacity_style_seekbar_tab1:
					// layerItems is indexed in step with stickerView.stickers. A current sticker
					// missing from stickers gives index -1, and the outer catch logs the resulting
					// exception.
					if(layerItems != null && layerItems.size() > 0 && layerItems.get(stickerView.stickers.indexOf(stickerView.getCurrentSticker())).isLocked()) {
						// Only drawable stickers follow this slider, and only while the style tab
						// is active.
						if (stickerView.getCurrentSticker() instanceof DrawableSticker && !backgroundTabActive) {
							styleAlphaFraction = progress / 255.0f;
							if (stickerView.stickers.get(stickerView.stickers.indexOf(stickerView.getCurrentSticker())) != null) {
								stickerView.stickers.get(stickerView.stickers.indexOf(stickerView.getCurrentSticker())).getDrawable().setAlpha(progress);
							}
						}
						stickerView.postInvalidate();

					}
					break;



				case R.id.setting_seekbar:

					// Filters run only for user drags on a style or shape drawable.
					if (fromUser && currentLayer != null && currentLayer.getDrawable() != null && currentLayer.getDrawable().getLevel() != 2 && currentLayer.getDrawable().getLevel() != 0) {

						if (stickerView.isSelectionMode()) {
							selectDrawableStickers();
						}
						// This reloads contrastBitmap from the style list's drawable (getShadow), so
						// each filter below starts from that bitmap rather than stacking on the
						// last result.
						syncCurrentSticker();
						if(layerItems.size() > 0 && layerItems.get(selectedLayerIndex).isLocked()) {
							if (stickerView.getCurrentSticker() != null && stickerView.getCurrentSticker().getDrawable() != null && stickerView.getCurrentSticker() instanceof DrawableSticker) {
								int level = stickerView.getCurrentSticker().getDrawable().getLevel();
								// The adjustFilter value picks the filter: 1 brightness, 3
								// saturation, 4 blur. Any other value changes nothing.
								switch (adjustFilter) {
									case 1:
										brightnessProgress = seekBar.getProgress();
										contrastBitmap = ImageHelper.adjustBrightness(contrastBitmap, progress);

										Drawable filteredDrawable = bitmapToDrawable(contrastBitmap);

										// The filtered drawable gets the old level so it stays a
										// style or shape.
										filteredDrawable.setLevel(level);
										stickerView.replace(new DrawableSticker(filteredDrawable));
										break;

									case 3:
										contrastBitmap = ImageHelper.adjustSaturation(contrastBitmap, progress);
										filteredDrawable = bitmapToDrawable(contrastBitmap);

										filteredDrawable.setLevel(level);
										stickerView.replace(new DrawableSticker(filteredDrawable));
										break;

									case 4:
										// A radius of 0 becomes 1 for the stack blur; the other
										// blur path uses progress unchanged.
										if (blurRadius == 0) {
											blurRadius = 1;
										}

										// ChangedHomeActivity.pendingIndex 4 picks stackBlur; any
										// other value picks ImageHelper.blurBitmap.
										if (ChangedHomeActivity.pendingIndex == 4) {
											contrastBitmap = ImageHelper.stackBlur(contrastBitmap, 1, blurRadius);
											filteredDrawable = bitmapToDrawable(contrastBitmap);
											filteredDrawable.setLevel(level);
											stickerView.replace(new DrawableSticker(filteredDrawable));
										} else {
											contrastBitmap = ImageHelper.blurBitmap(this, contrastBitmap, progress);
											filteredDrawable = bitmapToDrawable(contrastBitmap);
											filteredDrawable.setLevel(level);
											stickerView.replace(new DrawableSticker(filteredDrawable));
										}


										break;


									default:
										break;
								}
							}


							if (styleAdapter != null) {
								styleAdapter.notifyDataSetChanged();
							}
							stickerView.postInvalidate();

						}

					}
					break;
			}

		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * The Resources constructor sets the drawable's density from this context.
	 */
	private Drawable bitmapToDrawable(Bitmap bitmap) {
		return new BitmapDrawable(getResources(), bitmap);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns true for every view, consuming the touch; only the keyboardTab id changes an
		// icon.
		switch (v.getId()) {
			case R.id.keyboardTab:
				keyboardTab.setImageResource(R.drawable.icon_keyboard_blue);

				break;
		}
		return true;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		if (s.length() >= 0) {
			if (!ignoreTextChange) {
				currentText = s.toString().trim();
				// A leading space, or three trailing spaces, makes the field trim itself; that
				// setText fires this method again with the trimmed text.
				if (edittext.getText().toString().startsWith(" ")) {
					edittext.setText(edittext.getText().toString().trim());
				} else if (edittext.getText().toString().endsWith("   ")) {
					edittext.setText(edittext.getText().toString().trim());
					edittext.setSelection(edittext.getText().length());
				}
				editStarted = true;

				if (!editorDone) {
					isBackgroundVisible = true;
				} else {
					isBackgroundVisible = false;
				}
				if ((stickerView.getCurrentSticker() instanceof TextSticker)) {
					// Text containing three spaces in a row does not rebuild the sticker.
					if (!(edittext.getText().toString().contains("   "))) {
						// The shadow gets an x offset of 5 only once a shadow or stroke is set;
						// applyTextShadow then adds the shadow and stroke layers.
						if (shadowProgress == 0 && strokeProgress == 0) {
							stickerView.replace(new TextSticker(this).setText(currentText).setTypeface(typeface)
									.setTextColor(textColor).setFontName(fontFileName).setShadow(0.0F, 0.0F, shadowProgress / 5, shadowColor).setColors(fillColor, strokeColor).setTextAlign(textAlignment).resizeText());
						} else {
							stickerView.replace(new TextSticker(this).setText(currentText).setTypeface(typeface)
									.setTextColor(textColor).setFontName(fontFileName).setShadow(5.0F, 0.0F, shadowProgress / 5, shadowColor).setColors(fillColor, strokeColor).setTextAlign(textAlignment).resizeText());
						}
						applyTextShadow();
					}
				}
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after each change, so ignoreTextChange covers exactly the one change after it was
		// set.
		ignoreTextChange = false;
	}

	/**
	 * Returns the current sticker's index in stickerView.stickers: -1 when it is absent and 0 when
	 * the list is empty. The loop only returns the same index it already has.
	 */
	private int findCurrentStickerIndex() {
		int currentIndex = 0;
		if (stickerView.stickers.size() > 0) {
			currentIndex = stickerView.stickers.indexOf(stickerView.getCurrentSticker());
			for (int k = 0; k < stickerView.stickers.size(); k++) {
				if (currentIndex == k) {
					return k;
				}
			}
		}
		return currentIndex;
	}

	/**
	 * To check whether the sticker is added as first, for background otherwise will be stored to corresponding container
	 * For the drawable sticker the container will be changed based on level such as background, Style, Shape etc.
	 */

	@Override
    public void onStickerAdded(@NonNull Sticker sticker) {
		// Every added sticker becomes currentLayer, whatever its type.
		currentLayer = sticker;
        OverlayItem elementModel = new OverlayItem();
        if (sticker instanceof DrawableSticker) {
            /*The first drawable sticker becomes the background*/
            if (ImageHelper.elementIndex == 0) {
                // Levels set in this method: 2 background, 3 style, 4 shape and 1 text; later code
                // uses them to tell layers apart.
                drawableCache.add(sticker.getDrawable());
                ImageHelper.elementIndex = 1;
                sticker.getDrawable().setLevel(2);
                elementModel.setLocked(true);
                elementModel.setCaption("BACKGROUND");
				elementModel.setThumbnail(sticker.getDrawable());

                // The caption "BACKGROUND" is what switchTab and applyStickerVisibility search
                // for, ignoring case.
                layerItems.add(elementModel);

            } else {
                // When the sticker's layer level is 2 or 0, the first such sticker becomes STYLE
                // (level 3) and later ones become SHAPE (level 4). styleLayerAdded is never cleared
                // here.
                if (sticker.getLayerLevel() == 2 || sticker.getLayerLevel() == 0) {
                    if (!styleLayerAdded) {
                        sticker.getDrawable().setLevel(3);
                        elementModel.setCaption("STYLE");
                        styleLayerAdded = true;
                    } else {
                        sticker.getDrawable().setLevel(4);
                        elementModel.setCaption("SHAPE");
                    }

                } else {
                    sticker.getDrawable().setLevel(4);
                    elementModel.setCaption("SHAPE");
                }
                drawableCache.add(sticker.getDrawable());
				elementModel.setLocked(true);
				elementModel.setThumbnail(sticker.getDrawable());
                layerItems.add(elementModel);

                // The first drawable added while pendingRefresh is false records a mode 1 and a
                // mode 2 entry, then sets pendingRefresh, so following additions record nothing
                // until addDefaultTextSticker or setBackgroundImage clears it.
                if (!restoring && !pendingRefresh) {
                    recordHistory(currentLayer, 1, false);

                    recordHistory(currentLayer, 2, false);
                    pendingRefresh = true;
                }
            }
            // The style list is rebuilt after each drawable, so drawableItems matches the
            // stickers.
            refreshStyleList();


        }else {
            // Text stickers also go into drawableCache, so its indices stay in step with
            // stickerView.stickers.
            drawableCache.add(sticker.getDrawable());
            sticker.getDrawable().setLevel(1);
            // a template's text (LogoStickerBuilder sets customCrop before each) gets its layer item
            if (customCrop) { customCrop = false; addTextLayerItem(sticker); }
            if (restoring && !pendingRefresh) {
                recordHistory(currentLayer, 3, false);
                recordHistory(currentLayer, 3, false);
            }
		}
    }

	public void addTextLayerItem(Sticker currentSticker)
	{
		// Only text stickers get an item; its caption is the trimmed text and it starts locked.
		if (currentSticker instanceof TextSticker) {
			OverlayItem elementModel = new OverlayItem();
			elementModel.setLocked(true);
			elementModel.setCaption((((TextSticker) currentSticker).getText().trim()));
			elementModel.setThumbnail(null);
			layerItems.add(elementModel);
		}
	}

	/**
	 * Adds the bitmap as a new drawable sticker, classified by onStickerAdded. restoring and
	 * pendingRefresh are cleared first so that handler records history for it. On page 1 with a
	 * shape current, the shape is removed and the new image takes its place.
	 */
	public void setBackgroundImage(Bitmap bitmap) {
		if (bitmap != null) {
			try {
				selectDrawableStickers();
				colorIndex = 1;
				restoring = false;
				pendingRefresh = false;
				if (ImageHelper.pageIndex == 1) {
					if (currentLayer != null && currentLayer.getDrawable().getLevel() == 4 ) {
						stickerView.remove(stickerView.getCurrentSticker());
						stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
					} else {
						stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
					}
				} else {
					stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}

	@Override
	public void onStickerDoubleTap(@NonNull Sticker sticker) {


	}

	/**
	 * Removes the deleted sticker's entries from layerItems, drawableCache and drawableItems for
	 * drawables, or from layerItems, textItems and drawableCache for text, then refreshes the
	 * style list and layer fragment. Nothing runs while alignmentChanged is set or when the
	 * sticker's layer item is not locked. The lookups rely on the sticker still being in
	 * stickerView.stickers.
	 */
	@Override
    public void onStickerDeleted(@NonNull Sticker sticker) {
		if(!alignmentChanged) {
			try {
				// indexOf gives -1 for an unknown sticker. This guard also keeps the index below
				// layerItems's size.
				if (layerItems != null && layerItems.size() > 0 && stickerView.stickers.indexOf(sticker) < layerItems.size()) {
					if (layerItems.get(stickerView.stickers.indexOf(sticker)).isLocked()) {
						if (sticker instanceof DrawableSticker && sticker.getDrawable()!= null) {

							for(int k = 0; k < stickerView.stickers.size(); k++)
							{
								if(stickerView.stickers.get(k) != null) {
									if (sticker.getDrawable().getConstantState().equals(stickerView.stickers.get(k).getDrawable().getConstantState())) {
										layerItems.remove(k);
									}
								}
							}

							for(int k = 0; k < stickerView.getDrawableSticker().size(); k++)
							{
								if(stickerView.getDrawableSticker().get(k) instanceof DrawableSticker) {
									if (sticker.getDrawable().getConstantState().equals(stickerView.getDrawableSticker().get(k).getDrawable().getConstantState())) {
										drawableCache.remove(k);

									}
								}
							}

							// Dropping the background lines index j up with drawableItems.
							stickerList = new ArrayList<>();
							stickerList = stickerView.getDrawableSticker();
							stickerList.remove(0);

							for (int j = 0; j < stickerList.size(); j++) {
								if (stickerList.get(j) instanceof DrawableSticker) {
									if (sticker.getDrawable().getConstantState().equals(stickerList.get(j).getDrawable().getConstantState())) {
										drawableItems.remove(j);
									}
								}
							}

						} else if (sticker instanceof TextSticker) {
							if (((TextSticker) sticker).getText() != null && ((TextSticker) sticker).getText().length() > 0) {
								String text = ((TextSticker) sticker).getText();

								// layerItems is indexed like stickerView.stickers, so the
								// sticker's position there picks the entry to drop.
								layerItems.remove(stickerView.stickers.indexOf(sticker));
								// ImageHelper.currentTabIndex 1 matches the sticker's position
								// among text stickers; otherwise the last text sticker's position
								// is used. Both loops stop before the last item, the placeholder.
								if (ImageHelper.currentTabIndex == 1) {
									int index = stickerView.getTextSticker().indexOf(sticker);
									for (int i = 0; i < textItems.size() - 1; i++) {
										if (sticker != null && text != null && text.length() > 0) {
											if (textItems.get(i).getCaption().equalsIgnoreCase(text)) {
												if (i == index) {
													textItems.remove(i);
													ImageHelper.currentTabIndex = 0;
												}
											}
										}
									}
								} else {
									int index = stickerView.getTextSticker().size() - 1;
									for (int i = 0; i < textItems.size() - 1; i++) {
										if (sticker != null && text != null && text.length() > 0) {
											if (textItems.get(i).getCaption().equalsIgnoreCase(text)) {
												if (i == index) {
													textItems.remove(i);
												}
											}
										}
									}
								}
								// drawableCache is indexed like stickers, so the same position is
								// removed.
								drawableCache.remove(stickerView.stickers.indexOf(sticker));


								if (addTextAdapter != null) {
									showAddTextList();
								}
							}
						}
						if (styleAdapter != null) {
							styleAdapter.notifyDataSetChanged();
						}
						if (layerFragment != null) {
							if (layerFragment.adapter != null) {
								ElementAdapter.selectedIndex = -1;
								layerFragment.setLayers(layerItems);
								layerFragment.adapter.notifyDataSetChanged();
							}
						}
					}
					// styleAdapter is dropped so refreshStyleList builds a new one next time.
					styleAdapter = null;
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
    }


    /**
     * To load the first text to start editing
     */

    public void showEmptyTextHint() {
        // Only shown when there are no text stickers and activeTab is 2.
        if (stickerView.getTextSticker().size() == 0 && activeTab == 2) {
            edittext.setVisibility(View.VISIBLE);
            edittext.setText(getResources().getString(R.string.enter_text));
            addTextRecyclerView.setVisibility(View.GONE);

            edittext.setSelection(edittext.getText().length()); //set cursor to the end of the text

            // The keyboard opens 100 ms later, and the selection and tab flags are set then, not
            // at once.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    ImageHelper.showKeyboard(LogoMakerActivity.this , edittext);
                    selectedLayerIndex = 0;
                    backgroundTabActive = false;
                }
            }, 100);

        }
    }

	/**
	 * To track the changes in undo list for every action
	 */

	@Override
	public void onStickerEdited(@NonNull Sticker sticker) {
    	// Only drawable edits are recorded; text edits leave history unchanged here.
    	if (sticker instanceof DrawableSticker) {
		recordHistory(sticker, 2, false);
		undoText.setEnabled(true);
		undoText.setAlpha(1.0f);

		}
	}


	/**
	 * Appends one snapshot and moves currentCount to it. The layer index comes from the current
	 * sticker, not from the sticker passed in. Modes other than 1 and 2 read text, so the sticker
	 * must then be a TextSticker, or the cast throws and no entry is added. The matrix is copied
	 * value by value into a new Matrix, so later moves of the sticker leave the snapshot
	 * unchanged.
	 */
	public void recordHistory(Sticker currentSticker, int mode, boolean isblockSticker) {
		try{
		OverlayItem entry = new OverlayItem();
		entry.setLayerIndex(stickerView.stickers.indexOf(stickerView.getCurrentSticker()));
		if (mode == 1) {
			entry.setMode(1);
		} else if (mode == 2) {
			entry.setMode(2);
		} else {
			entry.setMode(3);
			entry.setCaption(((TextSticker) currentSticker).getText());
		}
		// isblockSticker on a drawable marks a background fill: zOrder 1 sends undo and redo to
		// applyBackground.
		if (currentSticker instanceof DrawableSticker && isblockSticker) {
			entry.setZOrder(1);
		} else {
			entry.setZOrder(2);
		}
		entry.setThumbnail(currentSticker.getDrawable());
		float[] values = new float[9];
		float[] currentValues = new float[9];
		currentSticker.getMatrix().getValues(currentValues);
		Matrix snapshot = new Matrix();
		snapshot.getValues(values);
		values[Matrix.MTRANS_X] = currentValues[Matrix.MTRANS_X];
		values[Matrix.MTRANS_Y] =currentValues[Matrix.MTRANS_Y];
		values[Matrix.MSCALE_X] = currentValues[Matrix.MSCALE_X];
		values[Matrix.MSCALE_Y] =currentValues[Matrix.MSCALE_Y];
		values[Matrix.MPERSP_0] = currentValues[Matrix.MPERSP_0];
		values[Matrix.MPERSP_1] =currentValues[Matrix.MPERSP_1];
		values[Matrix.MPERSP_2] = currentValues[Matrix.MPERSP_2];
		values[Matrix.MSKEW_X] =currentValues[Matrix.MSKEW_X];
		values[Matrix.MSKEW_Y] =currentValues[Matrix.MSKEW_Y];
		snapshot.setValues(values);
		entry.setTransform(snapshot);
		history.add(entry);
		// Recording after an undo still appends at the end; onStickerSelected is what trims the
		// redo tail.
		currentCount = history.size() - 1;
	} catch (Exception exception) {
		exception.printStackTrace();
	}
	}

	@Override
	public void onStickerChanged(@NonNull Sticker sticker) {
		// Recorded the same way as onStickerEdited.
		if (sticker instanceof DrawableSticker) {
			recordHistory(sticker, 2, false);
			undoText.setEnabled(true);
			undoText.setAlpha(1.0f);

		}
	}


	@Override
	public void onStickerDragged(@NonNull Sticker sticker) {


	}

	@Override
	public void onStickerReleased(@NonNull Sticker sticker) {

	}

    /**
     * On selection the layer fragment's highlight is cleared, the text list follows a text
     * sticker, any redo tail after currentCount is dropped, and a mode 2 entry is recorded when a
     * non-background drawable other than the last recorded layer is picked. Picking the background
     * switches to the background panel through onStickerSelected(1) when its layer is locked.
     */
    @Override
    public void onStickerSelected(@NonNull Sticker sticker, int position) {
        this.currentLayer = sticker;
        pickState = 1;
        ElementAdapter.selectedIndex = -1;
        if (layerFragment != null) {
            layerFragment.refresh();
        }
        if (sticker instanceof TextSticker && addTextAdapter != null) addTextAdapter.syncWithSticker(sticker);
        if (sticker != null && history != null && history.size() > 0) {
            if (currentCount < history.size() - 1) {
                // drop every history entry after the current position
                for (int index = currentCount + 1; index < history.size(); index++) {
                    // Removing an entry shifts the later ones left, so the index is stepped back
                    // and the same slot is removed again until the list ends. With 5 entries and
                    // currentCount 1, slot 2 is removed three times, leaving 2 entries.
                    history.remove(index);
                    index--;
                }
            }
            // Recorded only when the selected sticker differs from the last entry's layer, so
            // reselecting the same drawable adds nothing.
            if (history.size() > 0
                    && stickerView.stickers.indexOf(stickerView.getCurrentSticker()) != history.get(history.size() - 1).getLayerIndex()
                    && sticker != null && sticker.getDrawable() != null && sticker.getDrawable().getLevel() != 2
                    && sticker instanceof DrawableSticker) {
                recordHistory(sticker, 2, false);
            }
        }
        // Level-2 drawables switch the layer state when the layer item at backgroundStickerIndex is
        // locked. Any exception from the lookups is printed and ignored.
        if (sticker != null && sticker.getDrawable() != null && sticker.getDrawable().getLevel() == 2) {
            try {
                // Both bounds are checked first, because backgroundStickerIndex is static and can
                // exceed either list after layers are removed.
                if (backgroundStickerIndex < layerItems.size() && backgroundStickerIndex < stickerView.stickers.size()) {
                    if (layerItems.size() > stickerView.stickers.indexOf(stickerView.stickers.get(backgroundStickerIndex))
                            && layerItems.get(stickerView.stickers.indexOf(stickerView.stickers.get(backgroundStickerIndex))).isLocked()) {
                        onStickerSelected(1);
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
        // Request 100 returns an image and request 200 returns from the font screen.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // In pick mode the image is fetched at 220 by 220 and added as a new sticker through
            // setBackgroundImage; pickMode is then reset.
            if (ImageHelper.pickMode == 1) {
                fromTextTab = false;
                customCrop = false;
                if (data.getExtras().getString(ImageHelper.currentImageName) != null
                        && data.getExtras().getString(ImageHelper.currentImageName).length() > 0
                        && ImageHelper.isActivityAlive(this)) {
                    // Glide delivers the bitmap later, so the flags below change only once it
                    // arrives.
                    Glide.with(this).load(data.getExtras().getString(ImageHelper.currentImageName)).asBitmap()
                            .into(new SimpleTarget<Bitmap>(220, 220) {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation animation) {
                                    if (bitmap != null) {
                                        ImageHelper.loadMode = 2;
                                        setBackgroundImage(bitmap);
                                        ImageHelper.loadState = 1;
                                        ImageHelper.pickMode = 0;
                                    }
                                }
                            });
                }
            } else {
                // When not in pick mode, the result goes through loadFromIntent with load mode 2,
                // which sets the current sticker's bitmap instead of adding a new sticker.
                horizontalOffset = 1;
                loadFromIntent(data, 2);
            }
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            // A result from the font screen rebuilds the font list from fontProvider.
            fontAdapter = new FontListAdapter(this, FontCatalog.FONT_NAMES, fontProvider.loadFileNames(), fontScrollViewTab);
            fontScrollViewTab.setAdapter(fontAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer, unregisters the receiver and drops bitmap references. The static values
        // are reset so the next editor starts with the background at 0 and no logo fill.
        super.onDestroy();
        if (delayHandler != null)
            delayHandler.removeCallbacks(pendingRunnable);

        if (mainHandler != null)
            mainHandler.removeCallbacks(deselectRunnable);

        if (logoAnimationTimer != null) {
            logoAnimationTimer.cancel();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);

        clearBitmaps();

        ImageHelper.selectedIndex = 0;
        ImageHelper.logoCounter = 0;
        backgroundStickerIndex = 0;

        // These only request collection.
        System.gc();
        Runtime.getRuntime().gc();
        Runtime.getRuntime().freeMemory();
    }

    /**
     * Only clears references; recycle() is not called.
     */
    public void clearBitmaps() {
        loadedBitmap = null;
        baseBitmap = null;
        blurBitmap = null;
        canvasBitmap = null;
        backgroundBitmap = null;
        scratchBitmap = null;
        contrastBitmap = null;
        filledBitmap = null;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back opens the save dialog instead of closing the screen.
        openSaveDialog();
    }

    /**
     * Null bitmaps are ignored. The new sticker is classified by onStickerAdded.
     */
    public void addBitmapSticker(Bitmap bitmap) {
        if (bitmap != null) {
            backgroundDrawable = new BitmapDrawable(getResources(), bitmap);
            stickerView.addSticker(new DrawableSticker(backgroundDrawable));
        }
    }

    /**
     * Applies only to a locked text layer with text in the field. The typeface and file are stored
     * first so every later rebuild keeps them; the default_text string is used when currentText is
     * empty.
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
            // passed to the builder are dropped. Shadow is applied first, then applyTextStroke
            // rebuilds again with both shadow and stroke.
            if (shadowProgress != 0) {
                if (currentText != null && currentText.length() > 0) {
                    stickerView.replaceSticker(new TextSticker(this)
                            .setText(currentText)
                            .setShadowLayer(5.0F, 0.0F, shadowProgress / 5, shadowColor)
                            .setTypeface(typeface)
                            .setTextAlign(textAlignment)
                            .setFontFile(fontFileName)
                            .setColors(fillColor, strokeColor)
                            .setTextColor(textColor).resizeText());
                } else {
                    stickerView.replaceSticker(new TextSticker(this)
                            .setText(getResources().getString(R.string.default_text))
                            .setShadowLayer(5.0F, 0.0F, shadowProgress / 5, shadowColor)
                            .setTypeface(typeface)
                            .setTextAlign(textAlignment)
                            .setFontFile(fontFileName)
                            .setColors(fillColor, strokeColor)
                            .setTextColor(textColor).resizeText());
                }
            }
            if (strokeProgress != 0) {
                applyTextStroke();
            }
        }
    }

    /**
     * Rebuilds with shadow and stroke together; the stroke uses textColor.
     */
    private void applyTextStroke() {
        if (stickerView.getCurrentSticker() instanceof TextSticker && edittext.getText().toString().length() > 0) {
            if (currentText != null && currentText.length() > 0) {
                stickerView.replaceSticker(new TextSticker(this)
                        .setText(currentText)
                        .setShadowLayer(5.0F, 0.0F, shadowProgress / 5, shadowColor)
                        .setStroke(strokeProgress, textColor)
                        .setTypeface(typeface)
                        .setTextAlign(textAlignment)
                        .setColors(fillColor, strokeColor)
                        .setFontFile(fontFileName)
                        .setTextColor(textColor).resizeText());
            } else {
                stickerView.replaceSticker(new TextSticker(this)
                        .setText(getResources().getString(R.string.default_text))
                        .setShadowLayer(5.0F, 0.0F, shadowProgress / 5, shadowColor)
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
     * rebuild is needed. The stroke uses defaultStrokeColor, not the new color.
     */
    public void applyTextColor(int color) {
        try {
            if (layerItems.size() > findCurrentStickerIndex() && layerItems.get(findCurrentStickerIndex()).isLocked()) {
                if (stickerView.getCurrentSticker() instanceof TextSticker && edittext.getText().toString().length() > 0) {
                    this.textColor = color;

                    if (currentText != null && currentText.length() > 0) {
                        stickerView.replaceSticker(new TextSticker(this)
                                .setText(currentText)
                                .setShadowLayer(5.0F, 0.0F, shadowProgress / 5, shadowColor)
                                .setFontFile(fontFileName)
                                .setStroke(strokeProgress, defaultStrokeColor)
                                .setColors(fillColor, strokeColor)
                                .setTypeface(typeface)
                                .setTextAlign(textAlignment)
                                .setTextColor(color).resizeText());
                    } else {
                        stickerView.replaceSticker(new TextSticker(this)
                                .setText(getResources().getString(R.string.default_text))
                                .setShadowLayer(5.0F, 0.0F, shadowProgress / 5, shadowColor)
                                .setFontFile(fontFileName)
                                .setStroke(strokeProgress, defaultStrokeColor)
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

    /**
     * A swatch sets fill, stroke and text colour alike. Fill and stroke are stored even when no
     * rebuild happens; the rebuild omits the shadow and stroke, and applyTextShadow adds them
     * back.
     */
    public void applyFillColor(int color) {
        try {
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

    public void applyShadowColor(int color) {
        try {
            if (layerItems.size() > findCurrentStickerIndex() && layerItems.get(findCurrentStickerIndex()).isLocked()) {
                if (stickerView.getCurrentSticker() instanceof TextSticker && edittext.getText().toString().length() > 0) {
                    // The colour is stored in shadowColor, which every rebuild passes as the last
                    // argument of setShadowLayer.
                    this.shadowColor = color;

                    if (currentText != null && currentText.length() > 0) {
                        stickerView.replaceSticker(new TextSticker(this)
                                .setText(currentText)
                                .setShadowLayer(5.0F, 0.0F, shadowProgress / 5, shadowColor)
                                .setTypeface(typeface)
                                .setTextAlign(textAlignment)
                                .setFontFile(fontFileName)
                                .setColors(fillColor, strokeColor)
                                .setTextColor(textColor).resizeText());
                    } else {
                        stickerView.replaceSticker(new TextSticker(this)
                                .setText(getResources().getString(R.string.default_text))
                                .setShadowLayer(5.0F, 0.0F, shadowProgress / 5, shadowColor)
                                .setTypeface(typeface)
                                .setTextAlign(textAlignment)
                                .setFontFile(fontFileName)
                                .setColors(fillColor, strokeColor)
                                .setTextColor(textColor).resizeText());
                    }
                    // applyTextShadow rebuilds again when a shadow is set, and through
                    // applyTextStroke restores the stroke this rebuild left out.
                    applyTextShadow();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the raw logo_stickers JSON into CategoriesResponse with Gson, builds a
     * LogoStickerBuilder for the named item and save id, and passes it the background sticker for
     * applyLogoColor. It also starts a fresh fontNames list.
     */
    private void loadTemplateConfig(int saveId, String itemName) {
        try {
            fontNames = new ArrayList<>();
            Gson gson = new Gson();
            InputStream input = getResources().openRawResource(R.raw.logo_stickers);
            // The reader is given an 8-character buffer, and each line is rejoined with a newline.
            // On any read or parse failure, the stack trace is printed and stickerBuilder keeps its
            // previous value.
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            input.close();
            String result = sb.toString();
            templateData = gson.fromJson(result, CategoriesResponse.class);
            stickerBuilder = new LogoStickerBuilder(this, templateData, itemName, stickerView, saveId);
            stickerBuilder.applyLogoColor(stickerView.stickers.get(backgroundStickerIndex));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only while isFirstTime is true. imageSourceType selects the source: 1 is a resource or URL, 3
     * a file path or URL, 4 a file path loaded through Glide, and any other value a saved
     * template. With loadMode 1 the default background sticker is added first.
     */
    private void loadFromIntent(Intent intent, int loadMode) {
        try {
            if (intent.getExtras() != null) {
                imageSourceType = intent.getExtras().getInt(ImageHelper.idKey);
                selectedIndex = 0;
                if (isFirstTime) {
                    if (imageSourceType == 1) {
                        if (loadMode == 1) {
                            ImageHelper.sizeIndex = 10;
                            // Load mode 1 adds the default background first, so onStickerAdded
                            // makes it the background sticker.
                            stickerView.addSticker(new DrawableSticker(ImageHelper.loadLargeDrawable(this, R.drawable.default_background, 4)));
                        }
                        ImageHelper.colorIndex = loadMode;
                        imageName = intent.getExtras().getString(ImageHelper.currentImageName);
                        imageUrl = imageName;
                        // Names containing "http" are fetched through Glide; otherwise the name is
                        // parsed as a drawable resource id.
                        if (imageName != null && imageName.contains("http")) {
                            loadStickerImage(loadMode, imageSourceType);
                        } else {
                            if (loadMode == 2) {
                                if (imageName != null && imageName.length() > 0) {
                                    ImageHelper.currentLogoId = imageName;
                                    // Load mode 2 changes the background's bitmap instead of
                                    // adding a sticker.
                                    loadedBitmap = ImageHelper.decodeSampledResource(getResources(), Integer.parseInt(imageName), 220, 220);
                                    setStickerBitmap(loadedBitmap);
                                }
                            } else {
                                String positionKey = intent.getExtras().getString(ImageHelper.positionKey);
                                int saveId = intent.getExtras().getInt(ImageHelper.saveIdKey);
                                String itemName = intent.getExtras().getString(ImageHelper.itemNameKey);
                                // Only "4", in any case, loads the template JSON.
                                if ("4".equalsIgnoreCase(positionKey)) {
                                    loadTemplateConfig(saveId, itemName);
                                } else {
                                    imageUrl = imageName;
                                    // Other positions treat imageName as a drawable resource id
                                    // and add it as a sticker.
                                    Drawable drawable = ImageHelper.loadLargeDrawable(this, Integer.parseInt(imageName), 3);
                                    backgroundDrawable = new BitmapDrawable(getResources(), ((BitmapDrawable) drawable).getBitmap());
                                    stickerView.addSticker(new DrawableSticker(backgroundDrawable));
                                }
                            }
                        }
                    } else if (imageSourceType == 3) {
                        if (loadMode == 1) {
                            ImageHelper.sizeIndex = 10;
                            stickerView.addSticker(new DrawableSticker(ImageHelper.loadLargeDrawable(this, R.drawable.default_background, 4)));
                        }
                        ImageHelper.colorIndex = loadMode;
                        imageName = intent.getExtras().getString(ImageHelper.currentImageName);
                        if (imageName != null && imageName.contains("http")) {
                            // The background is recorded once before the change and again after
                            // loadStickerImage is started.
                            if (!stickerAdded && backgroundStickerIndex < stickerView.stickers.size()) {
                                recordHistory(stickerView.stickers.get(backgroundStickerIndex), 2, true);
                                undoText.setEnabled(true);
                                undoText.setAlpha(1f);
                                stickerAdded = true;
                            }
                            loadStickerImage(loadMode, imageSourceType);
                            if (backgroundStickerIndex < stickerView.stickers.size()) {
                                recordHistory(stickerView.stickers.get(backgroundStickerIndex), 2, true);
                                undoText.setEnabled(true);
                                undoText.setAlpha(1f);
                            }
                        } else if (imageName != null && imageName.length() > 0) {
                            // A non-http name is decoded as a file path; mode 2 sets it as the
                            // background, and otherwise it becomes a new sticker.
                            loadedBitmap = BitmapFactory.decodeFile(imageName);
                            if (loadMode == 2) {
                                ImageHelper.currentLogoId = imageName;
                                setStickerBitmap(loadedBitmap);
                            } else {
                                imageUrl = imageName;
                                addBitmapSticker(loadedBitmap);
                            }
                        }
                    } else if (imageSourceType == 4) {
                        if (loadMode == 1) {
                            ImageHelper.sizeIndex = 10;
                            stickerView.addSticker(new DrawableSticker(ImageHelper.loadLargeDrawable(this, R.drawable.default_background, 4)));
                        }
                        ImageHelper.colorIndex = loadMode;
                        imageName = intent.getExtras().getString(ImageHelper.currentImageName);
                        ImageHelper.currentLogoId = imageName;
                        ImageHelper.saveIdKey = "10";
                        if (imageName != null && imageName.length() > 0 && ImageHelper.isActivityAlive(this)) {
                            // imageName is a local path here, so it is given the file scheme. Both
                            // caches are skipped and the size is capped at 350x350, so each pick
                            // is decoded fresh.
                            Glide.with(this).load("file://" + imageName).asBitmap().skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE).override(350, 350).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                                    if (bitmap != null) {
                                        loadedBitmap = bitmap;
                                        // On first load the new sticker is added 100 ms later;
                                        // otherwise the background bitmap is replaced with history
                                        // entries before and after.
                                        if (loadMode == 1) {
                                            mainHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    addBitmapSticker(loadedBitmap);
                                                }
                                            }, 100L);
                                        } else {
                                            if (!stickerAdded && backgroundStickerIndex < stickerView.stickers.size()) {
                                                recordHistory(stickerView.stickers.get(backgroundStickerIndex), 2, true);
                                                undoText.setEnabled(true);
                                                undoText.setAlpha(1f);
                                                stickerAdded = true;
                                            }
                                            setStickerBitmap(bitmap);
                                            if (backgroundStickerIndex < stickerView.stickers.size()) {
                                                recordHistory(stickerView.stickers.get(backgroundStickerIndex), 2, true);
                                                undoText.setEnabled(true);
                                                undoText.setAlpha(1f);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        // Template branch: fontNames restarts empty and the groups for
                        // templateIndex are replayed in order.
                        fontNames = new ArrayList<>();
                        ImageHelper.sizeIndex = 5;
                        templateIndex = intent.getExtras().getInt(ImageHelper.saveIdKey);
                        fromTextTab = true;

                        stickerGroups = stickerDatabase.loadStickers(templateIndex);
                        if (stickerGroups != null && stickerGroups.size() > 0) {
                            for (int i = 0; i < stickerGroups.size(); i++) {
                                if (stickerGroups.get(i).getStickers() != null && stickerGroups.get(i).getStickers().size() > 0) {
                                    for (int j = 0; j < stickerGroups.get(i).getStickers().size(); j++) {
                                        // Layer index 1 marks a drawable entry. Entry 0 is the
                                        // background: the default image is added first and the
                                        // real drawable waits in currentDrawable until
                                        // restoreStickers.
                                        if (stickerGroups.get(i).getStickers().get(j).getLayerIndex() == 1) {
                                            if (j == 0) {
                                                horizontalOffset = 1;
                                                currentDrawable = stickerGroups.get(i).getStickers().get(j).getBackground();
                                                imageSource = stickerGroups.get(i).getStickers().get(j).getLabel();
                                                ImageHelper.sizeIndex = 10;
                                                canvasBitmap = ((BitmapDrawable) ImageHelper.loadLargeDrawable(this, R.drawable.default_background, 4)).getBitmap();
                                                backgroundDrawable = new BitmapDrawable(getResources(), canvasBitmap);
                                                imageSticker = new DrawableSticker(backgroundDrawable);
                                                stickerView.addSticker(imageSticker);
                                            } else {
                                                canvasBitmap = ((BitmapDrawable) stickerGroups.get(i).getStickers().get(j).getThumbnail()).getBitmap();
                                                backgroundDrawable = new BitmapDrawable(getResources(), canvasBitmap);
                                                imageSticker = new DrawableSticker(backgroundDrawable);
                                                stickerView.addSticker(imageSticker);
                                            }
                                            captureStickerMatrix(i, j);
                                            restoreStickers(imageSticker);
                                        } else {
                                            // Any other entry is text, which turns on template
                                            // mode (autoApply) and stops the first-commit
                                            // placeholder.
                                            autoApply = true;
                                            firstRun = false;
                                            if (stickerGroups.get(i).getStickers().get(j).getCaption().trim() != null
                                                    && stickerGroups.get(i).getStickers().get(j).getCaption().trim().length() > 0) {
                                                // A tag that is null or the text "null" means the
                                                // default font; otherwise the tag names a font
                                                // asset.
                                                if (stickerGroups.get(i).getStickers().get(j).getTag() != null
                                                        && !stickerGroups.get(i).getStickers().get(j).getTag().equalsIgnoreCase("null")) {
                                                    typeface = Typeface.createFromAsset(getResources().getAssets(),
                                                            stickerGroups.get(i).getStickers().get(j).getTag());
                                                } else {
                                                    typeface = Typeface.createFromAsset(getResources().getAssets(), "BaarAntroposDisplay.ttf");
                                                }
                                                currentText = stickerGroups.get(i).getStickers().get(j).getCaption().trim();
                                                fillColor = stickerGroups.get(i).getStickers().get(j).getTextColor();
                                                strokeColor = stickerGroups.get(i).getStickers().get(j).getBackgroundColor();
                                                // Stored fields: skew holds shadowProgress, the file
                                                // name field the shadow colour, the font name field
                                                // the text colour ("0" or empty means black), text
                                                // colour and background colour the fill and stroke,
                                                // and scale the stroke width.
                                                shadowProgress = (int) stickerGroups.get(i).getStickers().get(j).getSkew();
                                                shadowColor = Integer.parseInt(stickerGroups.get(i).getStickers().get(j).getFileName());
                                                textColor = Integer.parseInt(stickerGroups.get(i).getStickers().get(j).getFontName());
                                                fontFileName = stickerGroups.get(i).getStickers().get(j).getTag().trim();
                                                editIndex = ++layerCounter;
                                                if (!stickerGroups.get(i).getStickers().get(j).getFontName().equalsIgnoreCase("0")
                                                        && !stickerGroups.get(i).getStickers().get(j).getFontName().isEmpty()) {
                                                    textColor = Integer.parseInt(stickerGroups.get(i).getStickers().get(j).getFontName());
                                                } else {
                                                    textColor = Color.BLACK;
                                                }
                                                if (fillColor == 0) {
                                                    this.fillColor = textColor;
                                                }
                                                if (strokeColor == 0) {
                                                    this.strokeColor = textColor;
                                                }

                                                // The sticker is built with no shadow offset and the
                                                // stored stroke, then matched to its saved matrix by
                                                // captureStickerMatrix and restoreStickers.
                                                textSticker = new TextSticker(this)
                                                        .setText(currentText)
                                                        .setShadowLayer(0.0F, 0.0F, shadowProgress / 5, shadowColor)
                                                        .setTypeface(typeface)
                                                        .setFontFile(stickerGroups.get(i).getStickers().get(j).getTag())
                                                        .setStroke((int) stickerGroups.get(i).getStickers().get(j).getScale(), textColor)
                                                        .setTextColor(textColor).setColors(fillColor, strokeColor).resizeText();
                                                stickerView.addSticker(textSticker);
                                                captureStickerMatrix(i, j);
                                                restoreStickers(textSticker);
                                                OverlayItem item = new OverlayItem();
                                                item.setLocked(true);
                                                item.setCaption(stickerGroups.get(i).getStickers().get(j).getCaption().trim());
                                                item.setThumbnail(null);
                                                textItems.add(item);
                                            }
                                        }
                                    }

                                }
                            }

                            // entry that lets the user add a new text layer
                            if (!firstRun) {
                                // The placeholder is added once, after all groups, when any text
                                // was loaded.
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

    // Rebuilds a sticker's matrix from the values stored in the given group entry.
    private void captureStickerMatrix(int groupIndex, int itemIndex) {
        // Starts from the identity matrix and overwrites all nine values from the entry's stored
        // fields, then appends the matrix to matrices and the entry index to fontNames, so
        // restoreStickers can count loaded entries.
        float[] matrixValues = new float[9];
        Matrix attrMatrix = new Matrix();
        attrMatrix.getValues(matrixValues);

        // posX holds the y translation and posY the x one, as StickerDatabase.loadContentItems
        // reads them.
        matrixValues[Matrix.MTRANS_Y] = stickerGroups.get(groupIndex).getStickers().get(itemIndex).getPosX();
        matrixValues[Matrix.MTRANS_X] = stickerGroups.get(groupIndex).getStickers().get(itemIndex).getPosY();
        matrixValues[Matrix.MSCALE_X] = stickerGroups.get(groupIndex).getStickers().get(itemIndex).getSizeW();
        matrixValues[Matrix.MSCALE_Y] = stickerGroups.get(groupIndex).getStickers().get(itemIndex).getSizeH();
        // The margin and opacity fields carry the perspective and skew values.
        matrixValues[Matrix.MPERSP_0] = stickerGroups.get(groupIndex).getStickers().get(itemIndex).getMarginLeft();
        matrixValues[Matrix.MPERSP_1] = stickerGroups.get(groupIndex).getStickers().get(itemIndex).getMarginTop();
        matrixValues[Matrix.MPERSP_2] = stickerGroups.get(groupIndex).getStickers().get(itemIndex).getMarginRight();
        matrixValues[Matrix.MSKEW_X] = stickerGroups.get(groupIndex).getStickers().get(itemIndex).getMarginBottom();
        matrixValues[Matrix.MSKEW_Y] = stickerGroups.get(groupIndex).getStickers().get(itemIndex).getOpacity();

        attrMatrix.setValues(matrixValues);
        matrices.add(attrMatrix);
        fontNames.add(itemIndex + "");
    }

    /**
     * Leaves the last drawable sticker as the handling sticker, since each loop pass overwrites
     * the one before; with no drawables the earlier handling sticker stays. downMatrix is copied
     * from it so a gesture starts from its placement.
     */
    private void selectDrawableStickers() {
        stickerView.setLocked(false);
        stickerList = new ArrayList<>();
        stickerList = stickerView.getDrawableSticker();

        for (int s = 0; s < stickerList.size(); s++) {
            stickerView.handlingSticker = stickerList.get(s);
        }
        if (stickerView.handlingSticker != null) {
            stickerView.downMatrix.set(stickerView.handlingSticker.getMatrix());
        }

        stickerView.postInvalidate();

    }

    /**
     * Same as selectDrawableStickers for text, and only when textItems has entries; the last text
     * sticker ends up handling.
     */
    private void selectTextStickers() {

        stickerView.setLocked(false);
        stickerList = new ArrayList<>();

        if (textItems != null && textItems.size() > 0) {
            stickerList = stickerView.getTextSticker();

            for (int s = 0; s < stickerList.size(); s++) {
                stickerView.handlingSticker = stickerList.get(s);

            }
            if (stickerView.handlingSticker != null) {
                stickerView.downMatrix.set(stickerView.handlingSticker.getMatrix());
            }
        }

        stickerView.postInvalidate();
    }


    /**
     * Runs after each template sticker is added. Once fontNames and stickerView.stickers have the
     * same size, all entries are on the canvas: matrix i goes to sticker i, and the background
     * sticker gets the template's drawable at level 2. With three captured entries and three
     * stickers, matrices 0, 1 and 2 land on stickers 0, 1 and 2.
     */
    public void restoreStickers(Sticker sticker) {

        if (fontNames != null && fontNames.size() > 0) {
            // When the text sticker count is one more than the captured entries, fromTextTab is
            // cleared; otherwise the sticker gets a text layer item, which addTextLayerItem skips
            // for drawables.
            if (fontNames.size() + 1 == stickerView.getTextSticker().size()) {
                fromTextTab = false;
            } else {
                addTextLayerItem(sticker);
            }
            if (fontNames.size() == stickerView.stickers.size()) {
                for (int index = 0; index < matrices.size(); index++) {
                    if (matrices != null && matrices.size() > 0) {
                        stickerView.stickers.get(index).setMatrix(matrices.get(index));
                    }
                }
                if (currentDrawable != null) {
                    baseBitmap = ((BitmapDrawable) currentDrawable).getBitmap();

                    stickerView.stickers.get(backgroundStickerIndex).setDrawable(new BitmapDrawable(getResources(), baseBitmap));
                    stickerView.stickers.get(backgroundStickerIndex).getDrawable().setLevel(2);
                    if (stickerView.stickers.size() > backgroundStickerIndex) {
                        // A numeric label fills logoCounter and frameIndex; anything else is kept
                        // as currentLogoId.
                        if (imageSource.toLowerCase().contains("http")) {
                            ImageHelper.currentLogoId = imageSource;
                        } else {
                            try {
                                ImageHelper.logoCounter = Integer.parseInt(imageSource);
                                ImageHelper.frameIndex = Integer.parseInt(imageSource);
                            } catch (NumberFormatException e) {
                                ImageHelper.currentLogoId = imageSource;
                            }
                        }

                        stickerView.postInvalidate();
                    }
                }
            }
        }
    }

    public void setStickerBitmap(final Bitmap stickerBitmap) {
        // Does nothing when backgroundStickerIndex is past the last sticker; layerItems must also
        // hold an entry at that index.
        if (stickerView.stickers.size() > backgroundStickerIndex) {
            // Level 2 marks the new drawable as the background again, since a fresh drawable
            // starts at level 0.
            backgroundDrawable = new BitmapDrawable(stickerBitmap);

                stickerView.stickers.get(backgroundStickerIndex).setDrawable(backgroundDrawable);
                stickerView.stickers.get(backgroundStickerIndex).getDrawable().setLevel(2);


            // A locked background gets 0 or maxAlpha depending on whether the slider is at 0; an
            // unlocked one is hidden.
            if (layerItems.get(backgroundStickerIndex).isLocked()) {
                if (opacitySeekbarTab1.getProgress() == 0) {
                    alphaFraction = 0;
                    stickerView.stickers.get(backgroundStickerIndex).getDrawable().setAlpha((int) alphaFraction);
                } else {
                    alphaFraction = maxAlpha;
                    stickerView.stickers.get(backgroundStickerIndex).getDrawable().setAlpha((int) alphaFraction);
                }
            } else {
                stickerView.stickers.get(backgroundStickerIndex).getDrawable().setAlpha(0);
            }
            stickerView.postInvalidate();
        }

    }


    /**
     * Type 2 makes the loaded image the background bitmap; other types add it as a sticker. For
     * source 1 with a non-http name, the added sticker is the drawable resource parsed from
     * imageName, decoded by loadLargeDrawable, not the Glide result.
     */
    private void loadStickerImage(final int type, final int source) {

        if (ImageHelper.isActivityAlive(this)) {

            // Both caches are skipped, so every call decodes imageName again at 350 by 350 and no
            // earlier result is reused.
            Glide.with(this).load(imageName).asBitmap()
                    .override(350, 350).skipMemoryCache(true)
                    .diskCacheStrategy( DiskCacheStrategy.NONE)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            if (resource != null) {
                                loadedBitmap = resource;

                                if (source == 1) {

                                    if (type == 2) {
                                        ImageHelper.currentLogoId = imageName;
                                        setStickerBitmap(loadedBitmap);
                                    } else {

                                        if (imageName.contains("http")) {
                                            // Added 100 ms later and classified in onStickerAdded.
                                            mainHandler.postDelayed(new Runnable() {
                                                public void run() {

                                                    DrawableSticker drawableSticker = new DrawableSticker(new BitmapDrawable(getResources(), loadedBitmap));
                                                    stickerView.addSticker(drawableSticker);
                                                }
                                            }, 100);

                                            stickerView.postInvalidate();
                                        } else {

                                            final Drawable drawable = ImageHelper.loadLargeDrawable(LogoMakerActivity.this, Integer.parseInt(imageName), 3);
                                            mainHandler.postDelayed(new Runnable() {
                                                public void run() {

                                                    DrawableSticker drawableSticker = new DrawableSticker(new BitmapDrawable(getResources(), ((BitmapDrawable) drawable).getBitmap()));
                                                    stickerView.addSticker(drawableSticker);
                                                }
                                            }, 100);
                                        }

                                    }
                                } else {

                                    if (type == 2) {
                                        ImageHelper.currentLogoId = imageName;
                                        setStickerBitmap(loadedBitmap);
                                    } else {
                                        addBitmapSticker(loadedBitmap);
                                    }
                                }
                            }
                        }


                    });
        }


    }


    /**
     * Pending delayed work is cancelled, then ImageHelper.showSaveDialog gets the stickers, views
     * and layer list. saveOption is 1 when neither purchase 6 nor 2 is owned, the watermark case,
     * and 2 otherwise.
     */
    public void openSaveDialog() {

        if (delayHandler != null) {
            delayHandler.removeCallbacks(pendingRunnable);
        }
        int saveOption = (!PurchaseStore.getInstance(LogoMakerActivity.this).isPurchased(6) &&
                !PurchaseStore.getInstance(LogoMakerActivity.this).isPurchased(2)) ? 1 : 2;
        ImageHelper.showSaveDialog(this, true, stickerView.stickers, stickerDatabase,
                stickerView, logoAnimationTimer, saveOption, canvas,
                imgTutorial,
                watermarkLayout,
                fakelogo_img,
                layerItems);
    }


    /**
     * Shows or hides one layer by its locked flag. For style or shape, the sticker at
     * selectedIndex in stickers is toggled between alpha 0 and 255. For the background, the last
     * "background" layer is shown with its colour fill or reloaded image, or hidden when neither
     * is set. Any other tab name is a text, and the sticker at selectedIndex with that text is
     * toggled. The selectedIndex parameter hides the field of the same name.
     */
    public void applyStickerVisibility(final String selectedTab, final int selectedIndex, int checkPosition1, Drawable imgDrawable) {

        try {

            stickerList = new ArrayList<Sticker>();
            stickerView.setLocked(false);

            stickerList.addAll(stickerView.stickers);

            if (selectedTab.equalsIgnoreCase("style") || selectedTab.equalsIgnoreCase("shape")) {

                for (int s = 0; s < stickerList.size(); s++) {

                    if (imgDrawable != null) {
                        if (s == selectedIndex) {

                            stickerView.handlingSticker = stickerList.get(s);

                            if (stickerView.handlingSticker != null) {
                                stickerView.downMatrix.set(stickerView.handlingSticker.getMatrix());
                            }

                            if (!layerItems.get(s).isLocked()) {
                                stickerView.handlingSticker.getDrawable().setAlpha(0);
                            } else {
                                stickerView.handlingSticker.getDrawable().setAlpha(255);
                            }
                            stickerView.postInvalidate();
                        }
                    }
                }
            }
            else if(selectedTab.equalsIgnoreCase("background"))
            {
                int bgPosition = 0;
                for (int j = 0; j < layerItems.size(); j++) {
                    if (layerItems.get(j).getCaption().equalsIgnoreCase("background")) {
                        bgPosition = j;
                    }
                }

                 // A non-zero logoCounter means a colour or resource fill; colorMode 0 reapplies
                 // the colour as an SRC_IN filter.
                 if (ImageHelper.logoCounter != 0) {
                    if(!layerItems.get(selectedIndex).isLocked())
                    {
                        // backgroundAlphaState records the background state: 0 none, 1 hidden, 2 shown.
                        backgroundAlphaState = 1.0f;
                        // bgPosition is a layerItems index and is used on stickers too, relying on
                        // the two lists being in step.
                        stickerView.stickers.get(bgPosition).getDrawable().setAlpha(0);

                    }
                    else
                    {
                        backgroundAlphaState = 2.0f;
                        stickerView.stickers.get(bgPosition).getDrawable().setAlpha(255);

                        if(colorMode == 0) {
                            stickerView.stickers.get(bgPosition).getDrawable().setAlpha(maxAlpha);
                            stickerView.stickers.get(bgPosition).getDrawable().setColorFilter(ImageHelper.logoCounter, PorterDuff.Mode.SRC_IN);
                        }else {
                            stickerView.stickers.get(bgPosition).getDrawable().setAlpha(maxAlpha);
                        }
                    }
                    stickerView.postInvalidate();
                } else if (ImageHelper.currentLogoId != null && ImageHelper.currentLogoId.length() > 0) {

                     // A currentLogoId means an image; the file is loaded again and set on
                     // backgroundStickerIndex when Glide delivers it.
                     if(!layerItems.get(selectedIndex).isLocked())
                     {
                         backgroundAlphaState = 1.0f;
                         stickerView.stickers.get(bgPosition).getDrawable().setAlpha(0);

                     }
                     else
                     {
                         backgroundAlphaState = 2.0f;
                         stickerView.stickers.get(bgPosition).getDrawable().setAlpha(255);

                         if (ImageHelper.isActivityAlive(this)) {
                            Glide.with(this)
                                    .load("file://" + ImageHelper.currentLogoId).asBitmap().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                    if (resource != null) {
                                        backgroundDrawable = new BitmapDrawable(resource);
                                        stickerView.stickers.get(backgroundStickerIndex).setDrawable(backgroundDrawable);
                                    }
                                }
                            });
                        }
                     }


                } else {
                    // Nothing applied: the background stays hidden.
                    backgroundAlphaState = 0.0f;
                     stickerView.stickers.get(bgPosition).getDrawable().setAlpha(0);

                    stickerView.postInvalidate();
                }
                stickerView.postInvalidate();

            }else {

                stickerList = stickerView.getTextSticker();
                for (int s = 0; s < stickerView.stickers.size(); s++) {

                    if(stickerView.stickers.get(s)!= null && stickerView.stickers.get(s) instanceof TextSticker) {
                        if (((TextSticker) stickerView.stickers.get(s)).getText().trim().equalsIgnoreCase(selectedTab.trim())) {

                            if (s == selectedIndex) {

                                stickerView.handlingSticker = stickerView.stickers.get(s);
                                if (stickerView.handlingSticker != null) {
                                    stickerView.downMatrix.set(stickerView.handlingSticker.getMatrix());
                                }

                                if (!layerItems.get(selectedIndex).isLocked()) {
                                    stickerView.handlingSticker.setAlpha(0);
                                } else {
                                    stickerView.handlingSticker.setAlpha(255);

                                }

                            }
                        }
                    }
                }
                stickerView.postInvalidate();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Picks the handling sticker for a layer row: style or shape by matching drawable state at
     * selectedIndex, and text by matching text at selectedIndex; for the background it locks the
     * view instead. downMatrix follows the chosen sticker.
     */
    public void selectSticker(String selectedTab, Drawable imgDrawable, int selectedIndex) {
        try {
            stickerView.setLocked(false);
            stickerList = new ArrayList<Sticker>();

            if(selectedTab.equalsIgnoreCase("style") || selectedTab.equalsIgnoreCase("shape")){

                stickerList = stickerView.stickers;

                for (int s = 0; s < stickerList.size(); s++) {

                    if (imgDrawable != null) {
                        if (stickerList.get(s).getDrawable().getConstantState().equals(imgDrawable.getConstantState())) {
                            if(s == selectedIndex){
                                stickerView.handlingSticker = stickerList.get(s);
                            }
                        }
                    }
                }

                if (stickerView.handlingSticker != null) {
                    stickerView.downMatrix.set(stickerView.handlingSticker.getMatrix());
                }

                stickerView.postInvalidate();
                }
                else if(selectedTab.equalsIgnoreCase("background")) {

                stickerView.setLocked(true);

            }else {
                if (stickerView.stickers!= null && stickerView.stickers.size() > 0) {

                    for (int f = 0; f < stickerView.stickers.size(); f++) {
                        if (!(stickerView.stickers.get(f) instanceof DrawableSticker)) {
                            // Every non-drawable sticker is treated as text here.
                            if (((TextSticker) stickerView.stickers.get(f)).getText().equalsIgnoreCase(selectedTab)) {
                                 if(f == selectedIndex) {
                                    stickerView.handlingSticker = stickerView.stickers.get(f);
                                }
                            }
                        }
                    }
                    if (stickerView.handlingSticker != null) {
                        stickerView.downMatrix.set(stickerView.handlingSticker.getMatrix());
                    }
                }
            }

            stickerView.postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void setEditIndex(int index) {
        editIndex = index;
    }
}
