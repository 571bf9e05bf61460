/*
 * Puts a single LinearLayout inside the scroll view and fills it with one view per adapter
 * position, all created at once with no recycling. setCenter then smooth-scrolls so that the
 * chosen child's middle lines up with the view's middle. Child positions and widths stay zero
 * until a layout pass has run, so setCenter only works after setAdapter and layout.
 */
package com.valteza.mobilogomaker.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * A horizontal strip that lays out every view of its adapter in a row and scrolls a chosen item
 * to its centre.
 */
public class CenterLockHorizontalScrollview extends HorizontalScrollView {

    private final LinearLayout container;

    public CenterLockHorizontalScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        addView(container);
    }

    public void setAdapter(Context context, BaseAdapter adapter) {
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a new view for each position.
            container.addView(adapter.getView(i, null, container));
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        setAdapter(getContext(), adapter);
    }

    public void setCenter(Context context, int index, int mode) {
        View item = container.getChildAt(index);
        if (item != null) {
            // Example: an item at left 600 and width 100, in a 400-wide view, gives a target of
            // 650 - 200 = 450. smoothScrollTo clamps targets past either end, so items near the
            // ends cannot reach the exact centre.
            smoothScrollTo(item.getLeft() + item.getWidth() / 2 - getWidth() / 2, 0);
        }
    }

    public void setCenterFont(Context context, int index, RelativeLayout row) {
        setCenter(context, index, 0);
    }
}
