/*
 * Binds the image_pro and image_holder ImageViews of an ImageAdapter row into its ViewHolder and
 * clears them on unbind. findRequiredViewAsType throws if either id is missing from the row or is
 * not an ImageView, and a second unbind throws because the first one nulls the target.
 */
package com.valteza.mobilogomaker.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valteza.mobilogomaker.R;

public class ImageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ImageAdapter.ViewHolder target;

    @UiThread
    public ImageAdapter$ViewHolder_ViewBinding(ImageAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imagePro = Utils.findRequiredViewAsType(source, R.id.image_pro, "field 'imagePro'", ImageView.class);
        target.imageHolder = Utils.findRequiredViewAsType(source, R.id.image_holder, "field 'imageHolder'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imagePro = null;
        target.imageHolder = null;
    }
}
