/*
 * Wires ChangedSettingActivity's eight view fields to a layout through ButterKnife and sends
 * clicks from nine views to its onViewClicked, including proLayout, which has no field. The
 * constructor looks up each view by id, casts it into the activity's field and attaches a
 * listener, keeping every clickable view in a field here. unbind nulls the activity's fields, then
 * detaches and drops those listeners. The target reference doubles as the bound flag, so unbind
 * works only once.
 */
package com.valteza.mobilogomaker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangedSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, so a second call fails at its null check.
   */
  private ChangedSettingActivity target;

  /**
   * Each View field below holds one clickable view, so unbind can remove its listener without
   * going through the activity.
   */
  private View ivBackView;

  private View ivShareView;

  private View restoreLayoutView;

  private View removeAdsLayoutView;

  private View helpLayoutView;

  private View ideasLayoutView;

  private View reviewLayoutView;

  private View tourLayoutView;

  private View proLayoutView;

  @UiThread
  public ChangedSettingActivity_ViewBinding(final ChangedSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field and method in that error; castView likewise throws on a view of the wrong type.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All nine listeners call the same onViewClicked, which picks its action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.restoreLayout, "field 'restoreLayout' and method 'onViewClicked'");
    target.restoreLayout = Utils.castView(view, R.id.restoreLayout, "field 'restoreLayout'", RelativeLayout.class);
    restoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.removeAdsLayout, "field 'removeAdsLayout' and method 'onViewClicked'");
    target.removeAdsLayout = Utils.castView(view, R.id.removeAdsLayout, "field 'removeAdsLayout'", RelativeLayout.class);
    removeAdsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpLayout, "field 'helpLayout' and method 'onViewClicked'");
    target.helpLayout = Utils.castView(view, R.id.helpLayout, "field 'helpLayout'", RelativeLayout.class);
    helpLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ideasLayout, "field 'ideasLayout' and method 'onViewClicked'");
    target.ideasLayout = Utils.castView(view, R.id.ideasLayout, "field 'ideasLayout'", RelativeLayout.class);
    ideasLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reviewLayout, "field 'reviewLayout' and method 'onViewClicked'");
    target.reviewLayout = Utils.castView(view, R.id.reviewLayout, "field 'reviewLayout'", RelativeLayout.class);
    reviewLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tourLayout, "field 'tourLayout' and method 'onViewClicked'");
    target.tourLayout = Utils.castView(view, R.id.tourLayout, "field 'tourLayout'", RelativeLayout.class);
    tourLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for clicks only, since the activity has no proLayout field.
    view = Utils.findRequiredView(source, R.id.proLayout, "method 'onViewClicked'");
    proLayoutView = view;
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
    ChangedSettingActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views past unbind.
    target.ivBack = null;
    target.ivShare = null;
    target.restoreLayout = null;
    target.removeAdsLayout = null;
    target.helpLayout = null;
    target.ideasLayout = null;
    target.reviewLayout = null;
    target.tourLayout = null;

    // Each listener captures target, so detaching them lets the activity be released even while
    // the views live on.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    restoreLayoutView.setOnClickListener(null);
    restoreLayoutView = null;
    removeAdsLayoutView.setOnClickListener(null);
    removeAdsLayoutView = null;
    helpLayoutView.setOnClickListener(null);
    helpLayoutView = null;
    ideasLayoutView.setOnClickListener(null);
    ideasLayoutView = null;
    reviewLayoutView.setOnClickListener(null);
    reviewLayoutView = null;
    tourLayoutView.setOnClickListener(null);
    tourLayoutView = null;
    proLayoutView.setOnClickListener(null);
    proLayoutView = null;
  }
}
