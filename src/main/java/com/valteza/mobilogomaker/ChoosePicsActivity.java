/*
 * Lets the user pick an image and returns it to the calling activity as a result. The grid starts
 * in featured mode with device gallery paths, loaded once storage access is held. The option popup
 * switches between featured and search modes, and a logos mode fills the grid with numbered
 * drawable resources. Search runs ImageSearchTask off the UI thread, appending result URLs to the
 * shared imagePaths list, and onScroll asks for the next page when the grid's end comes into view.
 * The mode field and the list behind the grid are switched together, because onItemClick uses mode
 * to decide which list to index.
 */
package com.valteza.mobilogomaker;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valteza.mobilogomaker.adapters.ImageAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ImageHelper;
import unnamed.OptionItem;
import unnamed.OptionPopup;
import unnamed.PixabayClient;

/**
 * The activity is its own listener for search text edits, grid scrolling, grid taps and popup
 * selections, so all of that state lives in the fields below.
 */
public class ChoosePicsActivity extends FragmentActivity implements TextWatcher,AbsListView.OnScrollListener,AdapterView.OnItemClickListener,OptionPopup.OptionSelectListener{
    @BindView(R.id.optionText)
    TextView optionText;
    @BindView(R.id.arrowImg)
    ImageView arrowImg;
    @BindView(R.id.optionLayout)
    LinearLayout optionLayout;
    @BindView(R.id.search_lay)
    LinearLayout search_lay;

    @BindView(R.id.gridView)
    GridView imagesGrid;

    @BindView(R.id.clear)
     ImageView clearImg;
    @BindView(R.id.seach_et)
    EditText seach_et;
    /**
     * In featured mode this holds gallery paths, and in search mode it holds result URLs gathered
     * over every loaded page; search tasks append to it, so it is replaced with a new list
     * whenever a new search or mode starts.
     */
    private ArrayList<String> imagePaths;
    private ImageAdapter imageAdapter;
    private Handler handler;
    private OptionPopup optionPopup;
    /**
     * Resource ids for logos mode, indexed by grid position in onItemClick.
     */
    private ArrayList<Integer> logoIds;
    private final int permissionRequestCode=10;
    /**
     * These ids match the option ids given to the popup items, and the current one is sent back to
     * the caller under ImageHelper.idKey.
     */
    private final int modeLogos=1,modeFeatured=4,modeSearch=3;
    /**
     * Search result page to request next; reset to 1 for each new search and raised by onScroll.
     */
    private int mode,page=1;
    /**
     * This query is used if search mode is picked before anything is typed; onTextChanged
     * overwrites it with the trimmed field text.
     */
    private String searchQuery="car";
    /**
     * Item count at which the last page load fired, so repeated onScroll callbacks at the same end
     * do not request a page again.
     */
    private int lastScrollEnd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Title removal has to come before setContentView, because requestWindowFeature throws
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_picker);
        // Binding after setContentView fills the @BindView fields, which setupViews uses at once.
        ButterKnife.bind(this);
        setupViews();

    }
    private void setupViews()
    {
        handler=new Handler();
        // The popup gets only the featured and search items; their ids arrive in onOptionSelected
        // as option.
        optionPopup=new OptionPopup(this,1);
        OptionItem featuredItem=new OptionItem(modeFeatured,getResources().getString(R.string.featured),getResources().getDrawable(R.mipmap.ic_action_danger_red));
        OptionItem searchItem=new OptionItem(modeSearch,getResources().getString(R.string.search),getResources().getDrawable(R.drawable.icon_loupe_1));
        optionPopup.addItem(featuredItem);
        optionPopup.addItem(searchItem);

        imagePaths=new ArrayList<>();
        // Up to Lollipop the gallery is read directly; later versions go through the runtime
        // permission check first, which may move loading into onRequestPermissionsResult.
        if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.LOLLIPOP)
        {
            // The default empty list is kept unless the gallery query returns at least one path.
            if(ImageHelper.getGalleryImagePaths(ChoosePicsActivity.this).size()>0)
                imagePaths= ImageHelper.getGalleryImagePaths(ChoosePicsActivity.this);
        }
        else
            requestPermissionsAndLoad();
        mode=modeFeatured;
        optionText.setText(getResources().getString(R.string.featured));
        // An empty gallery gets no adapter, leaving the grid blank.
        if(imagePaths!=null&&imagePaths.size()>0)
            imagesGrid.setAdapter(new ImageAdapter(ChoosePicsActivity.this,imagePaths,"2"));

        optionPopup.setOnOptionSelectListener(this);
        imagesGrid.setOnItemClickListener(this);
        optionText.setTypeface(ImageHelper.loadAnitaFont(this));
        // Dismissing the popup turns the arrow by another 180 degrees.
        optionPopup.setOnDismissListener(new OptionPopup.DismissListener() {
            @Override
            public void onDismiss() {
                arrowImg.setRotation(arrowImg.getRotation()+180);
            }
        });
        imagesGrid.setOnScrollListener(this);
        seach_et.addTextChangedListener(this);
        seach_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done starts a fresh search from page 1 with the current query, the same
                // way choosing search in the popup does.
                if(actionId==EditorInfo.IME_ACTION_DONE)
                {
                    // searchQuery holds trimmed text, so a query of only spaces starts no search.
                    if(searchQuery.length()>0)
                    {
                        page=1;
                        mode=modeSearch;
                        imagePaths=new ArrayList<String>();
                        // Clearing the adapter and imageAdapter makes
                        // ImageSearchTask.onPostExecute build a new adapter instead of updating
                        // the old one.
                        imagesGrid.setAdapter(null);
                        imageAdapter=null;
                        if(ImageHelper.isNetworkConnected(ChoosePicsActivity.this))
                            new ImageSearchTask(searchQuery,page).execute();
                        else
                            ImageHelper.createAlertDialog(ChoosePicsActivity.this,getResources().getString(R.string.nointernet),getResources().getString(R.string.ok)).show();
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default Done
                // handling still runs.
                return false;
            }
        });

    }
    /**
     * Both bound views share this handler, and the view id picks the action.
     */
    @OnClick({R.id.optionText,R.id.clear})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.optionText:
                arrowImg.setRotation(arrowImg.getRotation()+180);
                // The popup opens anchored at optionLayout with its first item selected.
                optionPopup.show(optionLayout);
                optionPopup.selectItem(0);
                break;
            case R.id.clear:
                // The clear icon closes the picker without setting a result and uses the same exit
                // animation as back.
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.push_down);
                break;
        }
    }
    @Override
    public void onOptionSelected(OptionPopup popup,int position, int option)
    {
        // Every selection turns the arrow 180 degrees.
        arrowImg.setRotation(arrowImg.getRotation()+180);
        switch (option)
        {
            case modeLogos:
                mode=modeLogos;
                optionText.setText(getResources().getString(R.string.logos));
                logoIds=new ArrayList<Integer>();
                // Builds ids for drawables logo_1 through logo_110 by name. getIdentifier returns
                // 0 for a name that does not exist, and that 0 is added as well, so position i
                // always holds the entry for logo_(i+1).
                for (int i=1;i<=110;i++)
                {
                    int id=getResources().getIdentifier("logo_"+i,getResources().getString(R.string.drawable),getPackageName());
                    logoIds.add(id);
                }
                imagesGrid.setAdapter(new ImageAdapter(ChoosePicsActivity.this,logoIds, 1));
                break;
            case modeSearch:
                // Like the Done path, the search starts at page 1 with no adapter, so
                // onPostExecute builds a fresh one for the emptied grid.
                page=1;
                imagePaths=new ArrayList<>();
                mode=modeSearch;
                // The search field is visible only in search mode and is hidden again when
                // featured mode is chosen.
                search_lay.setVisibility(View.VISIBLE);
                imagesGrid.setAdapter(null);
                imageAdapter=null;
                optionText.setText(getResources().getString(R.string.search));
                if(ImageHelper.isNetworkConnected(this))
                    new ImageSearchTask(searchQuery,page).execute();
                else
                    ImageHelper.createAlertDialog(ChoosePicsActivity.this,getResources().getString(R.string.nointernet),getResources().getString(R.string.ok)).show();
                break;
            // Featured mode reloads gallery paths every time it is chosen; a null or empty result
            // leaves the grid without an adapter.
            case modeFeatured:
                mode=modeFeatured;
                search_lay.setVisibility(View.GONE);
                imagesGrid.setAdapter(null);
                optionText.setText(getResources().getString(R.string.featured));
                imagePaths=new ArrayList<>();
                imagePaths= ImageHelper.getGalleryImagePaths(ChoosePicsActivity.this);
                if(imagePaths!=null&&imagePaths.size()>0)
                    imagesGrid.setAdapter(new ImageAdapter(ChoosePicsActivity.this, imagePaths,"2"));
                break;
        }
    }

    /**
     * Back closes the picker without setting a result.
     */
    @Override
    public void onBackPressed()
    {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.push_down);
    }
    /**
     * Loads gallery paths into the grid when storage access is held; otherwise it asks for read
     * and write access and returns, and loading then waits for onRequestPermissionsResult.
     */
    private void requestPermissionsAndLoad()
    {
        // The request is made only when neither permission is granted; if either one is granted,
        // the gallery is read directly.
        if (ContextCompat.checkSelfPermission(ChoosePicsActivity.this,Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                &&ContextCompat.checkSelfPermission(ChoosePicsActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(ChoosePicsActivity.this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
            return;
        }
        else
        {
            if(ImageHelper.getGalleryImagePaths(ChoosePicsActivity.this).size()>0)
                imagePaths= ImageHelper.getGalleryImagePaths(ChoosePicsActivity.this);
            if(imagePaths!=null&&imagePaths.size()>0)
                imagesGrid.setAdapter(new ImageAdapter(ChoosePicsActivity.this,imagePaths,"2"));
        }


    }

    /**
     * For permissionRequestCode, only the first grant result, the read permission, decides whether
     * the gallery gets loaded.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode==permissionRequestCode)
        {
            if (grantResults.length> 0&&grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                if(ImageHelper.getGalleryImagePaths(ChoosePicsActivity.this).size()>0)
                    imagePaths= ImageHelper.getGalleryImagePaths(ChoosePicsActivity.this);
                if(imagePaths!=null&&imagePaths.size()>0)
                    imagesGrid.setAdapter(new ImageAdapter(ChoosePicsActivity.this,imagePaths,"2"));
            }
        }
        else
        {
            // For other request codes, a denial for which no rationale should be shown leads to
            // asking again through requestPermissionsAndLoad.
            if(grantResults.length>0&&grantResults[0]== PackageManager.PERMISSION_DENIED)
            {

                if (!shouldShowRequestPermissionRationale(permissions[0]))
                    requestPermissionsAndLoad();
            }
        }
    }
    /**
     * Sends the tapped item back to the caller with RESULT_OK and closes the picker.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent returnIntent=new Intent();
        if(mode==modeLogos)
        {
            // In logos mode the resource id is sent as a string, so position 0 sends the id of
            // logo_1; the other modes send the path or URL at that position, and every mode also
            // sends mode under idKey.
            returnIntent.putExtra(ImageHelper.currentImageName,String.valueOf(logoIds.get(position)));
            returnIntent.putExtra(ImageHelper.idKey,mode);
        }
        else if(mode==modeSearch)
        {
            returnIntent.putExtra(ImageHelper.currentImageName,imagePaths.get(position));
            returnIntent.putExtra(ImageHelper.idKey,mode);
        }
        else
        {
            returnIntent.putExtra(ImageHelper.currentImageName,imagePaths.get(position));
            returnIntent.putExtra(ImageHelper.idKey,mode);
        }
        setResult(RESULT_OK,returnIntent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.push_down);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Called on every scroll step, so the checks below must decide when a new page is really
     * needed.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


        // Load the next result page once the end of a grid that shows items is reached
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount && lastScrollEnd != firstVisibleItem + visibleItemCount) {

            // Example: with 20 items, first visible 12 and 8 visible, the end is 20, which equals
            // the total, so the page advances. Later callbacks still ending at 20 match
            // lastScrollEnd and are skipped until appended results raise the total to 40.
            lastScrollEnd = firstVisibleItem + visibleItemCount;
            if(ImageHelper.isNetworkConnected(ChoosePicsActivity.this))
            {
                // page advances at every new end in any mode, but only search mode fetches.
                page=page+1;
                if(mode==modeSearch)
                    new ImageSearchTask(searchQuery,page).execute();
            }
            else
                ImageHelper.createAlertDialog(ChoosePicsActivity.this,getResources().getString(R.string.nointernet),"OK").show();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count)
    {
        // Only the trimmed text is stored; the search itself starts on Done or from the popup.
        searchQuery=charSequence.toString().trim();
    }

    @Override
    public void afterTextChanged(Editable editable) { }

    /**
     * Fetches one result page for a query in the background, appends its image URLs to the
     * activity's imagePaths, then updates the grid on the UI thread.
     */
    class ImageSearchTask extends AsyncTask<String,Void,String>
    {
        private JSONObject response;
        private String query="";
        private String responseBody="";
        private String errorMessage="";
        private String status="";
        private PixabayClient apiClient;
        public ProgressDialog progressDialog;
        /**
         * The page is fixed when the task is built, so later changes to the activity's page do not
         * affect a request already running.
         */
        int page;
        ImageSearchTask(String query,int page)
        {
            this.query=query;
            this.page=page;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog ignores touches outside it and is closed in onPostExecute.
            progressDialog=new ProgressDialog(ChoosePicsActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

        }
        @Override
        protected String doInBackground(String... params) {
            try
            {
                apiClient =new PixabayClient();
                // A response counts as a success only when it has a non-empty hits array. Each
                // hit's webformatURL is appended, and optString gives an empty string when that
                // key is missing.
                responseBody=apiClient.searchImages(query,page);
                if(ImageHelper.isValidString(responseBody))
                {
                    response=new JSONObject(responseBody);
                    if(response instanceof JSONObject)
                    {
                        if(response.has("hits"))
                        {
                            JSONArray hitsArray=response.getJSONArray("hits");
                            if(hitsArray.length()>0)
                            {
                                // status "1" marks success; every other path sets "0" with an
                                // errorMessage.
                                status="1";
                                for(int i=0;i<hitsArray.length();i++)
                                {
                                    JSONObject hitsObject=hitsArray.getJSONObject(i);
                                    imagePaths.add(hitsObject.optString("webformatURL"));
                                }
                            }
                            else
                            {
                                status="0";
                                errorMessage="No Data Found.";
                            }
                        }
                        else if(response.has("message"))
                        {
                            status="0";
                            errorMessage=response.optString("message");
                        }
                        else
                        {
                            status="0";
                            errorMessage="No Data Found.";
                        }
                    }
                    else
                    {
                        status="0";
                        errorMessage="No Data Found.";
                    }
                }
                else
                {
                    status="0";
                    errorMessage="No Data Found.";
                }
                System.out.println(responseBody);
            }catch (Exception e){
                e.printStackTrace();
                status="0";
                errorMessage="No Data Found.";
            }
            // The return value goes unused; results travel through status, errorMessage and
            // imagePaths.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try
            {
                if(progressDialog!=null)
                    progressDialog.dismiss();
                // Both success and a non-empty list are needed; since imagePaths gathers every
                // page, a later page with no hits still shows the error alert while earlier
                // results stay in the grid.
                if(status.equalsIgnoreCase("1")&&imagePaths.size()>0)
                {
                    // The first page after a reset creates the adapter; later pages pass the grown
                    // list to updatePaths on the existing one.
                    if(imageAdapter==null)
                    {
                        imageAdapter=new ImageAdapter(ChoosePicsActivity.this,imagePaths,"3");
                        imagesGrid.setAdapter(imageAdapter);
                    }
                    else
                        imageAdapter.updatePaths(imagePaths,3);
                }
                else
                {
                    ImageHelper.createAlertDialog(ChoosePicsActivity.this,errorMessage,"OK").show();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
