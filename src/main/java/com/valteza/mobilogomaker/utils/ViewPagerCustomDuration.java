/*
 * Swaps ViewPager's private scroller by reflection during construction, reusing the pager's own
 * interpolator, so page changes animate for a duration scaled through ScaledScroller. If either
 * private field cannot be found or set, the exception is only printed and the pager keeps its own
 * scroller.
 */
package com.valteza.mobilogomaker.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

import unnamed.ScaledScroller;

/**
 * A ViewPager whose page-change scroll takes its usual duration times a factor, through a
 * ScaledScroller put in place of the pager's own scroller.
 */
public class ViewPagerCustomDuration extends ViewPager {

    private ScaledScroller scroller;

    public ViewPagerCustomDuration(Context context) {
        super(context);
        useScaledScroller();
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        useScaledScroller();
    }

    private void useScaledScroller() {
        try {
            // sInterpolator is static, so get(null) reads it without an instance.
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            scroller = new ScaledScroller(getContext(), (Interpolator) interpolator.get(null));
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            // Assigned on this instance during construction, before any page change can start a
            // scroll with the original scroller.
            field.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setScrollDurationFactor(double factor) {
        scroller.setScaleFactor(factor);
    }
}
