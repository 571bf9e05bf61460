/*
 * Wires a SettingActivity's views to its fields and routes taps to its onViewClicked handler, then
 * undoes that wiring on request. The constructor looks up each view in the given source tree by
 * resource id and assigns it into the activity's package-visible fields. For the eleven clickable
 * views it also keeps a private reference, so the listener can be removed later. All clickable
 * views share one handler, which receives the tapped View and must tell them apart itself. unbind
 * may run only once after construction, and it clears both the activity fields and the listeners.
 */
package com.valteza.mobilogomaker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can clear its fields; unbind sets it to null, which also marks the
     * binding as already released.
     */
    private SettingActivity target;

    /**
     * One reference is kept for each view that gets a click listener, so unbind can detach it; the
     * activity fields cannot serve, because unbind nulls those first.
     */
    private View unlockAllFeaturesView;
    private View removeAdsView;
    private View restorePurchaseView;
    private View rateAppView;
    private View sendFeedbackView;
    private View moreAppsView;
    private View iconAttributionView;
    private View followUsView;
    private View imgBackView;
    private View imgPlayVideoView;
    private View imgMoreAppView;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // Reused for each lookup; each block finds the view once, casts it into the typed field,
        // and attaches the listener to that same instance.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_unlock_all_features, "field 'tvUnlockAllFeatures' and method 'onViewClicked'");
        // castView throws with this description if the view is not a TextView, for example when
        // the layout changes the element's type.
        target.tvUnlockAllFeatures = Utils.castView(view, R.id.tv_unlock_all_features, "field 'tvUnlockAllFeatures'", TextView.class);
        unlockAllFeaturesView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the tapped view on, so onViewClicked can distinguish the buttons by id.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remove_ads, "field 'tvRemoveAds' and method 'onViewClicked'");
        target.tvRemoveAds = Utils.castView(view, R.id.tv_remove_ads, "field 'tvRemoveAds'", TextView.class);
        removeAdsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_restore_purchase, "field 'tvRestorePurchase' and method 'onViewClicked'");
        target.tvRestorePurchase = Utils.castView(view, R.id.tv_restore_purchase, "field 'tvRestorePurchase'", TextView.class);
        restorePurchaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rate_app, "field 'tvRateApp' and method 'onViewClicked'");
        target.tvRateApp = Utils.castView(view, R.id.tv_rate_app, "field 'tvRateApp'", TextView.class);
        rateAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_feedback, "field 'tvSendFeedback' and method 'onViewClicked'");
        target.tvSendFeedback = Utils.castView(view, R.id.tv_send_feedback, "field 'tvSendFeedback'", TextView.class);
        sendFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_apps, "field 'tvMoreApps' and method 'onViewClicked'");
        target.tvMoreApps = Utils.castView(view, R.id.tv_more_apps, "field 'tvMoreApps'", TextView.class);
        moreAppsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_icon_attribution, "field 'tvIconAttribution' and method 'onViewClicked'");
        target.tvIconAttribution = Utils.castView(view, R.id.tv_icon_attribution, "field 'tvIconAttribution'", TextView.class);
        iconAttributionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_follow_us, "field 'tvFollowUs' and method 'onViewClicked'");
        target.tvFollowUs = Utils.castView(view, R.id.tv_follow_us, "field 'tvFollowUs'", TextView.class);
        followUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // tvVersion and name get no listener, so no reference is stored for them and unbind only
        // nulls their fields.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_play_video, "field 'imgPlayVideo' and method 'onViewClicked'");
        target.imgPlayVideo = Utils.castView(view, R.id.img_play_video, "field 'imgPlayVideo'", ImageView.class);
        imgPlayVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgMoreApp, "field 'imgMoreApp' and method 'onViewClicked'");
        target.imgMoreApp = Utils.castView(view, R.id.imgMoreApp, "field 'imgMoreApp'", ImageView.class);
        imgMoreAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The root layout is bound without a listener as well.
        target.setting_layout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'setting_layout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated call stops at the check above instead of running the
        // release steps again.
        this.target = null;

        // Nulling the fields drops the activity's references to its views; any later use of them
        // in the activity sees null.
        target.tvUnlockAllFeatures = null;
        target.tvRemoveAds = null;
        target.tvRestorePurchase = null;
        target.tvRateApp = null;
        target.tvSendFeedback = null;
        target.tvMoreApps = null;
        target.tvIconAttribution = null;
        target.tvFollowUs = null;
        target.tvVersion = null;
        target.name = null;
        target.imgBack = null;
        target.imgPlayVideo = null;
        target.imgMoreApp = null;
        target.setting_layout = null;

        // Listeners are removed too, because each anonymous listener captures target and would
        // otherwise keep the activity reachable from the views.
        unlockAllFeaturesView.setOnClickListener(null);
        unlockAllFeaturesView = null;
        removeAdsView.setOnClickListener(null);
        removeAdsView = null;
        restorePurchaseView.setOnClickListener(null);
        restorePurchaseView = null;
        rateAppView.setOnClickListener(null);
        rateAppView = null;
        sendFeedbackView.setOnClickListener(null);
        sendFeedbackView = null;
        moreAppsView.setOnClickListener(null);
        moreAppsView = null;
        iconAttributionView.setOnClickListener(null);
        iconAttributionView = null;
        followUsView.setOnClickListener(null);
        followUsView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgPlayVideoView.setOnClickListener(null);
        imgPlayVideoView = null;
        imgMoreAppView.setOnClickListener(null);
        imgMoreAppView = null;
    }
}
