package com.fenchtose.tooltip;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the tooltip library, which is not served: a small working replacement with the
 * members TooltipHelper calls. The builder a(Context) takes an anchor and side (1 above, 3 below),
 * the content view, padding, the layout to show in and whether a tap dismisses it; b() shows the
 * tooltip next to its anchor and a() dismisses it.
 */
public class Tooltip extends FrameLayout {

    public static final int TOP = 1;
    public static final int BOTTOM = 3;

    public static class a {
        private final Context context;
        private View anchor;
        private int position = BOTTOM;
        private View content;
        private ViewGroup root;
        private boolean cancelable;
        private int padding;

        public a(Context context) {
            this.context = context;
        }

        public a a(View anchor, int position) {
            this.anchor = anchor;
            this.position = position;
            return this;
        }

        public a a(View content) {
            this.content = content;
            return this;
        }

        public a a(ViewGroup root) {
            this.root = root;
            return this;
        }

        public a a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public a a(int padding) {
            this.padding = padding;
            return this;
        }

        public Tooltip b() {
            Tooltip tooltip = new Tooltip(this);
            root.addView(tooltip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tooltip.post(tooltip::place);
            return tooltip;
        }
    }

    private final a builder;

    private Tooltip(a builder) {
        super(builder.context);
        this.builder = builder;
        setPadding(builder.padding, builder.padding, builder.padding, builder.padding);
        addView(builder.content);
    }

    private void place() {
        int[] anchorAt = new int[2];
        int[] rootAt = new int[2];
        builder.anchor.getLocationInWindow(anchorAt);
        builder.root.getLocationInWindow(rootAt);
        setX(anchorAt[0] - rootAt[0] + (builder.anchor.getWidth() - getWidth()) / 2f);
        setY(builder.position == TOP ? anchorAt[1] - rootAt[1] - getHeight() : anchorAt[1] - rootAt[1] + builder.anchor.getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (builder.cancelable && event.getAction() == MotionEvent.ACTION_UP) {
            a();
        }
        return true;
    }

    public void a() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
