/*
 * Builds a home screen with one row per entry in categoryNames. Each row is a TableLayout row
 * holding a horizontal RecyclerView, fed by a LogoListAdapter with drawable ids looked up by name
 * or with strings fetched over the network. loadResources fills the shared id lists and builds
 * every row from local drawables first; online, a chain of LoadCategoryTask runs then fetches
 * categories one at a time from index 18 on, each result replacing the row at the same index, and
 * LoadMoreTask appends further pages when a row is scrolled to its end. launchMode from the intent
 * picks between the intro pager ("0") and a pick table that mode "1" reveals once the chain ends.
 * Clicks store pendingAction and go through navigateNext, which may show an interstitial first,
 * and screens open with request code 100 so onActivityResult can rebuild the My Creations row.
 */
package com.valteza.mobilogomaker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.valteza.mobilogomaker.utils.ViewPagerCustomDuration;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdRequest;
import unnamed.BillingListener;
import unnamed.ImageHelper;
import unnamed.FavoritesStore;
import unnamed.InAppController;
import unnamed.InterstitialAd;
import unnamed.InterstitialListener;
import unnamed.IntroPagerAdapter;
import unnamed.LogoListAdapter;
import unnamed.PixabayClient;
import unnamed.PurchaseStore;
import unnamed.RewardedAdHelper;

/**
 * The inner AsyncTask classes below keep an implicit reference to this activity; the annotation
 * silences the lint warning about that for the whole class.
 */
@SuppressLint("StaticFieldLeak")
public class ChangedHomeActivity extends FragmentActivity implements BillingListener {
    /**
     * Row titles in row order: a name's index is also its row's index in tableLayout, its
     * RecyclerView tag and its index into categoryIcons. Titles such as "Badge", "Food" and
     * "Vintage" appear twice, so a title alone does not identify a row.
     */
    public ArrayList<String> categoryNames;
    /**
     * Static, so they outlive this instance and are replaced on each initialize; loadColors fills
     * colors, and the other three are filled only because initialize creates them before
     * loadResources runs.
     */
    public static ArrayList<Integer> colors, textureIds, blurIds, waterColorIds;
    /**
     * Decoded My Creations images; loadMyCreations appends to it, and addCategoryRow pushes the
     * default bitmap onto its front before handing it to the row 17 adapter.
     */
    public static ArrayList<Bitmap> creationBitmaps;
    /**
     * pendingAction selects the screen openScreen starts (the initial 0 starts none); clickCount
     * counts setting and camera clicks toward the interstitial on the third; pageSize is the page
     * length the paging check divides by.
     */
    public int pendingAction, clickCount, pageSize = 20;
    /**
     * Taken from the intent extra under ImageHelper.positionKey and compared case-insensitively
     * with "0" and "1"; stays empty when the extra is absent.
     */
    public String launchMode = "";
    private Typeface typeface;
    /**
     * categoryIcons holds one drawable id per category (54), used as the first entry of each row's
     * list; logoIds and readyThumbIds also start with categoryIcons.get(0); thumbIds is rebuilt
     * for each of rows 0–14 by loadThumbnails.
     */
    private ArrayList<Integer> categoryIcons, creationIconList, logoIds, readyThumbIds, thumbIds;
    /**
     * categoryData receives the strings from the latest LoadCategoryTask fetch; savedCreations
     * holds the Base64 strings loaded from FavoritesStore.
     */
    private ArrayList<String> categoryData, savedCreations;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * resultAction is read by onActivityResult to decide whether to rebuild row 17; nothing in
     * this class writes it.
     */
    public static int resultAction, pendingIndex;
    /**
     * These view fields are reassigned for every row built, so after buildCategoryRows they refer
     * to the last row's views; onResume animates that last redCircleView.
     */
    private ImageView iconView, redCircleView;
    /**
     * Reassigned by each animate call, so onPause cancels only the most recently created pulse.
     */
    private ScaleAnimation pulseAnimation;
    private TextView titleView;
    private TableRow currentRow;
    private TableLayout tableLayout;
    private LogoListAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RelativeLayout itemLayout;
    private CardView itemCardView;
    /**
     * On a local broadcast with action "register", rebuilds every row from the local logo ids,
     * which also restarts the network chain at row 18 when online, then reruns navigateNext with
     * the current pendingAction. Exceptions are printed and otherwise ignored.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                buildCategoryRows(logoIds);
                navigateNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private IntroPagerAdapter pagerAdapter;
    /**
     * Each drives a repeating fade loop; kept as fields so the setters, onPause and onDestroy can
     * cancel them.
     */
    public Timer redCircleTimer, cameraIconTimer;
    /**
     * Request code for the storage permission request; onRequestPermissionsResult switches on it.
     */
    private final int permissionRequestCode = 10;
    /**
     * Created in initialize on the main thread, so Timer threads post their animation work through
     * it onto the UI thread; it must exist before loadResources starts the first timer.
     */
    private Handler uiHandler;
    /**
     * Last page quotient computed by the scroll listener, kept as text such as "1.0" so it can be
     * split at the decimal point.
     */
    private String pageCursor = "1";
    /**
     * Shared by both fade loops; every step replaces them with new animation objects.
     */
    private AlphaAnimation fadeOutAnimation, fadeInAnimation;
    /**
     * Loaded once in initialize and again through loadAdRequest after each show, failure or
     * unready attempt.
     */
    private InterstitialAd interstitialAd;
    private AdRequest adRequest;
    /**
     * The default_icon drawable, whose bitmap addCategoryRow puts in front of the saved images in
     * row 17.
     */
    private Drawable defaultDrawable;
    @BindView(R.id.iv_setting)
    ImageView settingIcon;
    @BindView(R.id.txtheader)
    TextView tvHeader;
    @BindView(R.id.text_red_circle)
    ImageView redCircle;
    @BindView(R.id.rl_setting)
    RelativeLayout cardViewSetting;
    @BindView(R.id.iv_camera)
    ImageView cameraIcon;
    @BindView(R.id.header)
    RelativeLayout relativeLayout;
    @BindView(R.id.rl_shapes)
    RelativeLayout shapesCardView;
    @BindView(R.id.viewpager)
    public ViewPagerCustomDuration viewPager;
    @BindView(R.id.pager_cardview)
    CardView viewPagerLayout;
    @BindView(R.id.adView)
    AdView adview;
    @BindView(R.id.no_intrenet_txt)
    TextView no_internet_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which is why the window is set
        // up first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fragment_home);
        // Fills the @BindView fields and wires onViewClicked; everything after this relies on
        // those views, and it needs the layout set just above.
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("register"));

        initialize();
    }

    private void initialize() {

        // Storage permission is asked only above LOLLIPOP (API 21), that is from API 22 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            requestStoragePermissions();
        }

        // The interstitial starts loading now so it may be ready by the third counted click.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest);

        // Billing is set up with this activity as its BillingListener; onActivityResult later
        // passes results to its billing processor.
        InAppController.getInstance().initBilling(this);

        uiHandler = new Handler();

        // Filled by loadCategoryNames inside loadResources; buildCategoryRows makes one row per
        // entry.
        categoryNames = new ArrayList<>();
        logoIds = new ArrayList<>();
        readyThumbIds = new ArrayList<>();

        tableLayout = (TableLayout) findViewById(R.id.table_layout_category);
        // The static lists are created here because the texture, blur and water color loaders skip
        // a null list.
        textureIds = new ArrayList<>();
        blurIds = new ArrayList<>();
        waterColorIds = new ArrayList<>();

        creationBitmaps = new ArrayList<>();
        savedCreations = new ArrayList<>();

        defaultDrawable = getResources().getDrawable(R.drawable.default_icon);
        findViewById(R.id.progress).setEnabled(false);

        if (getIntent() != null && getIntent().getStringExtra(ImageHelper.positionKey) != null) {
            launchMode = getIntent().getStringExtra(ImageHelper.positionKey);
        }
        // Loaded before loadResources so the row titles built there can use it.
        typeface = Typeface.createFromAsset(getAssets(), "MyriadProRegular.otf");
        tvHeader.setTypeface(typeface);
        loadResources();

        setupAds();
    }

    /**
     * Loads the banner on every call; it ends up hidden only when product 5 is purchased, while
     * product 6 alone leaves it visible exactly as with no purchase.
     */
    private void setupAds() {
        final AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);
        if (PurchaseStore.getInstance(this).isPurchased(6) || PurchaseStore.getInstance(this).isPurchased(5)) {
            if (PurchaseStore.getInstance(this).isPurchased(5)) {
                adview.setVisibility(View.GONE);
            } else {
                adview.setVisibility(View.VISIBLE);
            }
        } else {
            adview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the animation resource and starts it on the view at once.
     */
    private void playAnimation(View view, int animationResId) {
        view.startAnimation(AnimationUtils.loadAnimation(this, animationResId));
    }

    /**
     * Order matters: loadCategoryIcons must precede loadReadyThumbIds and loadLogoIds, which read
     * categoryIcons.get(0); loadCategoryNames must precede buildCategoryRows, which builds one row
     * per name; loadMyCreations comes last because it replaces row 17 of the built table.
     */
    private void loadResources() {
        loadColors();
        loadTextures(22);
        loadWaterColors(40);
        loadBlurs(36);
        // Starts the fade loop on the header's red circle, using the uiHandler created earlier in
        // initialize.
        setAlphaAnimation(redCircle);
        loadCategoryIcons();
        loadReadyThumbIds();
        loadLogoIds();
        loadCategoryNames();
        buildCategoryRows(logoIds);
        // Passing 1 rather than 17 rebuilds the My Creations row without showing the success
        // toast.
        loadMyCreations(1);
    }

    /**
     * Every 7000 ms, starting at once, fades the view from full alpha to 0.3 over 3000 ms and back
     * over 3000 ms. The fade-out started at 6000 ms is cut short when the next tick restarts the
     * cycle at 7000 ms. A cancelled Timer can't be reused, so each call cancels the last one and
     * makes a new one.
     */
    public void setAlphaAnimation(final View view) {
        if (redCircleTimer != null) {
            redCircleTimer.cancel();
        }
        redCircleTimer = new Timer();
        redCircleTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so the animation work is posted to
                // uiHandler to run on the UI thread.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        fadeOutAnimation = new AlphaAnimation(1.0f, 0.3f);
                        fadeOutAnimation.setDuration(3000); // time duration in
                        // milliseconds
                        view.startAnimation(fadeOutAnimation);
                        // The listener is attached right after startAnimation; with a 3000 ms run
                        // it is in place well before the end callback fires.
                        fadeOutAnimation.setAnimationListener(new AnimationListener() {

                            public void onAnimationStart(Animation animation) {
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }

                            public void onAnimationEnd(Animation animation) {
                                fadeInAnimation = new AlphaAnimation(0.3f, 1.0f);
                                fadeInAnimation.setDuration(3000); // time
                                // duration in
                                // milliseconds
                                view.startAnimation(fadeInAnimation);
                                fadeInAnimation.setAnimationListener(new AnimationListener() {

                                    public void onAnimationStart(Animation animation) {
                                    }

                                    public void onAnimationRepeat(Animation animation) {
                                    }

                                    public void onAnimationEnd(Animation animation) {
                                        fadeOutAnimation = new AlphaAnimation(1.0f, 0.3f);
                                        fadeOutAnimation.setDuration(3000); // time
                                        // duration
                                        // in
                                        // milliseconds
                                        view.startAnimation(fadeOutAnimation);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }, 0, 7000);
    }

    /**
     * Runs the same 7000 ms fade cycle as setAlphaAnimation, but on cameraIconTimer and with a
     * null check so a missing view starts no timer.
     */
    public void setAlpha(final View view) {
        if (view != null) {
            // Cancelling first means a repeated call replaces the loop rather than running two;
            // only cameraIconTimer is touched, so the header loop keeps running.
            if (cameraIconTimer != null) {
                cameraIconTimer.cancel();
            }
            cameraIconTimer = new Timer();
            cameraIconTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fadeOutAnimation = new AlphaAnimation(1.0f, 0.3f);
                            fadeOutAnimation.setDuration(3000);

                            view.startAnimation(fadeOutAnimation);
                            fadeOutAnimation.setAnimationListener(new AnimationListener() {

                                public void onAnimationStart(Animation animation) {
                                }

                                public void onAnimationRepeat(Animation animation) {
                                }

                                public void onAnimationEnd(Animation animation) {
                                    fadeInAnimation = new AlphaAnimation(0.3f, 1.0f);
                                    fadeInAnimation.setDuration(3000); // time
                                    // duration in
                                    // milliseconds
                                    view.startAnimation(fadeInAnimation);
                                    fadeInAnimation.setAnimationListener(new AnimationListener() {

                                        public void onAnimationStart(Animation animation) {
                                        }

                                        public void onAnimationRepeat(Animation animation) {
                                        }

                                        public void onAnimationEnd(Animation animation) {
                                            fadeOutAnimation = new AlphaAnimation(1.0f, 0.3f);
                                            fadeOutAnimation.setDuration(3000); // time
                                            // duration
                                            // in
                                            // milliseconds
                                            view.startAnimation(fadeOutAnimation);
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            }, 0, 7000);
        }
    }

    /**
     * Adds 54 titles in row order; positions must stay aligned with categoryIcons, the 0–14 switch
     * in loadThumbnails, the special rows 15 and 17, the chain that starts at 18 and the buy icon
     * shown past 22.
     */
    private void loadCategoryNames() {
        String title = "Basic";
        categoryNames.add(title);
        title = "Sport";
        categoryNames.add(title);
        title = "Health";
        categoryNames.add(title);
        title = "Entertainment";
        categoryNames.add(title);
        title = "Badge";
        categoryNames.add(title);
        title = "Food";
        categoryNames.add(title);
        title = "Photography";
        categoryNames.add(title);
        title = "Rounded";
        categoryNames.add(title);
        title = "Flat";
        categoryNames.add(title);
        title = "Style";
        categoryNames.add(title);
        title = "Geomatric";
        categoryNames.add(title);
        title = "Vintage";
        categoryNames.add(title);
        title = "Minimal";
        categoryNames.add(title);
        title = "Abstract";
        categoryNames.add(title);
        title = "Doodle";
        categoryNames.add(title);
        title = "Select to Edit";
        categoryNames.add(title);
        title = "Select From Shapes";
        categoryNames.add(title);
        title = "My Creations";
        categoryNames.add(title);
        title = "Library";
        categoryNames.add(title);
        title = "Badge";
        categoryNames.add(title);
        title = "Frames";
        categoryNames.add(title);
        title = "Water Color";
        categoryNames.add(title);
        title = "Separators";
        categoryNames.add(title);
        title = "Shapes";
        categoryNames.add(title);
        title = "Annotating";
        categoryNames.add(title);
        title = "Artworks";
        categoryNames.add(title);
        title = "Miscellaneous";
        categoryNames.add(title);
        title = "Text Artworks";
        categoryNames.add(title);
        title = "Masks";
        categoryNames.add(title);
        title = "Signs";
        categoryNames.add(title);
        title = "Lines";
        categoryNames.add(title);
        title = "Vintage";
        categoryNames.add(title);
        title = "Buildings";
        categoryNames.add(title);
        title = "Cinema";
        categoryNames.add(title);
        title = "Apartment";
        categoryNames.add(title);
        title = "Fashion";
        categoryNames.add(title);
        title = "Fruits";
        categoryNames.add(title);
        title = "Games";
        categoryNames.add(title);
        title = "Windows";
        categoryNames.add(title);
        title = "Business";
        categoryNames.add(title);
        title = "Computer";
        categoryNames.add(title);
        title = "Construction";
        categoryNames.add(title);
        title = "Cooking";
        categoryNames.add(title);
        title = "Food";
        categoryNames.add(title);
        title = "Women";
        categoryNames.add(title);
        title = "Gestures";
        categoryNames.add(title);
        title = "Monitor";
        categoryNames.add(title);
        title = "Social";
        categoryNames.add(title);
        title = "Technology";
        categoryNames.add(title);
        title = "Music";
        categoryNames.add(title);
        title = "Up Arrow";
        categoryNames.add(title);
        title = "Tree";
        categoryNames.add(title);
        title = "Transport";
        categoryNames.add(title);
        title = "Tool";
        categoryNames.add(title);
    }

    /**
     * Builds 54 ids aligned with categoryNames: indices 0–14 share bright_blue_color, 15 is
     * green_color, 16 orange_color, 17 default_icon, and 18 onward come from category_icon_N_opt
     * names. getIdentifier returns 0 when a name has no resource.
     */
    private void loadCategoryIcons() {
        categoryIcons = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            categoryIcons.add(R.drawable.bright_blue_color);
        }

        categoryIcons.add(R.drawable.green_color);
        categoryIcons.add(R.drawable.orange_color);
        categoryIcons.add(R.drawable.default_icon);
        for (int i = 0; i < 36; i++) {
            // Mapping for the looked-up icons: i = 0..2 (rows 18–20) use icons 0–2, i = 3 (row 21)
            // uses icon 35, and i ≥ 4 use icon i − 1, e.g. i = 4 (row 22) gets icon 3 and i = 35
            // (row 53) gets icon 34, so icons 0–35 are each used once.
            if (i == 3) {
                categoryIcons.add(getResources().getIdentifier("category_icon_" + (35) + "_opt", getResources().getString(R.string.drawable), getPackageName()));
            } else {
                if (i == 0 || i == 1 || i == 2) {
                    categoryIcons.add(getResources().getIdentifier("category_icon_" + (i) + "_opt", getResources().getString(R.string.drawable), getPackageName()));
                } else {
                    categoryIcons.add(getResources().getIdentifier("category_icon_" + (i - 1) + "_opt", getResources().getString(R.string.drawable), getPackageName()));
                }
            }
        }
    }

    /**
     * Index 0 is categoryIcons.get(0), then logo_1 through logo_110 follow, giving 111 ids; the
     * resource type comes from the R.string.drawable string.
     */
    private void loadLogoIds() {
        int logoId;
        logoIds.add(0, categoryIcons.get(0));
        for (int i = 1; i <= 110; i++) {
            logoId = getResources().getIdentifier("logo_" + i, getResources().getString(R.string.drawable), getPackageName());
            logoIds.add(logoId);
        }
    }

    /**
     * Index 0 is categoryIcons.get(0), followed by ready_thumb_0 through ready_thumb_39, giving 41
     * ids for row 15.
     */
    private void loadReadyThumbIds() {
        int thumbId;
        readyThumbIds.add(0, categoryIcons.get(0));
        for (int i = 0; i <= 39; i++) {
            thumbId = getResources().getIdentifier("ready_thumb_" + i, getResources().getString(R.string.drawable), getPackageName());
            readyThumbIds.add(thumbId);
        }
    }

    /**
     * Rebuilds the table from scratch with a width × 0.48·width cell per row, e.g. a 1080 px
     * screen gives 1080 × 518 px cells. ids backs rows 16 and 18 onward until network results
     * replace them. After the loop it starts the network chain and sets the launchMode-dependent
     * visibility.
     */
    public void buildCategoryRows(ArrayList<Integer> ids) {
        if (tableLayout != null) {
            tableLayout.removeAllViews();
        }
        float width = ImageHelper.getScreenDisplay(this).getWidth();
        float height = (float) (0.48 * ImageHelper.getScreenDisplay(this).getWidth());
        TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams((int) width, (int) height);
        for (int i = 0; i < categoryNames.size(); i++) {
            // A new horizontal LayoutManager for each row, since one LayoutManager can be attached
            // to only one RecyclerView at a time.
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            currentRow = new TableRow(getApplicationContext());
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_category, null);
            view.requestLayout();
            view.setLayoutParams(rowLayoutParams);
            iconView = (ImageView) view.findViewById(R.id.item_image);
            redCircleView = (ImageView) view.findViewById(R.id.text_red_circle);
            titleView = (TextView) view.findViewById(R.id.item_title);
            itemCardView = (CardView) view.findViewById(R.id.category_item);
            itemLayout = (RelativeLayout) view.findViewById(R.id.item_layout);
            titleView.setText(categoryNames.get(i));
            titleView.setTypeface(typeface);
            itemCardView.setVisibility(View.GONE);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyler_view);
            // The tag is the category index; the scroll listener added in addCategoryRow reads it
            // back to know which category to page.
            recyclerView.setTag(i);

            // Row 15 shows the ready thumbnails in adapter mode 4 and a red circle faded by
            // setAlpha.
            if (i == 15) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.access_pro_v2);
                redCircleView.setVisibility(View.VISIBLE);
                setAlpha(redCircleView);
                adapter = new LogoListAdapter(ChangedHomeActivity.this, readyThumbIds, categoryIcons.get(i), 4, i);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(layoutManager);
            } else if (i == 17) {
                iconView.setVisibility(View.GONE);
                iconView.setImageResource(R.drawable.access_pro_v2);
                creationIconList = new ArrayList<>();
                creationIconList.add(0, categoryIcons.get(i));
                adapter = new LogoListAdapter(ChangedHomeActivity.this, creationIconList, categoryIcons.get(i), 1, i);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(layoutManager);
            } else if (i > 15) {
                iconView.setVisibility(View.VISIBLE);
                if (i > 22) {
                    // Past row 22 the buy1 image shows unless product 4 is purchased; the product
                    // 6 check does not change which image is chosen.
                    if (!PurchaseStore.getInstance(this).isPurchased(6) && !PurchaseStore.getInstance(this).isPurchased(4)) {
                        iconView.setImageResource(R.drawable.buy1);
                    } else {
                        if (!PurchaseStore.getInstance(this).isPurchased(4)) {
                            iconView.setImageResource(R.drawable.buy1);

                        } else {
                            iconView.setImageResource(R.drawable.access_pro_v2);
                        }
                    }
                } else {
                    iconView.setImageResource(R.drawable.access_pro_v2);
                }
                adapter = new LogoListAdapter(ChangedHomeActivity.this, ids, categoryIcons.get(i), 1, i);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(layoutManager);
            } else {
                if (i > 0 && i < 4) {
                    iconView.setVisibility(View.GONE);
                    redCircleView.setVisibility(View.VISIBLE);
                    redCircleView.getLayoutParams().width = 155;
                    redCircleView.getLayoutParams().height = 155;
                    redCircleView.setImageResource(R.drawable.text_red_circle);
                    animate(redCircleView);
                } else if (i == 5) {
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setImageResource(R.drawable.text_red_circle);
                    animate(iconView);
                } else {
                    iconView.setVisibility(View.GONE);
                    redCircleView.setVisibility(View.GONE);
                }

                // loadThumbnails uses the recyclerView and layoutManager fields set for this row
                // above, so it must run before the next iteration replaces them.
                loadThumbnails(i);
            }
            currentRow.setTag(i);
            currentRow.addView(view);
            tableLayout.addView(currentRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }
        // Starts the sequential chain at index 18; each result starts the next from addCategoryRow
        // or showCategory. Offline nothing is fetched, and the table is hidden behind the
        // no-internet text.
        if (ImageHelper.isNetworkConnected(this)) {
            new LoadCategoryTask(categoryNames.get(18), 1, 18).execute(new String[0]);
        } else {
            tableLayout.setVisibility(View.GONE);
            no_internet_txt.setVisibility(View.VISIBLE);
        }


        // Only "0" takes this branch. Any other value, including the empty default, hides the
        // table; addCategoryRow, or showCategory when the last category is empty, shows it again
        // only in mode "1", after the last row.
        if (launchMode.equalsIgnoreCase("0")) {
            shapesCardView.setVisibility(View.GONE);
            cardViewSetting.setVisibility(View.VISIBLE);
            pagerAdapter = new IntroPagerAdapter(this);
            viewPager.setAdapter(pagerAdapter);
            // The 8.0 factor stretches the pager's page-change scrolling.
            viewPager.setScrollDurationFactor(8.0);
            viewPagerLayout.setVisibility(View.VISIBLE);
            playAnimation(viewPagerLayout, R.anim.slide_in_top);

        } else {
            shapesCardView.setVisibility(View.VISIBLE);
            cardViewSetting.setVisibility(View.GONE);
            tableLayout.setVisibility(View.GONE);
            if (ImageHelper.isNetworkConnected(this)) {
                // The spinner stays until a fetched row arrives in addCategoryRow outside mode
                // "1", or until revealPickTable runs in mode "1".
                findViewById(R.id.progress).setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Fills the thumbnails for rows 0–14 from prefixed drawable names, e.g. index 1 gives
     * sport_thumb_0 through sport_thumb_53 (54 ids); any other index leaves the list empty. The
     * adapter gets mode 4 and 0 for the icon.
     */
    private void loadThumbnails(int index) {
        thumbIds = new ArrayList<>();
        int thumbId;
        switch (index) {
            case 0:
                for (int i = 0; i < 15; i++) {
                    thumbId = getResources().getIdentifier("basic_thumb_" + i, getResources().getString(R.string.drawable), getPackageName());
                    thumbIds.add(thumbId);
                }
                break;
            case 1:
                for (int i = 0; i < 54; i++) {
                    thumbId = getResources().getIdentifier("sport_thumb_" + i, getResources().getString(R.string.drawable), getPackageName());
                    thumbIds.add(thumbId);
                }
                break;

            case 2:
                for (int i = 0; i < 46; i++) {
                    thumbId = getResources().getIdentifier("health_thumb_" + i, getResources().getString(R.string.drawable), getPackageName());
                    thumbIds.add(thumbId);
                }
                break;

            case 3:
                for (int i = 0; i < 33; i++) {
                    thumbId = getResources().getIdentifier("entertainment_thumb_" + i, getResources().getString(R.string.drawable), getPackageName());
                    thumbIds.add(thumbId);
                }
                break;

            case 4:
                for (int i = 0; i < 15; i++) {
                    thumbId = getResources().getIdentifier("badge_thumb_" + i, getResources().getString(R.string.drawable), getPackageName());
                    thumbIds.add(thumbId);
                }
                break;

            case 5:
                for (int i = 0; i < 54; i++) {
                    thumbId = getResources().getIdentifier("food_thumb_" + i, getResources().getString(R.string.drawable), getPackageName());
                    thumbIds.add(thumbId);
                }
                break;

            case 6:
                for (int i = 0; i < 15; i++) {
                    thumbId = getResources().getIdentifier("photo_thumb_" + i, getResources().getString(R.string.drawable), getPackageName());
                    thumbIds.add(thumbId);
                }
                break;

            case 7:
                for (int i = 0; i < 14; i++) {
                    thumbId = getResources().getIdentifier("round_thumb_" + i, getResources().getString(R.string.drawable), getPackageName());
                    thumbIds.add(thumbId);
                }
                break;
            case 8:
                for (int i = 0; i < 27; i++) {
                    thumbId = getResources().getIdentifier("flat_thumb_" + i, getResources().getString(R.string.drawable), getPackageName());
                    thumbIds.add(thumbId);
                }
                break;
            case 9:
                for (int i = 0; i < 30; i++) {
                    thumbId = getResources().getIdentifier("style_thumb_" + i, getResources().getString(R.string.drawable), getPackageName());
                    thumbIds.add(thumbId);
                }
                break;
            case 10:
                for (int i = 0; i < 40; i++) {
                    thumbId = getResources().getIdentifier("geo_thumb_" + i, getResources().getString(R.string.drawable), getPackageName());
                    thumbIds.add(thumbId);
                }
                break;
            case 11:
                for (int i = 0; i < 34; i++) {
                    thumbId = getResources().getIdentifier("vintage_thumb_" + i, getResources().getString(R.string.drawable), getPackageName());
                    thumbIds.add(thumbId);
                }
                break;
            case 12:
                for (int i = 0; i < 30; i++) {
                    thumbId = getResources().getIdentifier("mini_thumb_" + i, getResources().getString(R.string.drawable), getPackageName());
                    thumbIds.add(thumbId);
                }
                break;
            case 13:
                for (int i = 0; i < 23; i++) {
                    thumbId = getResources().getIdentifier("mega1_thumb_" + i, getResources().getString(R.string.drawable), getPackageName());
                    thumbIds.add(thumbId);
                }
                break;
            case 14:
                for (int i = 0; i < 29; i++) {
                    thumbId = getResources().getIdentifier("mega2_thumb_" + i, getResources().getString(R.string.drawable), getPackageName());
                    thumbIds.add(thumbId);
                }
                break;
        }
        adapter = new LogoListAdapter(ChangedHomeActivity.this, thumbIds, 0, 4, index);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Scales between 58% and 68% around a pivot at half the width and 45% of the height, 450 ms
     * per direction, reversing forever with an accelerating curve.
     */
    public void animate(final View view) {
        pulseAnimation = new ScaleAnimation(0.58f, 0.68f, 0.58f, 0.68f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.45f);
        pulseAnimation.setDuration(450);
        pulseAnimation.setRepeatCount(ScaleAnimation.INFINITE);
        pulseAnimation.setRepeatMode(ScaleAnimation.REVERSE);
        pulseAnimation.setInterpolator(new AccelerateInterpolator());
        pulseAnimation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {

            }
        });
        view.setAnimation(pulseAnimation);
    }

    /**
     * Setting and camera clicks store the screen to open and count toward the interstitial;
     * inc_camera closes this activity with a zoom transition.
     */
    @OnClick({R.id.settingIcon, R.id.camIcon, R.id.inc_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.settingIcon:
                pendingAction = 1;
                clickCount++;
                navigateNext();
                break;
            case R.id.camIcon:
                pendingAction = 2;
                clickCount++;
                navigateNext();
                break;
            case R.id.inc_camera:
                finish();
                overridePendingTransition(R.anim.zoomin_scale, R.anim.slide_zoom_out);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In mode "1" back leaves with the same zoom-out transition as inc_camera; other modes
        // keep the default back handling.
        if (launchMode.equalsIgnoreCase("1")) {
            finish();
            overridePendingTransition(R.anim.zoomin_scale, R.anim.slide_zoom_out);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the row for position from a list of item strings and inserts it at that index, so
     * callers first remove the row already there (showCategory and loadMyCreations both do). Rows
     * past 17 continue the chain by starting the fetch for position + 1.
     */
    private void addCategoryRow(final ArrayList<String> imagePaths, int position) {
        float width = ImageHelper.getScreenDisplay(this).getWidth();
        float height = (float) (0.48 * ImageHelper.getScreenDisplay(this).getWidth());
        TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams((int) width, (int) height);
        layoutManager = new LinearLayoutManager(ChangedHomeActivity.this, LinearLayoutManager.HORIZONTAL, false);
        TableRow row = new TableRow(getApplicationContext());

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.item_category, null);
        view.requestLayout();
        view.setLayoutParams(rowLayoutParams);
        iconView = (ImageView) view.findViewById(R.id.item_image);
        titleView = (TextView) view.findViewById(R.id.item_title);
        itemCardView = (CardView) view.findViewById(R.id.category_item);

        titleView.setText(categoryNames.get(position));
        iconView.setVisibility(View.GONE);
        itemCardView.setVisibility(View.GONE);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyler_view);
        recyclerView.setTag(position);

        if (imagePaths != null && imagePaths.size() > 0) {
            iconView.setVisibility(View.VISIBLE);
            if (position > 22) {
                if (!PurchaseStore.getInstance(this).isPurchased(6) && !PurchaseStore.getInstance(this).isPurchased(4)) {
                    iconView.setImageResource(R.drawable.buy1);
                } else {
                    if (!PurchaseStore.getInstance(this).isPurchased(4)) {
                        iconView.setImageResource(R.drawable.buy1);

                    } else {
                        iconView.setImageResource(R.drawable.access_pro_v2);
                    }
                }
            } else {
                iconView.setImageResource(R.drawable.access_pro_v2);
            }

            // Row 17 uses the bitmaps in creationBitmaps instead of the strings, with the default
            // bitmap pushed to index 0 as the leading item, in adapter mode 3.
            if (position == 17) {
                creationBitmaps.add(0, ((BitmapDrawable) defaultDrawable).getBitmap());
                adapter = new LogoListAdapter(ChangedHomeActivity.this, creationBitmaps, categoryIcons.get(position), 3, "" + position, 1);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(layoutManager);
            } else {
                // The icon id is inserted as text into the caller's own list, so categoryData or
                // savedCreations also begins with it afterwards; the paging check counts on that
                // leading entry.
                imagePaths.add(0, "" + categoryIcons.get(position));
                adapter = new LogoListAdapter(ChangedHomeActivity.this, imagePaths, categoryIcons.get(position), 2, "" + position);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(layoutManager);
            }
        } else {
            // An empty or null list still yields a row holding only the icon entry, with the icon
            // view hidden.
            iconView.setVisibility(View.GONE);
            ArrayList<String> items = new ArrayList<>();
            items.add(0, "" + categoryIcons.get(position));
            adapter = new LogoListAdapter(ChangedHomeActivity.this, items, categoryIcons.get(position), 2, "" + position);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
        }

        // Loads the next page of the row once its last item is fully visible
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int tag = (int) recyclerView.getTag();
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                // Acts only when the last item is completely visible, so partial scrolls near the
                // end start nothing.
                if (lastVisibleItem == totalItemCount - 1) {
                    if (((LogoListAdapter) recyclerView.getAdapter()).getItems() != null && ((LogoListAdapter) recyclerView.getAdapter()).getItems().size() > 0) {

                        // size − 1 drops the leading icon entry, and the quotient as text shows
                        // whether the fetched count is a whole number of pages. E.g. 21 items →
                        // 20/20 → "1.0" → fraction 0 → page 2 loads; 31 items → 30/20 → "1.5" →
                        // fraction 5, so nothing loads.
                        pageCursor = "" + ((float) (((LogoListAdapter) recyclerView.getAdapter()).getItems().size() - 1) / pageSize);
                        String[] pager = pageCursor.split("\\.");

                        if (pager.length > 0) {
                            int fraction = Integer.parseInt(pager[1]);

                            if (fraction == 0) {
                                // Passes the adapter's own item list, so the new page is appended
                                // in place; every fully visible end while the count is a page
                                // multiple starts another task.
                                if (ImageHelper.isNetworkConnected(ChangedHomeActivity.this))
                                    new LoadMoreTask(categoryNames.get(tag), ((LogoListAdapter) recyclerView.getAdapter()), Integer.parseInt(pager[0]) + 1, ((LogoListAdapter) recyclerView.getAdapter()).getItems()).execute(new String[0]);
                            }
                        }
                    }
                }
            }
        });

        row.setTag(position);
        row.addView(view);
        tableLayout.addView(row, position, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        // Rows up to 17 never chain. The increment reuses position as the next index; after the
        // last row (53) it becomes 54, equal to the name count, which is how the mode "1" check
        // below recognises the end.
        if (position > 17) {
            position++;
            if (categoryNames.size() > position) {
                new LoadCategoryTask(categoryNames.get(position), 1, position).execute(new String[0]);
            }
        }

        // In mode "1" the banner is hidden as each row arrives; in other modes the first arriving
        // row hides the spinner.
        if (launchMode.equalsIgnoreCase("1")) {
            if (position == categoryNames.size()) {
                revealPickTable();
            }
            adview.setVisibility(View.GONE);
            tableLayout.postInvalidate();
        } else {
            findViewById(R.id.progress).setVisibility(View.GONE);
        }
    }

    // Mode "1" shows its table once the categories are in: the first 18 rows go, the spinner
    // hides and the table shows.
    private void revealPickTable() {
        // Removing index 0 eighteen times deletes rows 0–17, leaving the rows for categories
        // 18–53; it needs at least 18 rows in the table.
        for (int i = 0; i < 18; i++) {
            tableLayout.removeViewAt(0);
        }
        findViewById(R.id.progress).setVisibility(View.GONE);
        tableLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Five named colors, then a grid: red from 255 down to 15 in steps of 30 (9 values), blue
     * 5–245 in steps of 60 (5), green 5–255 in steps of 50 (6), so 5 + 9·5·6 = 275 colors.
     * Color.rgb takes red, green, blue, so k is green and j blue.
     */
    private void loadColors() {
        colors = new ArrayList<>();
        colors.add(Color.parseColor("#000000"));
        colors.add(Color.parseColor("#ffffff"));
        colors.add(Color.parseColor("#A9A9A9"));
        colors.add(Color.parseColor("#808080"));
        colors.add(Color.parseColor("#A52A2A"));
        for (int i = 255; i >= 0; i -= 30) {
            for (int j = 5; j <= 255; j += 60) {
                for (int k = 5; k <= 255; k += 50) {
                    int color = Color.rgb(i, k, j);
                    colors.add(color);
                }
            }
        }
    }

    /**
     * Clears then refills with texture_1 through texture_N, so a repeated call does not duplicate
     * entries; a null list is left untouched.
     */
    private void loadTextures(int totalTextures) {
        int textureId;
        if (textureIds != null) {
            textureIds.clear();
            for (int i = 1; i <= totalTextures; i++) {
                textureId = getResources().getIdentifier("texture_" + i, getResources().getString(R.string.drawable), getPackageName());
                textureIds.add(textureId);
            }
        }
    }

    /**
     * Same pattern as loadTextures for water_color_1 through water_color_N.
     */
    private void loadWaterColors(int totalWaterColors) {
        int waterColorId;
        if (waterColorIds != null) {
            waterColorIds.clear();
            for (int i = 1; i <= totalWaterColors; i++) {
                waterColorId = getResources().getIdentifier("water_color_" + i, getResources().getString(R.string.drawable), getPackageName());
                waterColorIds.add(waterColorId);
            }
        }
    }

    /**
     * Same pattern as loadTextures for blur_1 through blur_N.
     */
    private void loadBlurs(int totalBlurs) {
        int blurId;
        if (blurIds != null) {
            blurIds.clear();
            for (int i = 1; i <= totalBlurs; i++) {
                blurId = getResources().getIdentifier("blur_" + i, getResources().getString(R.string.drawable), getPackageName());
                blurIds.add(blurId);
            }
        }
    }

    /**
     * Decodes each saved Base64 string into a Bitmap in creationBitmaps and rebuilds row 17 from
     * them. row is only compared with 17, to decide whether the success toast appears.
     */
    private void loadMyCreations(int row) {
        if (tableLayout != null) {
            byte[] bytes;

            if (savedCreations != null && savedCreations.size() > 0) {
                savedCreations.clear();
            }

            // The store's result replaces the list object; the clear above only emptied the
            // previous one.
            savedCreations = FavoritesStore.getInstance().loadList(this);

            if (savedCreations != null && savedCreations.size() > 0) {
                // creationBitmaps is cleared only when the store returned entries, so with none
                // saved it keeps what it held, and row 17 is still rebuilt if that is non-empty.
                if (creationBitmaps != null && creationBitmaps.size() > 0) {
                    creationBitmaps.clear();
                }
                for (int index = 0; index < savedCreations.size(); index++) {
                    bytes = Base64.decode(savedCreations.get(index), Base64.DEFAULT);
                    creationBitmaps.add(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                }
            }

            if (creationBitmaps != null && creationBitmaps.size() > 0) {
                // Removes the row at index 17 so addCategoryRow can insert the replacement at the
                // same index, keeping every later row's index equal to its category.
                tableLayout.removeViewAt(17);
                addCategoryRow(savedCreations, 17);
                if (row == 17) {
                    ImageHelper.showToast(this, "Successfully added in My Creations").show();
                }
            }
        }
    }

    /**
     * The request goes out only when neither permission is granted; if one of the two is already
     * granted, nothing is asked.
     */
    private void requestStoragePermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
        }
    }

    /**
     * Stops both fade loops and the latest pulse while the screen is hidden; onResume starts them
     * again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (redCircleTimer != null) {
            redCircleTimer.cancel();
        }
        if (cameraIconTimer != null) {
            cameraIconTimer.cancel();
        }

        if (pulseAnimation != null) {
            pulseAnimation.cancel();
        }
    }

    /**
     * Cancels the timers so their threads stop posting to uiHandler, and removes the receiver
     * registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (redCircleTimer != null) {
            redCircleTimer.cancel();
        }
        if (cameraIconTimer != null) {
            cameraIconTimer.cancel();
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    /**
     * setAlphaAnimation and setAlpha cancel any running timer first, so the loops started during
     * initialize are replaced rather than doubled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setAlphaAnimation(redCircle);
        setAlpha(redCircleView);
        animate(redCircleView);

        RewardedAdHelper.getInstance().setup(this, getString(R.string.rewarded_ad_unit_id));
        // The shared counter reaches 0 here only when it was −1 before, and only then is product
        // 7's purchase flag copied into isDialogShowing. Product 6 is then set to true when
        // isLogoSaved holds, otherwise to isDialogShowing; setupAds, buildCategoryRows and
        // navigateNext all read product 6.
        ImageHelper.currentItemIndex++;
        if (ImageHelper.currentItemIndex == 0) {
            ImageHelper.isDialogShowing = PurchaseStore.getInstance(this).isPurchased(7);
        }
        Log.e("isPreviouslyPurchased", "" + ImageHelper.isDialogShowing);
        if (ImageHelper.isLogoSaved) {
            PurchaseStore.getInstance(this).setPurchased(6, true);
        } else {
            PurchaseStore.getInstance(this).setPurchased(6, ImageHelper.isDialogShowing);
        }
    }

    /**
     * A result for code 10 is not acted on. A result under any other code whose first permission
     * was denied, with no rationale to show, requests storage again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case permissionRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
                break;
            default:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        requestStoragePermissions();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads row 17 only when a screen started here returned OK with resultAction set to 1,
        // outside mode "1", whose table no longer holds row 17. Passing 17 makes loadMyCreations
        // show the success toast.
        if (requestCode == 100 && resultCode == RESULT_OK && resultAction == 1 && !launchMode.equalsIgnoreCase("1")) {
            loadMyCreations(17);
        }

        // Pass on the activity result to the helper for handling
        if (!InAppController.getInstance().getBillingProcessor().handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onProductPurchased(int productId) {
    }

    /**
     * Only a restore reported by Google sets the restore flag; onProductPurchased does nothing
     * with a purchase.
     */
    @Override
    public void onRestoreFinished(boolean restoreByGoogle) {
        if (restoreByGoogle) {
            PurchaseStore.getInstance(ChangedHomeActivity.this).setRestoreLogo(true);

        }
    }

    /**
     * Offline always opens pendingAction's screen directly. Online, product 5 skips the
     * interstitial and hides the banner; otherwise the third counted click goes through the
     * interstitial, reloads the banner and resets clickCount to 0, the only place it is reset,
     * while other clicks hide the banner and open the screen.
     */
    public void navigateNext() {
        if (ImageHelper.isNetworkConnected(this)) {
            if (PurchaseStore.getInstance(ChangedHomeActivity.this).isPurchased(6) || PurchaseStore.getInstance(this).isPurchased(5)) {
                if (PurchaseStore.getInstance(this).isPurchased(5)) {
                    adview.setVisibility(View.GONE);
                    openScreen(pendingAction);
                } else {
                    if (clickCount == 3) {
                        navigateWithAd();
                        setupAds();
                        clickCount = 0;
                    } else {
                        adview.setVisibility(View.GONE);
                        openScreen(pendingAction);
                    }
                }
            } else {
                if (clickCount == 3) {
                    navigateWithAd();
                    setupAds();
                    clickCount = 0;
                } else {
                    adview.setVisibility(View.GONE);
                    openScreen(pendingAction);
                }

            }
        } else {
            openScreen(pendingAction);
        }
    }

    public void navigateWithAd() {
        showInterstitial();
    }

    /**
     * Starts the screen for 1, 2 or 3 with request code 100, which onActivityResult matches; any
     * other value starts nothing.
     */
    private void openScreen(int index) {
        switch (index) {
            case 1:
                startActivityForResult(new Intent(this, ChangedSettingActivity.class), 100);
                overridePendingTransition(R.anim.slide_zoom_in, R.anim.zoom_exit);
                break;

            case 2:
                startActivityForResult(new Intent(this, InstagramActivity.class), 100);
                overridePendingTransition(R.anim.slide_zoom_in, R.anim.zoom_exit);
                break;

            case 3:
                startActivityForResult(new Intent(this, ProActivity.class), 100);
                overridePendingTransition(R.anim.slide_zoom_in, R.anim.zoom_exit);
                break;

        }
    }

    /**
     * When the interstitial is loaded it is shown, and the screen opens only after the ad is
     * closed, 20 ms later and after a new ad load starts. When it isn't loaded, the load is
     * retried and the screen opens at once.
     */
    private void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new InterstitialListener() {
                @Override
                public void onAdClosed() { // The ad is dismissed
                    super.onAdClosed();
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadAdRequest();
                            openScreen(pendingAction);
                        }
                    }, 20);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) { // The ad has failed to load
                    super.onAdFailedToLoad(errorCode);
                    // A failed load only retries loading; no screen is opened from this callback.
                    loadAdRequest();
                }
            });
        } else {
            loadAdRequest();
            openScreen(pendingAction);
        }
    }

    /**
     * Builds a fresh request and reloads it into the same InterstitialAd object.
     */
    private void loadAdRequest() {
        adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Fetches one category on a background thread and replaces its placeholder row. Results pass
     * through the categoryData and errorMessage fields; fetchCategory always returns null. Every
     * call passes 1 as page, the first page of the category.
     */
    class LoadCategoryTask extends AsyncTask {
        /**
         * Scratch state for one run; category and page pick what searchByCategory fetches, and
         * rowIndex is the table index the result replaces.
         */
        private JSONObject json;
        private PixabayClient api;
        private String response = "", category = "", errorMessage = "";
        private int page, rowIndex;

        LoadCategoryTask(String category, int page, int index) {
            this.category = category;
            this.page = page;
            this.rowIndex = index;
        }

        protected String fetchCategory(String... params) {
            try {
                // categoryData is the activity field, reset first so a failed or empty fetch
                // leaves null and showCategory does not re-add the previous category's data.
                categoryData = null;
                api = new PixabayClient();
                // Called on the background thread; a response rejected by
                // ImageHelper.isValidString leaves categoryData null and sets the error text.
                response = api.searchByCategory(category, page);
                if (ImageHelper.isValidString(response)) {
                    json = new JSONObject(response);
                    if (json instanceof JSONObject) {
                        if (json.has("data")) {
                            // Each element of the "data" array is kept as its string form via
                            // optString.
                            JSONArray jsonArray = json.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                categoryData = new ArrayList<>();
                                for (int index = 0; index < jsonArray.length(); index++) {
                                    categoryData.add(jsonArray.optString(index));
                                }
                            } else {
                                errorMessage = "No Data Found.";
                            }
                        } else {
                            // Without a "data" key, the response's "message" becomes the error
                            // text when present.
                            if (json.has("message")) {
                                errorMessage = json.optString("message");
                            } else {
                                errorMessage = "No Data Found.";
                            }
                        }
                    } else {
                        errorMessage = "No Data Found.";
                    }
                } else {
                    errorMessage = "No Data Found.";
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = "No Data Found.";
            }
            return null;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // execute(new String[0]) passes that String[] itself as the varargs array, so the cast
            // holds; the values are never read.
            return fetchCategory((String[]) params);
        }

        @Override
        protected void onPostExecute(Object data) {
            // fetchCategory always returns null, so data is null here and the result comes from
            // categoryData.
            showCategory((String) data);
        }

        protected void showCategory(String data) {
            super.onPostExecute(data);
            try {
                // A non-empty result replaces the row at rowIndex, and addCategoryRow then starts
                // the next index.
                if (categoryData != null && categoryData.size() > 0) {
                    tableLayout.removeViewAt(rowIndex);
                    addCategoryRow(categoryData, rowIndex);
                } else {
                    // On an empty result the existing row stays and the chain moves straight to
                    // the next index; after the last index the chain ends.
                    if (categoryNames.size() > (rowIndex + 1)) {
                        new LoadCategoryTask(categoryNames.get(rowIndex + 1), 1, (rowIndex + 1)).execute(new String[0]);
                    } else if (launchMode.equalsIgnoreCase("1")) {
                        // The last category came back empty: the table is revealed as
                        // addCategoryRow does after the last row.
                        revealPickTable();
                    }
                }

            } catch (Exception e) {
                // errorMessage is shown only when replacing the row throws; an empty or failed
                // fetch on its own shows nothing.
                Toast.makeText(ChangedHomeActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches one more page of a category and appends its strings to items, the same list the
     * row's adapter holds, then passes that list back to the adapter with setItems(items, 2).
     * Unlike LoadCategoryTask it writes no activity field.
     */
    class LoadMoreTask extends AsyncTask {
        private JSONObject json;
        private PixabayClient api;
        private String response = "", category = "", errorMessage = "";
        private int page;
        private ArrayList<String> items;
        private LogoListAdapter adapter;

        /**
         * page is the next page number worked out by the scroll listener, e.g. 2 after 20 fetched
         * items.
         */
        LoadMoreTask(String category, LogoListAdapter adapter, int page, ArrayList<String> items) {
            this.adapter = adapter;
            this.category = category;
            this.page = page;
            this.items = items;
        }

        protected String fetchPage(String... params) {
            try {
                api = new PixabayClient();
                response = api.searchByCategory(category, page);
                if (ImageHelper.isValidString(response)) {
                    json = new JSONObject(response);
                    if (json instanceof JSONObject) {
                        if (json.has("data")) {
                            JSONArray jsonArray = json.getJSONArray("data");
                            if (jsonArray.length() > 0) {

                                for (int index = 0; index < jsonArray.length(); index++) {
                                    // Appends on the background thread directly into the adapter's
                                    // list; setItems is called later on the UI thread in
                                    // appendResults.
                                    items.add(jsonArray.optString(index));
                                }
                            } else {
                                errorMessage = "No Data Found.";
                            }
                        } else {
                            if (json.has("message")) {
                                errorMessage = json.optString("message");
                            } else {
                                errorMessage = "No Data Found.";
                            }
                        }
                    } else {
                        errorMessage = "No Data Found.";
                    }
                } else {
                    errorMessage = "No Data Found.";
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = "No Data Found.";
            }
            return null;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchPage((String[]) params);
        }

        @Override
        protected void onPostExecute(Object data) {
            appendResults((String) data);
        }

        protected void appendResults(String data) {
            super.onPostExecute(data);
            try {
                // items held at least the icon entry when the task was created, so setItems runs
                // even when the fetch added nothing.
                if (items != null && items.size() > 0) {
                    adapter.setItems(items, 2);
                }

            } catch (Exception e) {
                // As in LoadCategoryTask, the error text appears only when updating the adapter
                // throws.
                Toast.makeText(ChangedHomeActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }

}
