/*
 * Connects SaveShareActivity's fields to views under a root and sends taps on eight views to the
 * activity's onClick. The one-argument constructor searches the window's decor view, so it must
 * run after the activity has set its content; the two-argument constructor takes any root. Each
 * click view gets its own debouncing listener and is kept in a private field so unbind() can
 * detach it. unbind() may run once; a second call throws.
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

import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Binds SaveShareActivity's eight view fields and routes taps on the rate, follow, share and save
 * views to onClick; unbind() reverses all of it.
 */
public class SaveShareActivity_ViewBinding implements Unbinder {
  private SaveShareActivity target;

  /**
   * These private view fields exist only so unbind can remove the listeners; apart from
   * tv_click_here, these views have no field in the activity.
   */
  private View viewIvRate;

  private View viewTvClickHere;

  private View viewIvInsta;

  private View viewIvFb;

  private View viewIvSnap;

  private View viewIvThumb1;

  private View viewIvThumb2;

  private View viewIvShare;

  @UiThread
  public SaveShareActivity_ViewBinding(SaveShareActivity target) {
    // getDecorView is the window's root, so this search finds the layout's views only after
    // setContentView; called earlier, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveShareActivity_ViewBinding(final SaveShareActivity target, View source) {
    this.target = target;

    View view;
    // Field lookups and listener setup run in declaration order. A missing id or wrong class
    // throws IllegalStateException at that point, after the lookups above have already been
    // assigned.
    target.capturePhoto = Utils.findRequiredViewAsType(source, R.id.capture_photo, "field 'capturePhoto'", ImageView.class);
    target.tut_you_tube_video_view = Utils.findRequiredViewAsType(source, R.id.tutorial_video_view, "field 'tut_you_tube_video_view'", YouTubePlayerView.class);
    target.share_layout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'share_layout'", RelativeLayout.class);
    target.follow_us_layout = Utils.findRequiredViewAsType(source, R.id.follow_us_layout, "field 'follow_us_layout'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_rate, "method 'onClick'");
    viewIvRate = view;
    // Each view gets a separate listener object, but all of them call the same onClick with the
    // tapped view, so onClick tells them apart from that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_click_here is both a field and a click target: it is found once, cast to TextView for the
    // field, and the same view gets the listener; the string names both uses in any error.
    view = Utils.findRequiredView(source, R.id.tv_click_here, "field 'tvClickHere' and method 'onClick'");
    target.tvClickHere = Utils.castView(view, R.id.tv_click_here, "field 'tvClickHere'", TextView.class);
    viewTvClickHere = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_insta, "method 'onClick'");
    viewIvInsta = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fb, "method 'onClick'");
    viewIvFb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_snap, "method 'onClick'");
    viewIvSnap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_thumb1, "method 'onClick'");
    viewIvThumb1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_thumb2, "method 'onClick'");
    viewIvThumb2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two fields are bound after the click views, so a failure above leaves them unset.
    target.tv_no_internet_connection = Utils.findRequiredViewAsType(source, R.id.tv_no_internet_connection, "field 'tv_no_internet_connection'", TextView.class);
    // adview must be the ads library's AdView in the layout; the binding only finds it and loads
    // no ad.
    target.adview = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adview'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveShareActivity target = this.target;
    // The first call nulled the field, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.capturePhoto = null;
    target.tut_you_tube_video_view = null;
    target.share_layout = null;
    target.follow_us_layout = null;
    target.tvHeader = null;
    target.tvClickHere = null;
    target.tv_no_internet_connection = null;
    target.adview = null;

    // Each listener reaches the activity through the final constructor parameter, so the listener
    // is removed before the view reference is dropped.
    viewIvRate.setOnClickListener(null);
    viewIvRate = null;
    viewTvClickHere.setOnClickListener(null);
    viewTvClickHere = null;
    viewIvInsta.setOnClickListener(null);
    viewIvInsta = null;
    viewIvFb.setOnClickListener(null);
    viewIvFb = null;
    viewIvSnap.setOnClickListener(null);
    viewIvSnap = null;
    viewIvThumb1.setOnClickListener(null);
    viewIvThumb1 = null;
    viewIvThumb2.setOnClickListener(null);
    viewIvThumb2 = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
