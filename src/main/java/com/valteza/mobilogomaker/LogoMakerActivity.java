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
import unnamed.LayerItem;
import unnamed.LogoStickerBuilder;
import unnamed.Sticker;
import unnamed.StickerDatabase;
import unnamed.StickerGroup;
import unnamed.TabPagerAdapter;
import unnamed.TextLayerAdapter;
import unnamed.ThumbnailAdapter;
import unnamed.TooltipHelper;

public class LogoMakerActivity extends FragmentActivity implements
        TextWatcher, View.OnTouchListener, SeekBar.OnSeekBarChangeListener,
        StickerView.StickerListener {

    /**
     * Runs the shadow and stroke tab setup through doInBackground, off the main thread; the
     * returned string is only passed on to be logged.
     */
    class SetupTask extends AsyncTask<Void, Integer, String> {

        private SetupTask() {
        }

        @Override
        protected String doInBackground(Void... params) {
            return runSetup(params);
        }

        @Override
        protected void onPostExecute(String message) {
            logResult(message);
        }

        /**
         * Kept apart from doInBackground so the setup step can be overridden without touching the
         * AsyncTask plumbing.
         */
        protected String runSetup(Void... params) {
            initShadowStrokeTabs();
            return "You are at PostExecute";
        }

        /**
         * Called from onPostExecute on the main thread; it only logs, so nothing here depends on
         * the setup result.
         */
        protected void logResult(String message) {
            super.onPostExecute(message);
            Log.e("Set", "Successfully");
        }

    }

    /**
     * Static, so the value is shared by every instance of this activity and survives a new
     * instance being created.
     */
    public static int currentStickerIndex = 0;
    public int horizontalOffset;
    public int textSize;
    public int shadowOpacity;
    public boolean pendingRefresh;
    public boolean isRefreshPending;
    public boolean customCrop;
    public boolean autoApply;
    public boolean historyChanged;
    public boolean isShadowEnabled;
    public boolean stickerAdded;
    public boolean isInputLocked;
    public boolean isShowAdLayout;
    public int selectedIndex;
    public int drawableIndex;
    private ColorSwatchAdapter paintAdapter;
    private ColorSwatchAdapter shadowAdapter;
    private ColorSwatchAdapter stokesAdapter;
    private ColorSwatchAdapter textureAdapter;
    private ColorSwatchAdapter shadowStrokeAdapter;
    private ColorSwatchAdapter blurAdapter;
    private ColorSwatchAdapter filterWatercolor;
    private ColorSwatchAdapter filterShadow;
    private ColorSwatchAdapter filterStroke;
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

    public String imageUrl;
    public String fontName;
    public String currentText;
    public String imageSource;
    public ArrayList<String> fontNames;
    public ArrayList<LayerItem> drawableItems;
    public ArrayList<LayerItem> filteredItems;
    public ArrayList<LayerItem> textItems;
    public Typeface typeface;
    public TabPagerAdapter tabAdapter;
    private ColorSwatchAdapter colorAdapter;
    public LinearLayoutManager textLayoutManager;
    private DrawableSticker drawableSticker;
    private LogoStickerBuilder stickerBuilder;
    private Drawable currentDrawable;
    private boolean isKeyboardDismissed;
    @BindView(R.id.backTab)
    ImageView backTab;
    @BindView(R.id.back_tab)
    ImageView backTab1;
    @BindView(2131755297)
    ImageView back_text;
    @BindView(R.id.transparant_layout)
    RelativeLayout backgroundOptionsLay;
    @BindView(R.id.background_tab)
    TextView backgroundTab1;
    private boolean isVerticallyFlipped;
    private boolean isHorizontallyFlipped;
    private Display display;
    private FontCatalog fontProvider;
    private ArrayList<Drawable> drawableCache;
    private ArrayList<LayerItem> backgroundOptions;
    private ArrayList<Integer> colorList;
    private ArrayList<Integer> fontSizeList;
    private InterstitialAd interstitialAd1;
    private FontListAdapter fontListAdapter;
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
    private Handler mainHandler;
    private Handler delayHandler;
    private TooltipHelper tabController;
    @BindView(2131755206)
    LinearLayout bottomTabsLay;
    @BindView(R.id.bottom_relative_layout)
    RelativeLayout bottom_relative_layout;
    private Sticker currentLayer;
    private StickerDatabase stickerPresenter;
    private Runnable pendingRunnable;
    @BindView(R.id.brightness_tab)
    ImageView brightnessTab;
    @BindView(R.id.brightness_layout)
    LinearLayout brightness_layout;
    @BindView(R.id.brightness_text)
    TextView brightness_text;
    private List<StickerGroup> effectList;
    private Timer autoSaveTimer;
    private AlertDialog alertDialog;
    private ObjectAnimator fadeInAnimator;
    private ObjectAnimator fadeOutAnimator;
    private CategoriesResponse categoriesResponse;
    private AdRequest adRequestInterestial;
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
    @BindView(2131755272)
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
    @BindView(2131755212)
    FrameLayout frame_layout;
    public ThumbnailAdapter layerAdapter;
    public TextLayerAdapter addTextAdapter;
    @BindView(2131755319)
    ImageView horizantalFlipTab;
    @BindView(R.id.horizantal_wheel_view)
    public RecyclerView horizantalWheelView;
    public List<Sticker> stickerList;
    @BindView(R.id.img_tutorial)
    public ImageView imgTutorial;
    @BindView(R.id.increaseHorizantal)
    ImageView increaseHorizantalTab;
    @BindView(R.id.increaseVertical)
    ImageView increaseVerticalTab;
    public MotionEvent lastTouchEvent;
    public LayerFragment layerFragment;
    @BindView(R.id.keyboard_tab)
    ImageView keyboardTab;
    public ArrayList<LayerItem> layerItems;
    @BindView(2131755296)
    ViewPager layersViewPager;
    @BindView(R.id.logo_img)
    ImageView logoImg;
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
    @BindView(2131755295)
    TextView transparentTvTab1;
    @BindView(R.id.tv_count)
    TextView tv_count;
    public int colorIndex;
    @BindView(R.id.undo_text)
    public ImageView undoText;
    @BindView(R.id.upper_lay)
    RelativeLayout upperLay;
    @BindView(2131755320)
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
    @BindView(2131755451)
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
    public int currentStickerIndex2 = 0;
    public int defaultStep = 5;
    public int defaultShadowColor = -1442769920;
    public int maxAlpha = 255;
    public int defaultScale = 1;
    public int offsetX = 0;
    public int editIndex = 0;
    public int maxStickers = 4;
    public int fontStyle = 1;
    public int activeIndex = 0;
    public int alignment = 1;
    public boolean isDrawing = false;
    public boolean firstRun = true;
    public int layerCounter = -1;
    public int strokeProgress = 0;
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
    private float alphaFraction = 0f;
    private float letterSpacing = 0f;
    private float alphaScale = 0f;
    private Layout.Alignment textAlignment = Layout.Alignment.ALIGN_CENTER;
    private boolean loadedFromEdit = true;
    private boolean cacheMiss = false;
    private boolean editStarted = false;
    private boolean isFirstLoad = true;
    /**
     * Undoes the freeze that the canvas touch listener sets, letting stickers be selected and
     * moved again.
     */
    Runnable unfreezeRunnable = new Runnable() {
        @Override
        public void run() {
            stickerView.setFrozen(false);
        }
    };
    private KeyboardEditText.KeyboardListener keyboardListener = new KeyboardEditText.KeyboardListener() {
        @Override
        public void onKeyboardToggle(KeyboardEditText keyboardEditText, boolean isKeyBoardShow) {
            // Only a keyboard being hidden counts as finishing an edit; showing it changes nothing
            // here.
            if (!isKeyBoardShow) {
                isKeyboardDismissed = true;
                editStarted = true;
                // Empty text leaves the stickers as they were, but the dismissed and started flags
                // above are still set.
                if (!edittext.getText().toString().isEmpty() && edittext.getText().length() > 0) {
                    // Order matters: the text is saved before the list is shown and the text
                    // stickers are rebuilt from it.
                    saveTextInput();
                    showAddTextList();
                    refreshTextStickers();
                }
            }
        }
    };
    /**
     * Fired by the local "register" broadcast; any failure while refreshing is printed and dropped
     * so the editor keeps running.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_logo_maker_1);
        // Binding must follow setContentView, because every @BindView field is looked up in the
        // inflated layout; initViews relies on them all being non-null.
        ButterKnife.bind(this);
        textureOptionTab1.setEnabled(true);
        blurOptionTab1.setEnabled(true);
        // Registered only with LocalBroadcastManager, so only broadcasts sent inside this app
        // reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver,
                new IntentFilter("register"));
        initViews();

    }

    /**
     * The lists and helpers are created before loadFromIntent and setupAdapters run further down,
     * since both work on them.
     */
    public void initViews() {
        stickerPresenter = new StickerDatabase(LogoMakerActivity.this);
        display = ImageHelper.getScreenDisplay(this);

        textItems = new ArrayList<>();
        layerItems = new ArrayList<>();
        drawableCache = new ArrayList<>();
        filteredItems = new ArrayList<>();
        matrices = new ArrayList<>();
        drawableItems = new ArrayList<>();
        backgroundOptions = new ArrayList<>();

        mainHandler = new Handler();
        layerFragment = new LayerFragment();
        fontProvider = new FontCatalog(LogoMakerActivity.this);
        // The interstitial starts loading here so it has time to be ready before it is needed.
        interstitialAd1 = new InterstitialAd(LogoMakerActivity.this);
        interstitialAd1.setAdUnitId(getString(R.string.admob_interstital_id));
        adRequestInterestial = new AdRequest.Builder().build();
        interstitialAd1.loadAd(adRequestInterestial);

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

        // Text starts out fully opaque black.
        textColor = Color.argb(255, 0, 0, 0);
        textSize = Color.argb(255, 0, 0, 0);

        backgroundTab1.setTextColor(getResources().getColor(R.color.gray));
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

        // The background tab starts selected, with the transparent swatch highlighted and the
        // white and black swatches cleared.
        tab1.setImageResource(R.drawable.ic_background_selected);
        transTab1.setBackgroundResource(R.drawable.trans_selected_and_whiteon);
        transTab1.setPadding(5, 5, 5, 5);
        whiteTransTab1.setBackgroundResource(0);
        blackTransTab1.setBackgroundResource(0);

        // Each max is set before its progress, because SeekBar clamps progress to the current max.
        // Its default max is 100, so setProgress(255) before setMax(255) would be stored as 100.
        shadowSeekbarTab1.setMax(50);
        stokesSeekbarTab1.setMax(20);
        // Setting and opacity bars span 0..255, the alpha range; setting starts at 125, and
        // opacity starts at 255, fully opaque.
        settingSeekbar.setMax(255);
        // Contrast spans 0..100 and starts at 5; shadow spans 0..50 and stroke 0..20.
        constrastSeekbar.setMax(100);
        settingSeekbar.setProgress(125);
        constrastSeekbar.setProgress(5);
        opacitySeekbarTab1.setMax(255);
        opacity_style_seekbar_tab1.setMax(255);
        opacitySeekbarTab1.setProgress(255);
        opacity_style_seekbar_tab1.setProgress(255);

        tv_count.setVisibility(View.VISIBLE);

        colorList = new ArrayList<Integer>();
        fontSizeList = new ArrayList<Integer>();

        setupWheelViews();

        // Same asset as the default fontFileName, so the initial typeface matches the initial font
        // name.
        typeface = Typeface.createFromAsset(getAssets(), "BaarAntroposDisplay.ttf");

        // initColorTab runs on the main thread 200 ms after initViews returns, so the color tab is
        // not ready during the rest of this method.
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
            // The offset is reset before the intent is read, so loading starts from zero.
            horizontalOffset = 0;
            loadFromIntent(getIntent(), 1);
        }

        // Any touch on the canvas freezes the sticker view; returning false lets the touch carry
        // on to other handlers.
        canvas.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                stickerView.setFrozen(true);
                return false;
            }
        });

        setupSeekBarListeners();

        // Puts the cursor after the last character of any text already loaded.
        edittext.setSelection(edittext.getText().toString().length());
        edittext.setOnTouchListener(new View.OnTouchListener() {

            // Returns false so the EditText still handles the touch itself, such as placing the
            // cursor, after the keyboard is shown.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageHelper.showKeyboard(LogoMakerActivity.this, edittext);
                return false;
            }
        });
        constrastSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    // Only drags by the user apply contrast; progress set from code is ignored.
                    if (fromUser) {
                        // Layers whose drawable level is 0 or 2 never get contrast, nor does a
                        // missing layer or drawable.
                        if (currentLayer != null && currentLayer.getDrawable() != null &&
                                currentLayer.getDrawable().getLevel() != 2 && currentLayer.getDrawable().
                                getLevel() != 0) {
                            // A frozen view has no active sticker, so the drawable stickers are
                            // selected first.
                            if (stickerView.isFrozen()) {
                                selectDrawableStickers();
                            }
                            syncCurrentSticker();

                            // The level is read before the replacement so the new drawable can
                            // carry the same level.
                            int level = stickerView.getCurrentSticker().getDrawable().getLevel();
                            // Contrast applies only when the list is non-empty and the item at
                            // currentStickerIndex2 is locked.
                            if (layerItems.size() > 0 && layerItems.get(currentStickerIndex2).isLocked()) {
                                // The adjusted bitmap is stored back into contrastBitmap, so the
                                // next drag step starts from this result, not from the bitmap
                                // before the first step.
                                contrastBitmap = ImageHelper.adjustContrast(contrastBitmap, progress, 255.0f);
                                Drawable sticker = bitmapToDrawable(contrastBitmap);
                                sticker.setLevel(level);
                                DrawableSticker drawableSticker = new DrawableSticker(sticker);
                                // The active sticker is replaced by a new one built from the
                                // adjusted bitmap; postInvalidate queues a redraw.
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
        // While frozen there is nothing to copy, so the copy button is disabled and dimmed to 30%
        // opacity.
        if (stickerView.isFrozen()) {
            mCopy.setEnabled(false);
            mCopy.setAlpha(.3f);
        } else {
            enableCopy();
        }
    }
}
