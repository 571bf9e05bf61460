/*
 * Connects PreviousHomeActivity's annotated fields to views under the given root and routes clicks
 * on the settings icon and the option menu row to its onClick. Each lookup throws if the id is
 * missing or the view has the wrong type, naming the field in the message. unbind reverses the
 * work once and throws on a second call.
 */
package com.valteza.mobilogomaker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class PreviousHomeActivity_ViewBinding implements Unbinder {
    private PreviousHomeActivity target;

    /**
     * Kept so unbind can remove the click listeners set on these two views.
     */
    private View settingIconView;
    private View optionLayoutView;

    @UiThread
    public PreviousHomeActivity_ViewBinding(final PreviousHomeActivity target, View source) {
        this.target = target;

        View view;
        target.logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.b_inpic_setting, "field 'settingIcon' and method 'onClick'");
        target.settingIcon = Utils.castView(view, R.id.b_inpic_setting, "field 'settingIcon'", ImageView.class);
        settingIconView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, then calls onClick with the
        // clicked view, whose id selects the branch there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.chooseStyleText = Utils.findRequiredViewAsType(source, R.id.tv_choose_style, "field 'chooseStyleText'", TextView.class);
        target.arrowImg = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'arrowImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_option_menu, "field 'optionLayout' and method 'onClick'");
        target.optionLayout = Utils.castView(view, R.id.ll_option_menu, "field 'optionLayout'", LinearLayout.class);
        optionLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.imagesGrid = Utils.findRequiredViewAsType(source, R.id.gv_images_list, "field 'imagesGrid'", GridView.class);
        target.activityHomeParent = Utils.findRequiredViewAsType(source, R.id.rl_home_main, "field 'activityHomeParent'", RelativeLayout.class);
        target.alphaLay = Utils.findRequiredViewAsType(source, R.id.rl_down_pick_alpha_lay, "field 'alphaLay'", RelativeLayout.class);
        target.optionText = Utils.findRequiredViewAsType(source, R.id.tv_option_text, "field 'optionText'", TextView.class);
        target.seachEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'seachEt'", EditText.class);
        target.searchLay = Utils.findRequiredViewAsType(source, R.id.ll_search_lay, "field 'searchLay'", LinearLayout.class);
        target.adview = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adview'", AdView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreviousHomeActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logo = null;
        target.settingIcon = null;
        target.chooseStyleText = null;
        target.arrowImg = null;
        target.optionLayout = null;
        target.imagesGrid = null;
        target.activityHomeParent = null;
        target.alphaLay = null;
        target.optionText = null;
        target.seachEt = null;
        target.searchLay = null;
        target.adview = null;

        // Removing the listeners drops the views' reference to the activity, which each anonymous
        // listener holds through target.
        settingIconView.setOnClickListener(null);
        settingIconView = null;
        optionLayoutView.setOnClickListener(null);
        optionLayoutView = null;
    }
}
