/*
 * Binds ProActivity's views by id into its fields, and sends clicks on the back and unlock views
 * to onViewClicked through debounced listeners. unbind undoes this and can succeed only once.
 */
package com.valteza.mobilogomaker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProActivity_ViewBinding implements Unbinder {
  private ProActivity target;

  /**
   * The back and unlock views are kept here so unbind can remove their click listeners later.
   */
  private View viewIvBack;

  private View viewIvUnlock;

  @UiThread
  public ProActivity_ViewBinding(final ProActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debounced listener drops a rapid second tap, so a quick double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.slider_img = Utils.findRequiredViewAsType(source, R.id.slider_img, "field 'slider_img'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_carousel, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_unlock, "field 'ivUnlock' and method 'onViewClicked'");
    target.ivUnlock = Utils.castView(view, R.id.iv_unlock, "field 'ivUnlock'", TextView.class);
    viewIvUnlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call hits the null check above and throws.
    this.target = null;

    target.ivBack = null;
    target.slider_img = null;
    target.recyclerView = null;
    target.ivUnlock = null;
    target.videoView = null;

    // Removing the listeners means the views no longer hold a reference back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvUnlock.setOnClickListener(null);
    viewIvUnlock = null;
  }
}
