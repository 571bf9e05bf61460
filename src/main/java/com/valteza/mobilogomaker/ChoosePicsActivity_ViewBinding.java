/*
 * Connects ChoosePicsActivity's view fields to views found in a source layout and routes clicks on
 * the option text and the clear icon to its onClick. The constructor fills the fields, and unbind
 * reverses this by nulling them and removing both listeners, which it can do only once.
 */
package com.valteza.mobilogomaker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChoosePicsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here means the bindings were already released.
   */
  private ChoosePicsActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View optionTextView;

  private View clearImgView;

  @UiThread
  public ChoosePicsActivity_ViewBinding(ChoosePicsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source, so the layout must contain
    // every view bound here.
    view = Utils.findRequiredView(source, R.id.optionText, "field 'optionText' and method 'onClick'");
    target.optionText = Utils.castView(view, R.id.optionText, "field 'optionText'", TextView.class);
    optionTextView = view;
    // Clicks are forwarded to the activity's onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.arrowImg = Utils.findRequiredViewAsType(source, R.id.arrowImg, "field 'arrowImg'", ImageView.class);
    target.optionLayout = Utils.findRequiredViewAsType(source, R.id.optionLayout, "field 'optionLayout'", LinearLayout.class);
    target.search_lay = Utils.findRequiredViewAsType(source, R.id.search_lay, "field 'search_lay'", LinearLayout.class);
    target.imagesGrid = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'imagesGrid'", GridView.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clearImg' and method 'onClick'");
    target.clearImg = Utils.castView(view, R.id.clear, "field 'clearImg'", ImageView.class);
    clearImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.seach_et = Utils.findRequiredViewAsType(source, R.id.seach_et, "field 'seach_et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePicsActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionText = null;
    target.arrowImg = null;
    target.optionLayout = null;
    target.search_lay = null;
    target.imagesGrid = null;
    target.clearImg = null;
    target.seach_et = null;

    optionTextView.setOnClickListener(null);
    optionTextView = null;
    clearImgView.setOnClickListener(null);
    clearImgView = null;
  }
}
