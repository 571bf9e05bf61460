/*
 * Binds the view_large view of a LargeViewHolder row into its viewLarge field and clears that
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

public class HorizantalViewAdapter$LargeViewHolder_ViewBinding implements Unbinder {
    private HorizantalViewAdapter.LargeViewHolder target;

    @UiThread
    public HorizantalViewAdapter$LargeViewHolder_ViewBinding(HorizantalViewAdapter.LargeViewHolder target, View source) {
        this.target = target;

        target.viewLarge = Utils.findRequiredView(source, R.id.view_large, "field 'viewLarge'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HorizantalViewAdapter.LargeViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewLarge = null;
    }
}
