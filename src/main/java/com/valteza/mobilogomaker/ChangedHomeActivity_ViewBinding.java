/*
 * Connects ChangedHomeActivity's fields to views in a given layout and sends clicks from three of
 * those views to its onViewClicked method, using ButterKnife. The constructor looks up each view
 * by id and casts it into the activity's field where one exists. It keeps each clickable view in a
 * field of its own, so unbind can later clear the activity's fields and remove those listeners.
 * unbind may run only once after construction.
 */
package com.valteza.mobilogomaker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.valteza.mobilogomaker.utils.ViewPagerCustomDuration;

public class ChangedHomeActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private ChangedHomeActivity target;

  /**
   * Kept so unbind can detach the listener from the settings view, which the activity also holds
   * as settingIcon.
   */
  private View settingIconView;

  private View cameraIconView;

  /**
   * The inc_camera view has no activity field, so this reference is the only handle unbind has for
   * removing its listener.
   */
  private View incCameraView;

  @UiThread
  public ChangedHomeActivity_ViewBinding(final ChangedHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view is not of the given
    // class; the quoted text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerCustomDuration.class);
    // Looked up as a plain View first, so the same object can be cast for the field and then given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.settingIcon, "field 'settingIcon' and method 'onViewClicked'");
    target.settingIcon = Utils.castView(view, R.id.settingIcon, "field 'settingIcon'", ImageView.class);
    settingIconView = view;
    // Each click is forwarded along with the clicked view, so onViewClicked must tell the three
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camIcon, "field 'cameraIcon' and method 'onViewClicked'");
    target.cameraIcon = Utils.castView(view, R.id.camIcon, "field 'cameraIcon'", ImageView.class);
    cameraIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.redCircle = Utils.findRequiredViewAsType(source, R.id.red_circle, "field 'redCircle'", ImageView.class);
    target.adview = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adview'", AdView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'tvHeader'", TextView.class);
    target.no_internet_txt = Utils.findRequiredViewAsType(source, R.id.no_internet_txt, "field 'no_internet_txt'", TextView.class);
    target.shapesCardView = Utils.findRequiredViewAsType(source, R.id.shapesCardView, "field 'shapesCardView'", RelativeLayout.class);
    target.cardViewSetting = Utils.findRequiredViewAsType(source, R.id.cardViewSetting, "field 'cardViewSetting'", RelativeLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.viewPagerLayout = Utils.findRequiredViewAsType(source, R.id.viewPagerLayout, "field 'viewPagerLayout'", CardView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Bound only for clicks; the description mentions the method alone because no field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.inc_camera, "method 'onViewClicked'");
    incCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangedHomeActivity target = this.target;
    // Because target is cleared next, any later call stops here instead of touching fields that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views past unbind.
    target.viewPager = null;
    target.settingIcon = null;
    target.cameraIcon = null;
    target.redCircle = null;
    target.adview = null;
    target.tvHeader = null;
    target.no_internet_txt = null;
    target.shapesCardView = null;
    target.cardViewSetting = null;
    target.relativeLayout = null;
    target.viewPagerLayout = null;
    target.scrollView = null;

    // Removing each listener drops its anonymous class, which holds the activity through the
    // captured target.
    settingIconView.setOnClickListener(null);
    settingIconView = null;
    cameraIconView.setOnClickListener(null);
    cameraIconView = null;
    incCameraView.setOnClickListener(null);
    incCameraView = null;
  }
}
