/*
 * Binds InstagramActivity's back icon, help text, list and progress bar from a source view and
 * sends clicks on the first two to onViewClicked. unbind clears every field and both click
 * listeners and may run only once.
 */
package com.valteza.mobilogomaker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InstagramActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null target means the bindings were already cleared.
   */
  private InstagramActivity target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View backImgView;

  private View getFeaturedTxtView;

  @UiThread
  public InstagramActivity_ViewBinding(InstagramActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the source, naming the field in its message.
    view = Utils.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.backImg, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.getFeaturedTxt, "field 'getFeaturedTxt' and method 'onViewClicked'");
    target.getFeaturedTxt = Utils.castView(view, R.id.getFeaturedTxt, "field 'getFeaturedTxt'", TextView.class);
    getFeaturedTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list and progress bar take no clicks, so they are only looked up and cast.
    target.featuredRecyclerView = Utils.findRequiredViewAsType(source, R.id.featuredRecyclerView, "field 'featuredRecyclerView'", RecyclerView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstagramActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.getFeaturedTxt = null;
    target.featuredRecyclerView = null;
    target.progress_bar = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    getFeaturedTxtView.setOnClickListener(null);
    getFeaturedTxtView = null;
  }
}
