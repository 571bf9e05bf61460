/*
 * Shows an upgrade screen with three parts: a looping promo video from a raw resource, a sliding
 * highlight image, and a horizontal carousel of four paid features that scrolls on its own.
 * setupViews sets up billing, the video and tap handling, and then calls loadProducts.
 * loadProducts builds the carousel items using store prices or fixed fallback prices, then starts
 * the scroll, which the Handler drives by reposting scrollRunnable. A tap on a carousel cell or on
 * the unlock button checks PurchaseStore and then either starts a purchase through
 * InAppController's BillingProcessor or shows "Already Purchased". Purchase results come back
 * through onActivityResult, which passes them to the billing processor first.
 */
package com.valteza.mobilogomaker;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;

import java.util.ArrayList;

import unnamed.BillingListener;
import unnamed.CarouselAdapter;
import unnamed.InAppController;
import unnamed.ItemClickListener;
import unnamed.OverlayItem;
import unnamed.PurchaseStore;

/**
 * Implements the three MediaPlayer callbacks so the promo video starts and then loops, and
 * implements BillingListener for purchase events.
 */
public class ProActivity extends FragmentActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, BillingListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_carousel)
    RecyclerView recyclerView;
    @BindView(R.id.iv_unlock)
    TextView ivUnlock;
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.slider_img)
    ImageView slider_img;
    /**
     * Carousel data, in the order loadProducts adds it. Its size (four) is the modulus for both
     * tap positions and the scroll reset.
     */
    private ArrayList<OverlayItem> items;
    private CarouselAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Created in setupViews on the UI thread, so scrollRunnable and its scrolling run on that
     * thread.
     */
    private Handler handler;
    private BillingProcessor billingProcessor;

    /**
     * Each run scrolls 2 px to the right and reschedules itself 30 ms later, which is roughly 67
     * px per second. Once started, it keeps reposting itself through handler.
     */
    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            recyclerView.scrollBy(2,0);
            handler.postDelayed(scrollRunnable, 30);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content, so
        // this order matters.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pro);
        // Binding must follow setContentView, because ProActivity_ViewBinding looks up the views
        // by id in the inflated layout.
        ButterKnife.bind(this);

        setupViews();
    }

    private void setupViews() {
        items = new ArrayList<>();
        handler = new Handler();

        // initBilling is called with this activity before the billing processor is fetched into
        // billingProcessor on the lines below.
        InAppController.getInstance().initBilling(this);

        // An android.resource URI points at the raw video inside this app's package, so VideoView
        // can play it without any file on storage.
        Uri video = Uri.parse("android.resource://" + getPackageName() + "/"
                + R.raw.pro_video);
        billingProcessor = InAppController.getInstance().getBillingProcessor();
        videoView.setVideoURI(video);
        // The three listeners work together: prepared starts playback, completion starts it again
        // to loop, and errors are absorbed.
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        // Carousel position maps to product: 0 fonts (PurchaseStore id 3), 1 logos (4), 2
        // watermark (2), 3 ads (5). This order must match the order loadProducts adds items, or a
        // tap charges for a different tile. The adapter shows the list twice, so cells 4–7 are
        // taken back onto 0–3.
        recyclerView.addOnItemTouchListener(new ItemClickListener(this, new ItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position % items.size()) {
                    case 0:
                        if (!PurchaseStore.getInstance(ProActivity.this).isPurchased(3)) {
                            InAppController.getInstance().getBillingProcessor().purchase(ProActivity.this, "com.logomaker.mobile.remove.fontsid.product.id");
                        } else {
                            Toast.makeText(ProActivity.this, "Already Purchased", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        if (!PurchaseStore.getInstance(ProActivity.this).isPurchased(4)) {
                            InAppController.getInstance().getBillingProcessor().purchase(ProActivity.this, "com.logomaker.mobile.remove.logosid.product.id");
                        } else {
                            Toast.makeText(ProActivity.this, "Already Purchased", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        if (!PurchaseStore.getInstance(ProActivity.this).isPurchased(2)) {
                            InAppController.getInstance().getBillingProcessor().purchase(ProActivity.this, "com.logomaker.mobile.remove.watermarksid.product.id");
                        } else {
                            Toast.makeText(ProActivity.this, "Already Purchased", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3:
                        if (!PurchaseStore.getInstance(ProActivity.this).isPurchased(5)) {
                            InAppController.getInstance().getBillingProcessor().purchase(ProActivity.this, "com.logomaker.mobile.removeadsid.product.id");
                        } else {
                            Toast.makeText(ProActivity.this, "Already Purchased", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        }));
        // loadProducts must run before any tap can be handled, because the tap handler above takes
        // positions modulo items.size().
        loadProducts();
        startSliderAnimation(slider_img);
    }

    private void startAutoScroll() {
        // The first scroll step runs after 10 ms. Every later step runs 30 ms after the one
        // before, as scheduled inside scrollRunnable.
        handler.postDelayed(scrollRunnable, 10);
    }

    private void loadProducts() {
        // Sets the unlock button's label only when the binding found the view.
        if (ivUnlock != null) {
            // getPurchaseListingDetails yields null when no store listing is available. In that
            // case the label is built from the currency resource plus " 300" and ".00", giving
            // currency text followed by " 300.00".
            SkuDetails details = billingProcessor.getPurchaseListingDetails("com.logomaker.mobile.unlockeverthing.product.id");
            if (details != null) {
                ivUnlock.setText("Unlock Everthing  " + details.priceText);
            } else {
                ivUnlock.setText("Unlock Everthing  " + getResources().getString(R.string.currency) + " 300" + ".00");
            }
        }
        // Runs four times, one case per index. The case order fixes the carousel order that the
        // tap switch in setupViews relies on. Each case uses store price text when details exist
        // and a fixed currency amount otherwise.
        for (int i = 0; i < 4; i++) {
            OverlayItem item = new OverlayItem();
            switch (i) {
                case 0:
                    item.setIconRes(R.drawable.pro_fonts);
                    item.setTitle("Unlock unique \nFonts");
                    SkuDetails details = billingProcessor.getPurchaseListingDetails("com.logomaker.mobile.remove.fontsid.product.id");
                    if (details != null) {
                        item.setPrice(details.priceText);
                    } else {
                        item.setPrice(getResources().getString(R.string.currency) + " 100" + ".00");
                    }
                    items.add(item);
                    break;
                case 1:
                    item.setIconRes(R.drawable.pro_logos);
                    item.setTitle("Access to millions \nof stock logos");
                    SkuDetails details1 = billingProcessor.getPurchaseListingDetails("com.logomaker.mobile.remove.logosid.product.id");
                    if (details1 != null) {
                        item.setPrice(details1.priceText);
                    } else {
                        item.setPrice(getResources().getString(R.string.currency) + " 140" + ".00");
                    }
                    items.add(item);
                    break;
                case 2:
                    item.setIconRes(R.drawable.pro_watermark);
                    item.setTitle("Remove \nWatermark");
                    SkuDetails details2 = billingProcessor.getPurchaseListingDetails("com.logomaker.mobile.remove.watermarksid.product.id");
                    if (details2 != null) {
                        item.setPrice(details2.priceText);
                    } else {
                        item.setPrice(getResources().getString(R.string.currency) + " 100" + ".00");
                    }
                    items.add(item);
                    break;
                case 3:
                    item.setIconRes(R.drawable.pro_remove_ads);
                    item.setTitle("Remove ADS");
                    SkuDetails details3 = billingProcessor.getPurchaseListingDetails("com.logomaker.mobile.removeadsid.product.id");
                    if (details3 != null) {
                        item.setPrice(details3.priceText);
                    } else {
                        item.setPrice(getResources().getString(R.string.currency) + " 160" + ".00");
                    }
                    items.add(item);
                    break;
            }
        }
        // Horizontal and not reversed, so scrollBy with a positive dx moves the content toward
        // later items.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        adapter = new CarouselAdapter(this, items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Auto-scroll begins here. The listener below then handles the scroll events that the
        // repeated scrollBy calls produce.
        startAutoScroll();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Example with four items: while the first visible position is 1, 2 or 3 nothing
                // happens; when it reaches 4, the list jumps to 0. Position 0 itself is excluded,
                // so the reset does not fire again at the start.
                int pos = layoutManager.findFirstVisibleItemPosition();
                // jump back to the start once a full cycle of items has scrolled past
                if (pos != 0 && pos % items.size() == 0) {
                    rv.getLayoutManager().scrollToPosition(0);
                }
            }
        });
    }

    public void startSliderAnimation(final ImageView slider) {
        // Posting to the view delays the animation until the view's message queue runs, which is
        // after onCreate has returned.
        slider.post(new Runnable() {
            @Override
            public void run() {
                // Moves the image along x from -200 px to 2000 px in 2000 ms at a constant speed,
                // about 1.1 px per ms, with no vertical movement. setRepeatCount(INFINITE) makes
                // it run again and again.
                TranslateAnimation animation = new TranslateAnimation(-200, 2000, 0, 0);
                animation.setInterpolator(new LinearInterpolator());
                animation.setRepeatMode(Animation.INFINITE);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setDuration(2000);
                slider.startAnimation(animation);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // The system back button takes the same exit path as the on-screen back view.
        closeWithResult();
    }

    private void closeWithResult() {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
        // Called right after finish so the slide-down animations replace the default transition
        // for this exit.
        overridePendingTransition(R.anim.enter_from_bottom, R.anim.exit_to_bottom);
    }

    @OnClick({R.id.iv_back, R.id.iv_unlock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closeWithResult();
                break;
            case R.id.iv_unlock:
                // "Already Purchased" appears only when all four ids (5, 2, 3 and 4) are owned. If
                // any one is missing, the bundle purchase starts, even when the others are already
                // owned.
                if (PurchaseStore.getInstance(ProActivity.this).isPurchased(5) && PurchaseStore.getInstance(ProActivity.this).isPurchased(2) && PurchaseStore.getInstance(ProActivity.this).isPurchased(3) && PurchaseStore.getInstance(ProActivity.this).isPurchased(4)) {
                    Toast.makeText(ProActivity.this, "Already Purchased", Toast.LENGTH_SHORT).show();
                } else {
                    InAppController.getInstance().getBillingProcessor().purchase(ProActivity.this, "com.logomaker.mobile.unlockeverthing.product.id");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopPlayback runs only when the video is still playing at destroy time.
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets the result first. The default handling runs only when it
        // reports that the result was not its own.
        if (!InAppController.getInstance().getBillingProcessor().handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onProductPurchased(int skuId) {

    }

    @Override
    public void onRestoreFinished(boolean isSucess) {

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Starting the player again on completion makes the promo video loop.
        mediaPlayer.start();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning true marks the error as handled, so VideoView shows no error dialog and does
        // not call the completion listener.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Playback starts once the video has been prepared.
        mediaPlayer.start();
    }
}
