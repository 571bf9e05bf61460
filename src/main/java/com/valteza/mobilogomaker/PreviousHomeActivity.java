/*
 * Home screen that shows a grid of images from one of four sources and opens the editor for the
 * tapped item. A popup menu switches the source: bundled logo drawables, saved creations decoded
 * from Base64 strings, paged Pixabay search results, or device gallery paths. listMode records the
 * current source and decides which extras the item click sends to LogoMakerActivity. Typed search
 * text is debounced through a Handler, and SearchTask appends result URLs to imagePaths on a
 * worker thread, then creates or refreshes the adapter; scrolling to the grid's end fetches the
 * next page. onCreate also fills the public static palette, texture and blur lists, and the ad
 * banner is shown or hidden from purchase state.
 */
package com.valteza.mobilogomaker;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import unnamed.AdRequest;
import com.google.android.gms.ads.AdView;
import com.valteza.mobilogomaker.adapters.ImageAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.PurchaseStore;
import unnamed.OptionItem;
import unnamed.OptionPopup;
import unnamed.ImageHelper;
import unnamed.FavoritesStore;
import unnamed.PixabayClient;

public class PreviousHomeActivity extends FragmentActivity implements TextWatcher{

    /**
     * Visible-end position at which the last end-of-grid check ran; onScroll fires many times at
     * the same end, and this makes it act once per new end.
     */
    private int lastScrollEnd;
    /**
     * Each mode equals the popup action that selects it (action 2 reaches modeBase64 through
     * loadBase64Images); they are case labels in the item click switch, so they must stay
     * compile-time constants.
     */
    private final int modeLogos= 1;
    private final int modeBase64= 2;
    private final int modeSearch = 3;
    private final int modeGallery = 4;
    /**
     * Set by the first touch on the grid and not reset here; until then onScroll does no paging,
     * so the layout pass that first fills the grid cannot request page 2.
     */
    private boolean userTouched;
    private Handler handler;
    /**
     * Ids of logo_1 through logo_110 in order, so grid position p maps to logo_(p+1).
     */
    private ArrayList<Integer> logoIds; //mode Logo
    /**
     * Shared by gallery and search modes; in search mode SearchTask appends to whatever list this
     * field holds when it runs.
     */
    private ArrayList<String> imagePaths;
    private ArrayList<String> base64Images;
    public int listMode = modeLogos;
    /**
     * Set to 4 only when a gallery item is opened; other modes leave the previous value.
     */
    public static int selectedSource;
    /**
     * Set true when a saved creation is opened and not cleared in this class.
     */
    public static boolean fromBitmapList;
    private String storagePath;
    private ImageAdapter imageAdapter;
    /**
     * Decoded saved creations; index k is opened with saveIdKey k + 1.
     */
    public static ArrayList<Bitmap> bitmapList;
    /**
     * Cleared to 0 before the editor opens; onActivityResult rebuilds the logo grid only if it
     * reads 2 on return.
     */
    public static int pendingAction;
    private OptionPopup optionMenu;
    /**
     * Matched in onRequestPermissionsResult to recognise the storage request.
     */
    private final int permissionRequestCode = 10;
    /**
     * 1-based page number of the current search; onScroll increments it.
     */
    private int searchPage = 1;
    /**
     * Null until text is typed; SearchTask.onPreExecute shows its dialog only while this is null
     * or empty.
     */
    private String searchQuery;
    @BindView(R.id.b_inpic_setting)
    ImageView settingIcon;
    @BindView(R.id.iv_logo)
    ImageView logo;
    @BindView(R.id.tv_choose_style)
    TextView chooseStyleText;
    @BindView(R.id.iv_arrow)
    ImageView arrowImg;
    @BindView(R.id.ll_option_menu)
    LinearLayout optionLayout;
    @BindView(R.id.gv_images_list)
    GridView imagesGrid;
    @BindView(R.id.rl_home_main)
    RelativeLayout activityHomeParent;
    @BindView(R.id.rl_down_pick_alpha_lay)
    RelativeLayout alphaLay;
    @BindView(R.id.tv_option_text)
    TextView optionText;
    @BindView(R.id.et_search)
    EditText seachEt;
    @BindView(R.id.ll_search_lay)
    LinearLayout searchLay;
    @BindView(R.id.ad_view) AdView adview;
    public static ArrayList<Integer> colorPalette, textureIds, blurIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_home);

        // Fills the @BindView fields; setupViews dereferences them, so it must come after this.
        ButterKnife.bind(this);

        // The lists are created before the loaders because both loaders skip filling when their
        // list is null.
        textureIds = new ArrayList<>();
        blurIds = new ArrayList<>();
        initColorPalette();
        // Looks up texture_1..texture_22 and blur_1..blur_36 by name.
        loadTextureIds(22);
        loadBlurIds(36);
        setupViews();
    }

    /**
     * Starts the screen in logo mode: hides the dim and search layers, wires the menu, grid,
     * scroll and text listeners, and decides the banner.
     */
    public void setupViews() {
        alphaLay.setVisibility(View.GONE);
        searchLay.setVisibility(View.GONE);
        base64Images = new ArrayList<>();
        bitmapList = new ArrayList<>();
        imagePaths = new ArrayList<>();
        handler = new Handler();

        chooseStyleText.setTypeface(ImageHelper.loadAnitaFont(this));
        optionText.setTypeface(ImageHelper.loadAnitaFont(this));
        seachEt.setTypeface(ImageHelper.loadArialFont(this));
        // Up to Lollipop the first gallery path is read directly; on later releases the runtime
        // request is made and storagePath is filled in onRequestPermissionsResult.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            if(ImageHelper.getGalleryImagePaths(this).size() > 0) {
                storagePath = ImageHelper.getGalleryImagePaths(this).get(0)
                        .toString().trim();
            }
        }else {
            requestStoragePermissions();
        }

        OptionItem galleryOption = new OptionItem(4, getResources().getString(R.string
                .option_gallery_text), getResources().getDrawable(R.mipmap.ic_device_gallery));
        OptionItem full_logo = new OptionItem(2, getResources().getString(R.string
                .option_logo_text), getResources().getDrawable(R.drawable.ic_world));
        OptionItem watchOption = new OptionItem(1, getResources().getString(R.string
                .option_watch_text), getResources().getDrawable(R.drawable.ic_watch));
        OptionItem searchOption = new OptionItem(3, getResources().getString(R.string
                .option_search_text), getResources().getDrawable(R.drawable.ic_search));

        optionMenu = new OptionPopup(this, 1);
        optionMenu.addItem(watchOption);
        optionMenu.addItem(full_logo);
        optionMenu.addItem(searchOption);
        optionMenu.addItem(galleryOption);

        // Returning false leaves the event to the GridView for scrolling and clicks; the listener
        // only records that the user has interacted.
        imagesGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                userTouched = true;
                return false;
            }
        });

        logoIds = new ArrayList<>();
        // getIdentifier returns 0 for a name with no drawable, so a missing logo leaves 0 in that
        // slot instead of failing.
        for(int i = 1; i <= 110; i++) {
            logoIds.add(getResources().getIdentifier("logo_"+i, getResources()
                    .getString(R.string.drawable), getPackageName()));

        }

        imagesGrid.setAdapter(new ImageAdapter(this, logoIds, 1));
        optionMenu.setOnOptionSelectListener(new OptionPopup.OptionSelectListener() {
            @Override
            public void onOptionSelected(OptionPopup popup, int pos, int action) {
                optionMenu.selectItem(pos);
                arrowImg.setRotation(arrowImg.getRotation()+180);
                alphaLay.setVisibility(View.GONE);
                // Rebuilds the id list and a fresh adapter instead of reusing the previous one.
                if(action == 1) {
                    listMode = modeLogos;
                    searchLay.setVisibility(View.GONE);
                    optionText.setText(getResources().getString(R.string.option_watch_text));
                    logoIds = new ArrayList<>();
                    for(int i = 1; i <= 110; i++) {
                        logoIds.add(getResources().getIdentifier("logo_"+i, getResources()
                                .getString(R.string.drawable),
                                getPackageName()));
                    }
                    imageAdapter = new ImageAdapter(PreviousHomeActivity.this, logoIds, 1);
                    imagesGrid.setAdapter(imageAdapter);
                }
                if(action == 2) {
                    // Sets listMode itself; with no saved creations it falls back to modeLogos
                    // without changing the grid or label.
                    loadBase64Images();
                } else if(action == 3) {
                    // Clearing imageAdapter makes the first result create a new search adapter
                    // rather than update the previous mode's one; the first fetch runs with an
                    // empty query.
                    listMode = modeSearch;
                    searchLay.setVisibility(View.VISIBLE);
                    imagesGrid.setAdapter(null);
                    imageAdapter = null;
                    imagePaths = new ArrayList<>();
                    searchPage = 1;
                    optionText.setText(getResources().getString(R.string.option_search_text));
                    if(ImageHelper.isNetworkConnected(PreviousHomeActivity.this)) {
                        SearchTask searchTask = new SearchTask("", searchPage);
                        searchTask.execute();
                    }else {
                        ImageHelper.createAlertDialog(PreviousHomeActivity.this, getResources()
                                .getString(R.string.network_problem), getResources()
                                .getString(R.string.no_network)).show();
                    }
                } else if (action == 4) {
                    listMode = modeGallery;
                    searchLay.setVisibility(View.GONE);
                    optionText.setText(getResources().getString(R.string.option_gallery_text));
                    imagePaths = new ArrayList<>();
                    // Gallery clicks index into this same list, so position p opens the p-th path.
                    imagePaths = ImageHelper.getGalleryImagePaths(PreviousHomeActivity.this);
                    imageAdapter = new ImageAdapter(PreviousHomeActivity.this, imagePaths, "2");
                    imagesGrid.setAdapter(imageAdapter);
                }
            }
        });
        imagesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Locked items open the settings screen unless a purchase unlocks them
                if(PurchaseStore.getInstance(PreviousHomeActivity.this).isPurchased(6) || PurchaseStore.getInstance(PreviousHomeActivity.this).isPurchased(4) || view.findViewById(R.id.image_pro).getVisibility() != View.VISIBLE) {
                    // Reached when purchase 6 or 4 is owned or the cell's pro badge is hidden;
                    // pendingAction is cleared so a stale 2 from an earlier round does not make
                    // onActivityResult rebuild the logo grid.
                    pendingAction = 0;
                    ImageHelper.fontIndex = 1;
                    Intent logoIntent = new Intent(PreviousHomeActivity.this, LogoMakerActivity.class);
                    // Every branch sends listMode under idKey; logos send the drawable id as a
                    // string, gallery and search send the path or URL, both under
                    // currentImageName, and saved creations send a number under saveIdKey; the
                    // size checks skip the launch when position is past the list's end.
                    switch (listMode) {
                        case modeLogos:
                            if(logoIds.size() > position) {
                                logoIntent.putExtra(ImageHelper.currentImageName, String.valueOf(logoIds.get(position)));
                                logoIntent.putExtra(ImageHelper.idKey, listMode);
                                startActivityForResult(logoIntent, 100);
                            }
                            break;

                        case modeGallery:
                            selectedSource = 4;
                            if(imagePaths.size() > position) {
                                logoIntent.putExtra(ImageHelper.currentImageName, imagePaths.get(position));
                                logoIntent.putExtra(ImageHelper.idKey, listMode);
                                startActivityForResult(logoIntent, 100);
                            }
                            break;

                        case modeSearch:
                            if(imagePaths.size() > position) {
                                logoIntent.putExtra(ImageHelper.currentImageName, imagePaths.get(position));
                                logoIntent.putExtra(ImageHelper.idKey, listMode);
                                startActivityForResult(logoIntent, 100);
                            }
                            break;

                        // Reached for modeBase64. The loop starts the editor at most once, and
                        // only when position is below bitmapList.size(); the extra is the
                        // creation's project number, its index + 1 (its card's position at home).
                        default:
                            fromBitmapList = true;
                            if(bitmapList != null && bitmapList.size() > 0) {
                                for (int k = 0; k < bitmapList.size(); k++) {
                                    if(k == position) {
                                        logoIntent.putExtra(ImageHelper.saveIdKey, k + 1);
                                        logoIntent.putExtra(ImageHelper.idKey, listMode);
                                        startActivityForResult(logoIntent, 100);
                                    }
                                }
                            }
                            break;
                    }}else {
                    // Locked item: settings opens with the same positionKey "1" that the settings
                    // icon sends.
                    Intent intent = new Intent(PreviousHomeActivity.this, SettingActivity.class);
                    intent.putExtra(ImageHelper.positionKey, "1");
                    startActivityForResult(intent, 100);
                }
            }
        });

        optionMenu.setOnDismissListener(new OptionPopup.DismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the arrow rotation and dim layer set when the menu was opened.
                arrowImg.setRotation(arrowImg.getRotation()+180);
                alphaLay.setVisibility(View.GONE);
            }
        });
        imagesGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads the next search page once the end of the grid is reached
                if(firstVisibleItem+visibleItemCount==totalItemCount)
                if(lastScrollEnd != visibleItemCount+firstVisibleItem) {
                    // Example: 20 items with 12 visible from index 8 gives 20; further callbacks
                    // at 20 are ignored until a new page grows the total. The offline alert fires
                    // on reaching an end in any mode, while paging happens only in search mode
                    // after a user touch.
                    lastScrollEnd = visibleItemCount + firstVisibleItem;
                    if(ImageHelper.isNetworkConnected(PreviousHomeActivity.this)) {
                        if(userTouched && listMode == modeSearch) {
                            searchPage++;
                            // Pages use searchQuery, the last typed text or null if none was
                            // typed, not the empty query of the first search page.
                            SearchTask searchTask = new SearchTask(searchQuery, searchPage);
                            searchTask.execute();
                        }
                    } else {
                        ImageHelper.createAlertDialog(PreviousHomeActivity.this, getResources().getString(R.string.network_problem), "OK").show();
                    }
                }

            }
        });
        // The activity is its own TextWatcher; only onTextChanged does work.
        seachEt.addTextChangedListener(this);

        // Trace: neither 6 nor 5 owned shows the ad; 6 owned without 5 reaches the else branch and
        // shows it again; only owning 5 hides the banner.
        if(!PurchaseStore.getInstance(this).isPurchased(6) && !PurchaseStore.getInstance(this).isPurchased(5)) {
            showAd();
        }else {
            if(!PurchaseStore.getInstance(PreviousHomeActivity.this).isPurchased(5)) {
                showAd();
            } else {
                adview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes the banner visible and issues a new ad request on every call.
     */
    private void showAd() {
        adview.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);
    }

    @OnClick({R.id.b_inpic_setting, R.id.ll_option_menu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_option_menu:
                arrowImg.setRotation(arrowImg.getRotation()+180);
                optionMenu.show(optionLayout);
                optionMenu.setAnimationStyle(4);
                alphaLay.setVisibility(View.VISIBLE);
                break;
            case R.id.b_inpic_setting:
                Intent intent = new Intent(this, SettingActivity.class);
                intent.putExtra(ImageHelper.positionKey, "1");
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Each change cancels the pending search and reschedules it 2000 ms later, so only the
        // text present after a 2-second pause is searched; typing "car" quickly posts one search
        // after the final letter. Clearing the text to empty schedules nothing and leaves the old
        // results shown.
        if(ImageHelper.isNetworkConnected(PreviousHomeActivity.this)) {
            if(charSequence.toString() != null && charSequence.toString().length() > 0) {
                searchQuery = charSequence.toString();
                // A new query restarts paging at page 1 with no results yet; the scroll handler
                // increments searchPage from here.
                searchPage = 1;
                // Replaced, not cleared; the next SearchTask appends to this new list and hands it
                // to the grid.
                imagePaths = new ArrayList<>();
                if(handler != null) {
                    handler.removeCallbacks(searchRunnable);
                }
                handler.postDelayed(searchRunnable, 2000);
            }
        }else {
            ImageHelper.createAlertDialog(PreviousHomeActivity.this, getResources().getString(R.string.network_problem), getResources().getString(R.string.no_network)).show();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Reads searchQuery and searchPage when it runs, not when posted, so the latest text is used.
     */
    Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            SearchTask task = new SearchTask(searchQuery, searchPage);
            task.execute();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                if(listMode == modeLogos && pendingAction == 2) {
                    imageAdapter = new ImageAdapter(PreviousHomeActivity.this, logoIds, 1);
                    imagesGrid.setAdapter(imageAdapter);
                    if (!PurchaseStore.getInstance(this).isPurchased(6) && !PurchaseStore.getInstance(this).isPurchased(5)) {
                        showAd();
                    } else {
                        if(!PurchaseStore.getInstance(PreviousHomeActivity.this).isPurchased(5)) {
                            showAd();
                        } else {
                            adview.setVisibility(View.GONE);
                        }
                    }
                } else if(listMode ==  modeBase64) {
                    loadBase64Images();
                }
            }
        }
    }

    /**
     * Loads the saved Base64 strings from FavoritesStore, decodes each into the shared static
     * bitmapList in store order, and shows them, so grid position k matches saveIdKey k + 1.
     */
    private void loadBase64Images() {
        listMode = modeBase64;
        searchLay.setVisibility(View.GONE);
        if(base64Images != null && base64Images.size() > 0) {
            base64Images.clear();
        }
        base64Images = FavoritesStore.getInstance().loadList(PreviousHomeActivity.this);
        if(base64Images != null && base64Images.size() > 0) {
            if(bitmapList != null && bitmapList.size() > 0) {
                bitmapList.clear();
            }
            for(int i = 0; i < base64Images.size(); i++) {
                byte[] imageBytes = Base64.decode(base64Images.get(i), Base64.DEFAULT);
                // decodeByteArray yields null for bytes that are not an image, and that null is
                // still added, so indexes stay aligned with the store.
                bitmapList.add(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
            }
        }
        if(bitmapList != null && bitmapList.size() > 0){
            imageAdapter = new ImageAdapter(this, 4, bitmapList);
            imagesGrid.setAdapter(imageAdapter);
            optionText.setText(getResources().getString(R.string.option_logo_text));
        }else {
            // Nothing to show: the mode goes back to logos while the grid and label keep their
            // previous content.
            listMode = modeLogos;
        }
    }

    // Requests the storage permissions when neither of them is granted.
    private void requestStoragePermissions() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // The answer arrives in onRequestPermissionsResult under permissionRequestCode.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                            .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    permissionRequestCode);
        }
    }

    /**
     * Five fixed colours, then a generated grid in loop order: red 255, 225, ... 15 (9 values),
     * blue 5, 65, 125, 185, 245 (5 values), green 5, 55, ... 255 (6 values), giving 5 + 270 = 275
     * entries.
     */
    private void initColorPalette() {
        colorPalette = new ArrayList<>();
        colorPalette.add(Color.parseColor("#000000"));
        colorPalette.add(Color.parseColor("#ffffff"));
        colorPalette.add(Color.parseColor("#A9A9A9"));
        colorPalette.add(Color.parseColor("#808080"));
        colorPalette.add(Color.parseColor("#A52A2A"));

        for(int i = 255; i >= 0; i-=30) {
            for(int j = 5; j <= 255; j+=60) {
                for(int k = 5; k <= 255; k+=50) {
                    int rgb = Color.rgb(i, k, j);
                    colorPalette.add(rgb);
                }
            }
        }
    }

    /**
     * Rebuilds the list from texture_1 to texture_lastIndex, so index i holds texture_(i+1); names
     * with no drawable give 0.
     */
    private void loadTextureIds(int lastIndex) {
        if(textureIds != null) {
            textureIds.clear();
            for (int i = 1; i <= lastIndex; i++) {
                textureIds.add(getResources().getIdentifier("texture_" + i,
                        getResources().getString(R.string.drawable), getPackageName()));
            }
        }
    }

    /**
     * Same scheme as loadTextureIds for blur_1 to blur_lastIndex.
     */
    private void loadBlurIds(int lastIndex) {
        if(blurIds != null) {
            blurIds.clear();
            for (int i = 1; i <= lastIndex; i++) {
                blurIds.add(getResources().getIdentifier("blur_" + i,
                        getResources().getString(R.string.drawable), getPackageName()));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only grantResults[0], the read permission in the requested order, is checked before
        // storagePath is set from the first gallery path.
        if (requestCode == permissionRequestCode) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && ImageHelper.getGalleryImagePaths(this).size() > 0) {
                storagePath = ImageHelper.getGalleryImagePaths(this).get(0)
                        .toString().trim();
            }
        } else if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_DENIED
                && !shouldShowRequestPermissionRationale(permissions[0])) {
            requestStoragePermissions();
        }
    }

    /**
     * Fetches one search page per instance: onPreExecute may show a dialog, doInBackground appends
     * each hit's "previewURL" to the activity's imagePaths, and onPostExecute shows the list.
     * status is "1" only when hits were found; empty, malformed or failed responses set "0" with a
     * message.
     */
    class SearchTask extends AsyncTask {
        PixabayClient searchApi;
        private JSONObject response;
        private String rawResponse= "";
        private String query = "";
        private String message = "";
        private String status = "";
        public ProgressDialog progressDialog;
        int page;

        SearchTask (String query, int page) {
            this.query = query;
            this.page = page;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // True only before any text has been typed, such as the empty-query fetch started from
            // the search option.
            if(searchQuery == null || searchQuery.length() == 0) {
                progressDialog = new ProgressDialog(PreviousHomeActivity.this);
                progressDialog.setMessage("Loading...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
        }
        @Override
        protected String doInBackground(Object[] objects) {
            // Runs on a worker thread; any exception from the client or the JSON parsing lands in
            // the catch and becomes status "0".
            try {
                searchApi = new PixabayClient();
                rawResponse = searchApi.searchImages(query, page);
                if(ImageHelper.isValidString(rawResponse)) {
                    response = new JSONObject(rawResponse);
                    if (response instanceof JSONObject) {
                        if (response.has("hits")) {
                            JSONArray dataArray = response.getJSONArray("hits");
                            if (dataArray.length() > 0) {
                                status = "1";
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataObject = dataArray.getJSONObject(i);
                                    // optString returns an empty string when a hit has no
                                    // "previewURL", and that empty entry is still added.
                                    imagePaths.add(dataObject.optString("previewURL"));
                                }
                            } else {
                                status = "0";
                                message = "No Data Found.";
                            }
                        } else {
                            if(response.has("message")) {
                                status = "0";
                                message = response.optString("message");
                            }else {
                                status = "0";
                                message = "No Data Found.";
                            }
                        }
                    } else {
                        status = "0";
                        message = "No Data Found.";
                    }
                }else{
                    status = "0";
                    message = "No Data Found.";
                }
                System.out.println(rawResponse);
            }catch (Exception e) {
                e.printStackTrace();
                status = "0";
                message  = "No Data Found.";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            try {
                // The dialog exists only when onPreExecute created it.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // Results reach the grid through a new adapter when imageAdapter was cleared by the
            // search option, or through updatePaths on the existing one.
            if(status.equalsIgnoreCase("1") && imagePaths != null && imagePaths.size() > 0) {
                if(imageAdapter == null) {
                    imageAdapter = new ImageAdapter(PreviousHomeActivity.this, imagePaths, "3");
                    imagesGrid.setAdapter(imageAdapter);
                } else {
                    imageAdapter.updatePaths(imagePaths, 3);
                }
            }
        }
    }

}
