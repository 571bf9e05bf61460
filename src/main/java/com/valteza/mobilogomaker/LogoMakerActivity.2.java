package com.valteza.mobilogomaker;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.valteza.mobilogomaker.adapters.HorizantalViewAdapter;
import com.valteza.mobilogomaker.fragment.LayerFragment;
import com.valteza.mobilogomaker.sticker.StickerView;
import com.valteza.mobilogomaker.utils.CenterLockHorizontalScrollview;
import com.valteza.mobilogomaker.utils.KeyboardEditText;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import unnamed.ColorSwatchAdapter;
import unnamed.FontCatalog;
import unnamed.FontListAdapter;
import unnamed.ImageHelper;
import unnamed.OverlayItem;
import unnamed.PurchaseStore;
import unnamed.Sticker;
import unnamed.TextLayerAdapter;
import unnamed.TextSticker;
import unnamed.ThumbnailAdapter;

public class LogoMakerActivity extends FragmentActivity implements TextWatcher, View.OnTouchListener,SeekBar.OnSeekBarChangeListener, StickerView.StickerListener { 
    public static int currentStickerIndex = 0;
    public int horizontalOffset;
    public List<Sticker> stickerList;
    private boolean editStarted = false;

    public LayerFragment layerFragment;
    private boolean editorDone;
    private FontCatalog fontProvider;
    private ArrayList<Integer> colorList;
    private ArrayList<Integer> fontSizeList;
    private Handler mainHandler;
    public LinearLayoutManager verticalLayoutManager;
    public LinearLayoutManager horizontalLayoutManager;
    private Sticker currentLayer;
    public TextLayerAdapter addTextAdapter;
    private FontListAdapter fontAdapter;
    private ColorSwatchAdapter paintAdapter;
    public String currentText;
    public int textSize;
    public int textColor;

    public ArrayList<OverlayItem> layerItems;
    public ArrayList<Matrix> matrices;
    public ThumbnailAdapter layerAdapter;
    public MotionEvent lastTouchEvent;

    private boolean horizontalMode;
    public LinearLayoutManager textLayoutManager;
    private Timer autoSaveTimer;
    public int maxStickers2 = 4;
    public int maxStickers;
    public int defaultStep = 5;
    public LinearLayoutManager colorLayoutManager;
    public int fillColor;
    public int strokeColor;
    private AlertDialog confirmDialog;
    public int alignment = 1;
    private ObjectAnimator fadeInAnimator;
    private ObjectAnimator fadeOutAnimator;
    public int shadowProgress = 0, strokeProgress = 0;
    private Layout.Alignment textAlignment = Layout.Alignment.ALIGN_CENTER;
    public Typeface typeface;
    public int colorIndex;
    private boolean isBackgroundVisible = true;
    @BindView(R.id.edittext)
    public KeyboardEditText edittext;
    @BindView(R.id.logoImg)
    ImageView logoImg;
    @BindView(R.id.copy)
    public ImageView mCopy;
    @BindView(R.id.sticker_view)
    public StickerView stickerView;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.horizantal_wheel_view)
    public RecyclerView horizantalWheelView;
    @BindView(R.id.vertical_wheel_view)
    public RecyclerView verticalWheelView;
    @BindView(R.id.keyboardTab)
    ImageView keyboardTab;
    @BindView(R.id.undoText)
    public ImageView undoText;
    @BindView(R.id.redoText)
    public ImageView redoText;
    @BindView(R.id.watermarkLayout)
    RelativeLayout watermarkLayout;
    @BindView(R.id.watermarkTxt)
    TextView watermarkTxt;
    @BindView(R.id.paintScrollViewTab)
    CenterLockHorizontalScrollview paintScrollViewTab;
    @BindView(R.id.fontScrollViewTab)
    CenterLockHorizontalScrollview fontScrollViewTab;


    class SetupTask extends AsyncTask<Void,Void,String>
    {
        private SetupTask() {}

        @Override
        protected String doInBackground(Void... params) {

            initShadowStrokeTabs();
            // The returned string is only used by onPostExecute, which logs success.
            return "You are at PostExecute";
        }
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("Set","Successfully");
        }
    }


    private TextView.OnEditorActionListener createEditorActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                try {
                    // The keyboard is hidden for every editor action, not only Done.
                    ImageHelper.hideKeyboard(LogoMakerActivity.this, v);
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        editorDone = true;
                        editStarted = true;
                        isBackgroundVisible = true;
                        keyboardTab.setImageResource(R.drawable.keyboard);
                        // Empty text still resets the flags and the keyboard icon, but nothing is
                        // saved and the lists are not refreshed.
                        if(!edittext.getText().toString().isEmpty() && edittext.getText().length()>0){
                            saveTextInput();
                            showAddTextList();
                            refreshTextStickers();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true consumes the action, so the IME's default handling does not run
                // after this listener.
                return true;
            }
        };
    }

    private void disableUndoRedo() {
        // Dimming to 0.3 alpha goes together with disabling, so the look matches whether the
        // button accepts clicks. enableCopy undoes this for the copy button alone.
        redoText.setAlpha(0.3f); redoText.setEnabled(false);
        undoText.setAlpha(0.3f); undoText.setEnabled(false);
        mCopy.setEnabled(false); mCopy.setAlpha(0.3f);
    }

    public void enableCopy(){
        mCopy.setEnabled(true); mCopy.setAlpha(1f);
    }
    private void setupAdapters() {
        // The colour adapter is built once and only refreshed afterwards, while the font adapter
        // is rebuilt on every call.
        if (paintAdapter == null) {
            paintAdapter = new ColorSwatchAdapter(this, ChangedHomeActivity.colors,paintScrollViewTab, 1);
            paintScrollViewTab.setAdapter(this,paintAdapter);
        }
        else paintAdapter.notifyDataSetChanged();

        fontAdapter = new FontListAdapter(LogoMakerActivity.this, FontCatalog.FONT_NAMES, fontProvider.loadFileNames(),fontScrollViewTab);
        fontScrollViewTab.setAdapter(fontAdapter);
    }
    private void updateAccessState() {
        // Only purchase 5 decides the outcome here. With it, ChangedHomeActivity opens for request
        // code 100 with position "1". Without it, openHomeScreen runs.
        if (PurchaseStore.getInstance(this).isPurchased(6) || PurchaseStore.getInstance(this).isPurchased(5)) {
            if(!PurchaseStore.getInstance(this).isPurchased(5)){
                openHomeScreen();
            }else{
                Intent intent = new Intent(LogoMakerActivity.this,ChangedHomeActivity.class); intent.putExtra(ImageHelper.positionKey,"1");
                startActivityForResult(intent,100);
                // The slide transition has to follow the start call directly to apply to that
                // activity change.
                LogoMakerActivity.this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            }
        } else {
           openHomeScreen();
        }

        // The watermark is hidden only when purchase 2 is owned. In every other case it stays
        // visible.
        if (PurchaseStore.getInstance(this).isPurchased(6) || PurchaseStore.getInstance(this).isPurchased(2)) {
            if(!PurchaseStore.getInstance(this).isPurchased(2)){
                watermarkLayout.setVisibility(View.VISIBLE);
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
                // Only a non-zero horizontal delta counts. This skips the onScrolled(0, 0) call
                // RecyclerView makes after a layout pass, and any dy-only scroll.
                if (dx > 0 || dx < 0) {
                    // Position 0 is shown as "1%", so the count never reads "0%". Any other
                    // first-visible position n is shown as "n%".
                    if(horizontalLayoutManager.findFirstVisibleItemPosition()==0) {
                        tv_count.setText("1%");
                    }else {
                        tv_count.setText(horizontalLayoutManager.findFirstVisibleItemPosition()+"%");
                    }
                    if(currentLayer!=null && currentLayer.e().getLevel()!=2 && currentLayer.e().getLevel()!=0) {
                        if (stickerView.h()) {
                            selectTextStickers();
                        }
                        if(stickerView.getCurrentSticker() instanceof TextSticker && stickerView.getCurrentSticker().e().getLevel()!=2 && horizontalMode) {
                            if (stickerView.o.x != 0) {
                                // The sticker is rebuilt with spacing for the current wheel
                                // position before b(...) is applied with the same position.
                                addTextSticker(horizontalLayoutManager.findFirstVisibleItemPosition());
                                stickerView.b(horizontalLayoutManager.findFirstVisibleItemPosition(), 1, lastTouchEvent);
                            } else {
                                // The previous dialog is dismissed first, so a run of scroll
                                // events leaves at most one prompt on screen.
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
                    if(currentLayer!=null && currentLayer.e()!=null && currentLayer.e().getLevel()!=2 && currentLayer.e().getLevel()!=0) {
                        if (stickerView.h()) {
                            selectTextStickers();
                        }
                        if(stickerView.getCurrentSticker() instanceof TextSticker && stickerView.getCurrentSticker().e().getLevel()!=2 && !horizontalMode) {
                            if (stickerView.o.x != 0) {
                                stickerView.a(verticalLayoutManager.findFirstVisibleItemPosition(), 1, lastTouchEvent);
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

    private void setupWheelViews() {
        //add the 120 item for the vertical wheel
        for (int index = 0; index < 120; index++) {
            colorList.add(index);
        }

        //add 50 item for the horizantal wheel
        for (int index = 0; index < 50; index++) {
            fontSizeList.add(index);
        }

        //set the horizantal and vertical wheel adapter
        HorizantalViewAdapter colorAdapter = new HorizantalViewAdapter(this, colorList, 1);
        HorizantalViewAdapter fontSizeAdapter = new HorizantalViewAdapter(this, fontSizeList, 2);
        horizantalWheelView.setAdapter(fontSizeAdapter);
        verticalWheelView.setAdapter(colorAdapter);

        horizantalWheelView.setLayoutManager(horizontalLayoutManager);
        verticalWheelView.setLayoutManager(verticalLayoutManager);

        //set wheel position number
        verticalLayoutManager.scrollToPosition(25);
        tv_count.setText("25%");
    }

    public void startLogoAnimation() {
        autoSaveTimer = new Timer();
        // The task starts at once and repeats every 2500 ms. One cycle is the 1400 ms logo turn
        // plus the 1000 ms text turn, 2400 ms in all, which ends just before the next tick.
        autoSaveTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the animators and view changes are
                // posted to the main thread through mainHandler.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        fadeInAnimator = ObjectAnimator.ofFloat(logoImg, "rotationY", 0.0f, -90f);
                        fadeInAnimator.setDuration(1400);
                        fadeInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        fadeInAnimator.start();
                        // Adding the listener after start() only misses onAnimationStart, which is
                        // empty. The end callback still fires.
                        fadeInAnimator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                logoImg.setVisibility(View.INVISIBLE);
                                watermarkTxt.setVisibility(View.VISIBLE);

                                // The text turns from edge-on (90) back to flat, continuing the
                                // logo's turn to -90 so the swap looks like one flip.
                                fadeOutAnimator = ObjectAnimator.ofFloat(watermarkTxt, "rotationY", 90f, 0.0f);
                                fadeOutAnimator.setDuration(1000);
                                fadeOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                                fadeOutAnimator.start();
                                fadeOutAnimator.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        // The logo is made visible again so the next tick starts
                                        // from the same state.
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

    private void addTextSticker(int position) {
        // replacement that puts spaces after every character but the last
        String charSpacing = "$0";

        // The bands are tested in order, so a shared boundary falls into the lower band: 5 gives
        // no spacing and 10 gives one space. Positions 20 through 30 all get four spaces, and
        // positions above 30 keep the plain "$0".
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

        if (currentText != null) {
            if(currentText.toString().length()>0) {
                TextSticker textSticker = new TextSticker(this);
                // The pattern ".(?!$)" matches every character except the last, and "$0" puts the
                // match back followed by the chosen spaces. For example, "ABC" with "$0 " becomes
                // "A B C", with no trailing space.
                textSticker.b(currentText.toString().replaceAll(".(?!$)", charSpacing));
                // shadowProgress / 5 is integer division, so a progress of 12 gives a shadow value
                // of 2, and anything below 5 gives 0.
                textSticker.a(5f, 0f, shadowProgress / 5, textSize);
                textSticker.b(strokeProgress, textColor).a(typeface).a(textAlignment);
                textSticker.c(textColor); textSticker.s();
                stickerView.c(textSticker);
            }
        }
    }
}
