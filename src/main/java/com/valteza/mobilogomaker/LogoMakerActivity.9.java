package com.valteza.mobilogomaker;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import com.valteza.mobilogomaker.fragment.LayerFragment;
import com.valteza.mobilogomaker.sticker.StickerView;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.ImageLoader;
import unnamed.CacheStrategy;
import unnamed.PurchaseStore;
import unnamed.ThumbnailAdapter;
import unnamed.DrawableSticker;
import unnamed.Sticker;
import unnamed.TextSticker;
import unnamed.ImageHelper;
import unnamed.OverlayItem;
import unnamed.StickerGroup;
import unnamed.StickerDatabase;
import unnamed.LoadAnimation;
import unnamed.ImageTarget;

/**
 * Editor screen that keeps stickerView's stickers and layerItems in step by index, listening for
 * text edits, touches, seek bar changes and sticker events.
 */
public class LogoMakerActivity extends FragmentActivity implements TextWatcher, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, StickerView.StickerListener {

    /**
     * Static, so the index is shared by every instance of this activity.
     */
    public static int currentStickerIndex = 0;
    public int fontIndex;
    public int imageType;
    public int colorMode;
    public boolean fromTextTab;
    public String fontPath;
    public String imageSource;
    public ArrayList<String> fontNames;
    public ArrayList<OverlayItem> textItems;
    public LinearLayoutManager horizontalLayoutManager;
    private Drawable currentDrawable;
    private Handler mainHandler, delayHandler;
    private StickerDatabase stickerPresenter;
    private Runnable pendingRunnable;
    private List<StickerGroup> effectList;
    private Timer autoSaveTimer;
    private BitmapDrawable backgroundDrawable;
    public LinearLayoutManager verticalLayoutManager;
    @BindView(2131755194) RelativeLayout canvas;
    public LinearLayoutManager textLayoutManager;
    public LinearLayoutManager colorLayoutManager;

    @BindView(R.id.fakelogo_img) ImageView fakelogo_img;

    public ThumbnailAdapter layerAdapter;
    public List<Sticker> stickerList;

    @BindView(R.id.img_tutorial) public ImageView imgTutorial;

    public MotionEvent lastTouchEvent;
    public LayerFragment layerFragment;
    public ArrayList<OverlayItem> layerItems;
    public ArrayList<Matrix> matrices;
    public int horizontalOffset;
    public int verticalOffset;
    @BindView(2131755274) SeekBar opacitySeekbarTab1;
    public int textAlpha;
    public int strokeLevel;
    @BindView(2131755195) public StickerView stickerView;
    @BindView(2131755196) RelativeLayout watermarkLayout;
    public int maxStickers;
    public int glowLevel = 4;
    /**
     * Drawable alpha runs 0 to 255, so this default is fully opaque.
     */
    public int maxAlpha = 255;
    public int editIndex = 0;
    public Bitmap loadedBitmap = null, baseBitmap = null;
    private float alphaFraction = 0.0f;
    private float alphaScale = 0.0f;

    class SetupTask extends AsyncTask<Void, Void, String> {
        private SetupTask() {
        }

        @Override
        protected String doInBackground(Void... uris) {

            // Runs on the AsyncTask worker thread, not the UI thread; the returned string is not
            // used beyond onPostExecute.
            initShadowStrokeTabs();
            return "You are at PostExecute";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("Set", "Successfully");
        }
    }

    // Rebuilds a sticker's matrix from the values stored in the given group entry.
    private void captureStickerMatrix(int mode, int index) {
        // Every one of the nine slots is overwritten below, so the identity values read from the
        // fresh Matrix only size the array.
        float[] matrixValues = new float[9];
        Matrix attrMatrix = new Matrix();
        attrMatrix.getValues(matrixValues);

        // Slots follow android.graphics.Matrix order: 0 and 4 scale, 2 and 5 translate, 1 and 3
        // skew, 6 to 8 perspective.
        matrixValues[5] = effectList.get(mode).getStickers().get(index).getPosX();
        matrixValues[2] = effectList.get(mode).getStickers().get(index).getPosY();
        matrixValues[0] = effectList.get(mode).getStickers().get(index).getSizeW();
        matrixValues[4] = effectList.get(mode).getStickers().get(index).getSizeH();
        matrixValues[6] = effectList.get(mode).getStickers().get(index).getMarginLeft();
        matrixValues[7] = effectList.get(mode).getStickers().get(index).getMarginTop();
        matrixValues[8] = effectList.get(mode).getStickers().get(index).getMarginRight();
        matrixValues[1] = effectList.get(mode).getStickers().get(index).getMarginBottom();
        matrixValues[3] = effectList.get(mode).getStickers().get(index).getOpacity();

        attrMatrix.setValues(matrixValues);
        // matrices and fontNames each grow by one per call, so they stay the same length;
        // restoreStickers applies matrices.get(i) to sticker i.
        matrices.add(attrMatrix);
        fontNames.add(index + "");
    }

    private void selectDrawableStickers() {
        stickerView.setLocked(false);
        stickerList = new ArrayList<>();
        stickerList = stickerView.getDrawableSticker();

        // Leaves the last drawable sticker selected; an empty list leaves handlingSticker
        // unchanged.
        for (int s = 0; s < stickerList.size(); s++) {
            stickerView.handlingSticker = stickerList.get(s);
        }
        if (stickerView.handlingSticker != null) {
            stickerView.downMatrix.set(stickerView.handlingSticker.getMatrix());
        }

        stickerView.postInvalidate();

    }

    private void selectTextStickers() {

        stickerView.setLocked(false);
        stickerList = new ArrayList<>();

        // With no text items nothing is selected and stickerList stays empty.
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


    public void restoreStickers(Sticker sticker) {

        if (fontNames != null && fontNames.size() > 0) {
            // One more text sticker than recorded names means exactly one text sticker has no
            // entry; then only fromTextTab is cleared, otherwise a layer item is added for this
            // sticker.
            if (fontNames.size() + 1 == stickerView.getTextSticker().size()) {
                fromTextTab = false;
            } else {
                addTextLayerItem(sticker);
            }
            // Saved matrices are reapplied by position only when the name count equals the total
            // sticker count, so sticker order must match the order captureStickerMatrix ran in.
            if (fontNames.size() == stickerView.stickers.size()) {
                for (int index = 0; index < matrices.size(); index++) {
                    if (matrices != null && matrices.size() > 0) {
                        stickerView.stickers.get(index).setMatrix(matrices.get(index));
                    }
                }
                if (currentDrawable != null) {
                    // currentDrawable must be a BitmapDrawable; any other type throws
                    // ClassCastException here.
                    baseBitmap = ((BitmapDrawable) currentDrawable).getBitmap();

                    stickerView.stickers.get(currentStickerIndex).setDrawable(new BitmapDrawable(getResources(), baseBitmap));
                    if (stickerView.stickers.size() > currentStickerIndex) {
                        // A source containing "http" in any case is kept as a remote id; a numeric
                        // source sets both logoCounter and frameIndex to that number, and a
                        // non-numeric one falls back to the id.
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
        // Does nothing when currentStickerIndex is past the last sticker; layerItems must also
        // hold an entry at that index.
        if (stickerView.stickers.size() > currentStickerIndex) {
            backgroundDrawable = new BitmapDrawable(stickerBitmap);

                stickerView.stickers.get(currentStickerIndex).setDrawable(backgroundDrawable);
                stickerView.stickers.get(currentStickerIndex).getDrawable().setLevel((int) 2);


            // Here a locked layer is the visible one: it gets alpha 0 only when the opacity bar is
            // at 0 and maxAlpha otherwise, while an unlocked layer is always hidden with alpha 0.
            if (layerItems.get(currentStickerIndex).isLocked()) {
                if (opacitySeekbarTab1.getProgress() == 0) {
                    alphaFraction = 0;
                    stickerView.stickers.get(currentStickerIndex).getDrawable().setAlpha((int) alphaFraction);
                } else {
                    alphaFraction = maxAlpha;
                    stickerView.stickers.get(currentStickerIndex).getDrawable().setAlpha((int) alphaFraction);
                }
            } else {
                stickerView.stickers.get(currentStickerIndex).getDrawable().setAlpha(0);
            }
            stickerView.postInvalidate();
        }

    }


    private void loadStickerImage(final int type, final int source) {

        if (ImageHelper.isActivityAlive(this)) {

            // Both caches are skipped, so every call decodes fontPath again at 350 by 350 and no
            // earlier result is reused.
            ImageLoader.with(this).load(fontPath).asBitmap()
                    .override(350, 350).skipMemoryCache(true)
                    .diskCacheStrategy( CacheStrategy.NONE)
                    .into(new ImageTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, LoadAnimation<? super Bitmap> glideAnimation) {
                            if (resource != null) {
                                loadedBitmap = resource;

                                // With type 2 the bitmap replaces the current sticker's drawable;
                                // any other type adds a new sticker.
                                if (source == 1) {

                                    if (type == 2) {
                                        ImageHelper.currentLogoId = fontPath;
                                        setStickerBitmap(loadedBitmap);
                                    } else {

                                        // Remote paths add the downloaded bitmap after 100 ms on
                                        // mainHandler; local paths are parsed as an int, so a
                                        // non-numeric non-http path throws NumberFormatException
                                        // inside this callback.
                                        if (fontPath.contains("http")) {
                                            mainHandler.postDelayed(new Runnable() {
                                                public void run() {

                                                    DrawableSticker drawableSticker = new DrawableSticker(new BitmapDrawable(getResources(), loadedBitmap));
                                                    stickerView.addSticker(drawableSticker);
                                                }
                                            }, 100);

                                            stickerView.postInvalidate();
                                        } else {

                                            // The drawable is resolved before the post, so the
                                            // delayed runnable only wraps it; it must be a
                                            // BitmapDrawable.
                                            final Drawable drawable = ImageHelper.loadLargeDrawable(LogoMakerActivity.this, Integer.parseInt(fontPath), 3);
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
                                        ImageHelper.currentLogoId = fontPath;
                                        setStickerBitmap(loadedBitmap);
                                    } else {
                                        // Unlike source 1, this path adds the sticker at once with
                                        // no delay.
                                        addBitmapSticker(loadedBitmap);
                                    }
                                }
                            }
                        }


                    });
        }


    }


    public void applyTutorialLayout() {

        // Cancels the pending delayed task before the dialog opens so it cannot fire afterwards.
        if (delayHandler != null) {
            delayHandler.removeCallbacks(pendingRunnable);
        }
        // saveOption is 1 when neither purchase 6 nor purchase 2 is owned, and 2 when either is.
        int saveOption = (!PurchaseStore.getInstance(LogoMakerActivity.this).isPurchased(6) &&
                !PurchaseStore.getInstance(LogoMakerActivity.this).isPurchased(2)) ? 1 : 2;
        ImageHelper.showSaveDialog(this, true, stickerView.stickers, stickerPresenter,
                stickerView, autoSaveTimer, saveOption, canvas,
                imgTutorial,
                watermarkLayout,
                fakelogo_img,
                layerItems);
    }


    public void applyStickerVisibility(final String selectedTab, final int selectedIndex, int checkPosition1, Drawable imgDrawable) {

        try {

            stickerList = new ArrayList<Sticker>();
            stickerView.setLocked(false);

            // Copies the sticker references, so changing this list leaves stickerView.stickers
            // alone; selectSticker aliases the list instead.
            stickerList.addAll(stickerView.stickers);

            // Only the sticker at selectedIndex changes, and only when imgDrawable is non-null;
            // locked shows it at 255, unlocked hides it at 0.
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
                // The last layer captioned "background" wins; with none, position 0 is used.
                for (int j = 0; j < layerItems.size(); j++) {
                    if (layerItems.get(j).getCaption().equalsIgnoreCase("background")) {
                        bgPosition = j;
                    }
                }

                 // A nonzero logoCounter means a colour background; with colorMode 0 it is applied
                 // as an ARGB colour through SRC_IN, which paints that colour inside the
                 // drawable's own alpha shape.
                 if (ImageHelper.logoCounter != 0) {
                    if(!layerItems.get(selectedIndex).isLocked())
                    {
                        // alphaScale records the background state: 0 none, 1 hidden, 2 shown.
                        alphaScale = 1.0f;
                        stickerView.stickers.get(bgPosition).getDrawable().setAlpha(0);

                    }
                    else
                    {
                        alphaScale = 2.0f;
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

                     if(!layerItems.get(selectedIndex).isLocked())
                     {
                         alphaScale = 1.0f;
                         stickerView.stickers.get(bgPosition).getDrawable().setAlpha(0);

                     }
                     else
                     {
                         alphaScale = 2.0f;
                         stickerView.stickers.get(bgPosition).getDrawable().setAlpha(255);

                         if (ImageHelper.isActivityAlive(this)) {
                            ImageLoader.with(this)
                                    .load("file://" + ImageHelper.currentLogoId).asBitmap().into(new ImageTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, LoadAnimation<? super Bitmap> glideAnimation) {

                                    if (resource != null) {
                                        backgroundDrawable = new BitmapDrawable(resource);
                                        stickerView.stickers.get(currentStickerIndex).setDrawable(backgroundDrawable);
                                    }
                                }
                            });
                        }
                     }


                } else {
                    alphaScale = 0.0f;
                     stickerView.stickers.get(bgPosition).getDrawable().setAlpha(0);

                    stickerView.postInvalidate();
                }
                stickerView.postInvalidate();

            }else {

                // Text stickers must match by trimmed, case-insensitive text and also sit at
                // selectedIndex; alpha goes on the sticker itself rather than its drawable.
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


    public void selectSticker(String selectedTab, Drawable imgDrawable, int selectedIndex) {
        try {
            stickerView.setLocked(false);
            stickerList = new ArrayList<Sticker>();

            if(selectedTab.equalsIgnoreCase("style") || selectedTab.equalsIgnoreCase("shape")){

                // Aliases the live sticker list, unlike the copy in applyStickerVisibility.
                stickerList = stickerView.stickers;

                for (int s = 0; s < stickerList.size(); s++) {

                    if (imgDrawable != null) {
                        // A sticker matches when its drawable shares imgDrawable's constant state
                        // and it sits at selectedIndex; a null constant state throws and is caught
                        // below.
                        if (stickerList.get(s).getDrawable().getConstantState().equals(imgDrawable.getConstantState())) {
                            if(s == selectedIndex){
                                stickerView.handlingSticker = stickerList.get(s);
                            }
                        }
                    }
                }

                // handlingSticker is never cleared, so with no match the previous selection keeps
                // its matrix copied into downMatrix.
                if (stickerView.handlingSticker != null) {
                    stickerView.downMatrix.set(stickerView.handlingSticker.getMatrix());
                }

                stickerView.postInvalidate();
                }
                else if(selectedTab.equalsIgnoreCase("background")) {

                // Background selection only locks the view; handlingSticker is left as it was.
                stickerView.setLocked(true);

            }else {
                if (stickerView.stickers!= null && stickerView.stickers.size() > 0) {

                    for (int f = 0; f < stickerView.stickers.size(); f++) {
                        // Every sticker that is not a DrawableSticker is cast to TextSticker; any
                        // other subtype throws ClassCastException, caught below.
                        if (!(stickerView.stickers.get(f) instanceof DrawableSticker)) {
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

    public void setSelectedTab(int mode) {
        editIndex = mode;
    }
}
