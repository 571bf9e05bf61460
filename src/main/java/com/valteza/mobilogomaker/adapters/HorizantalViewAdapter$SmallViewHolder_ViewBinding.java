/*
 * Binds the view_small view of a SmallViewHolder row into its viewSmall field and clears that
 * field on unbind. The lookup throws if the row lacks that id. A second unbind throws, because the
 * first call nulls the target.
 */
package com.valteza.mobilogomaker.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valteza.mobilogomaker.R;

public class HorizantalViewAdapter$SmallViewHolder_ViewBinding implements Unbinder {
    private HorizantalViewAdapter.SmallViewHolder target;

    @UiThread
    public HorizantalViewAdapter$SmallViewHolder_ViewBinding(HorizantalViewAdapter.SmallViewHolder target, View source) {
        this.target = target;

        target.viewSmall = Utils.findRequiredView(source, R.id.view_small, "field 'viewSmall'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HorizantalViewAdapter.SmallViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewSmall = null;
    }
}
