/*
 * Shows a list of featured entries fetched in the background and explains, in a dialog, how to get
 * featured. onCreate binds the views and starts FeaturedTask, which parses the curated-images
 * response into ImageInfo items in the shared items list. Its onPostExecute then attaches a
 * LinkListAdapter together with the layout manager built in loadFeatured. The back icon and the
 * back key both close the screen with the same animation.
 */
package com.valteza.mobilogomaker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ImageHelper;
import unnamed.ImageInfo;
import unnamed.LinkListAdapter;
import unnamed.PixabayClient;

public class InstagramActivity extends FragmentActivity {

    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.getFeaturedTxt)
    TextView getFeaturedTxt;
    @BindView(R.id.featuredRecyclerView)
    RecyclerView featuredRecyclerView;
    /**
     * FeaturedTask fills this list in the background, and it is read once on the UI thread after
     * the task finishes.
     */
    private ArrayList<ImageInfo> items;
    /**
     * Created in loadFeatured before the task starts, but attached to the list only when results
     * arrive.
     */
    private LinearLayoutManager layoutManager;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The title has to be removed before setContentView, since requestWindowFeature throws
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fragment_instagram);
        ButterKnife.bind(this);
        items=new ArrayList<ImageInfo>();
        loadFeatured();
    }
    private void loadFeatured()
    {
        layoutManager=new LinearLayoutManager(InstagramActivity.this,LinearLayoutManager.VERTICAL,false);
        new FeaturedTask().execute();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.push_up_in, R.anim.fade_out);
    }

    /**
     * Both bound views share this handler, switching on the view id.
     */
    @OnClick({R.id.backImg, R.id.getFeaturedTxt})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.backImg:
                finish();
                overridePendingTransition(R.anim.push_up_in, R.anim.fade_out);
                break;
            case R.id.getFeaturedTxt:
                showFeaturedHelp(InstagramActivity.this);
                break;
        }

    }
    /**
     * Reuses the update dialog layout for the help text: its market button becomes the follow
     * button, the never button is hidden and the later button only closes the dialog.
     */
    private void showFeaturedHelp(Context context)
    {
        View dialogView= LayoutInflater.from(context).inflate(R.layout.app_update_layout,null);
        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(dialogView);
        // Only the two buttons close the dialog; a tap outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        TextView update_title=(TextView)dialogView.findViewById(R.id.title);
        TextView update_msg=(TextView)dialogView.findViewById(R.id.update_msg);
        TextView textview_navigate_to_market=(TextView)dialogView.findViewById(R.id.textview_navigate_to_market);
        TextView textview_never=(TextView)dialogView.findViewById(R.id.textview_never);
        TextView textview_later=(TextView)dialogView.findViewById(R.id.textview_later);
        update_title.setText("How to get featured ?");
        update_msg.setText("1. Tag your logos with #LogoMaker.\n"+" 2. Follow us on Instagram.");
        textview_navigate_to_market.setText("Follow us on Instagram");
        textview_never.setVisibility(View.GONE);
        textview_later.setText("Got It");
        textview_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
        textview_navigate_to_market.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is closed first, then the profile address is handed to whatever app
                // handles ACTION_VIEW.
                final Uri BASE_URI = Uri.parse
                        ("http://www.instagram.com/example_account/");
                Intent followIntent = new Intent(Intent.ACTION_VIEW,BASE_URI);
                startActivity(followIntent);
            }
        });
        dialog.show();
    }
    /**
     * Loads the featured entries in the background and shows them in the list once the load
     * finishes.
     */
    class FeaturedTask extends AsyncTask<String,Void,String>
    {
        private JSONObject response;
        private PixabayClient apiClient;
        private String responseBody="";
        private String emptyMessage="";
        private String message="";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress_bar.setVisibility(View.VISIBLE);
        }
        @Override
        protected String doInBackground(String... params) {
            try
            {
                apiClient =new PixabayClient();
                // Success needs a non-empty data array, and every element must have all seven
                // keys: getString throws on a missing one, the catch sets the generic message, and
                // entries parsed before the failing one stay in items.
                responseBody=apiClient.getCuratedImages();
                if(ImageHelper.isValidString(responseBody))
                {
                    response=new JSONObject(responseBody);
                    if(response instanceof JSONObject)
                    {
                        if(response.has("data"))
                        {
                            JSONArray dataArray=response.getJSONArray("data");
                            if(dataArray.length()>0)
                            {

                                for(int i=0;i<dataArray.length();i++)
                                {
                                    ImageInfo imageInfo=new ImageInfo();
                                    JSONObject dataObject=dataArray.getJSONObject(i);
                                    // Each key goes into the setter beside it, for example
                                    // companyUrl into setTitle and UserUrl into setImageUrl, so
                                    // code that reads ImageInfo must follow this mapping rather
                                    // than the setter names.
                                    imageInfo.setTitle(dataObject.getString("companyUrl"));
                                    imageInfo.setCategory(dataObject.getString("image_url"));
                                    imageInfo.setAuthor(dataObject.getString("image_url_high_resolution"));
                                    imageInfo.setLicense(dataObject.getString("likes_count"));
                                    imageInfo.setTag(dataObject.getString("user_image"));
                                    imageInfo.setDescription(dataObject.getString("userName"));
                                    imageInfo.setImageUrl(dataObject.getString("UserUrl"));
                                    items.add(imageInfo);
                                }
                            }
                            else
                                message="No Data Found.";
                        }
                        else if(response.has("message"))
                        {
                            // A server message replaces the generic text.
                            message=response.optString("message");
                        }
                        else
                            message="No Data Found.";
                    }
                    else
                        message="No Data Found.";
                }
                else
                    message="No Data Found.";
            }catch (Exception e){
                e.printStackTrace();
                message="No Data Found.";
            }
            // Results travel through items and message; the return value goes unused.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try
            {
                // The progress bar is hidden before anything else, so it is hidden whichever path
                // follows.
                progress_bar.setVisibility(View.GONE);
                // With no items the list stays empty and no alert appears; message is shown only
                // from the catch below.
                if(items!=null&&items.size()>0)
                {
                    LinkListAdapter linkListAdapter=new LinkListAdapter(InstagramActivity.this,items);
                    featuredRecyclerView.setAdapter(linkListAdapter);
                    featuredRecyclerView.setLayoutManager(layoutManager);
                }
            }catch (Exception e)
            {
                ImageHelper.createAlertDialog(InstagramActivity.this,message,getResources().getString(R.string.ok)).show();
                e.printStackTrace();
            }
        }
    }
}
