/*
 * Reports keyboard visibility inferred from two events: gaining focus counts as shown, and a Back
 * key release seen before the input method counts as hidden. Losing focus in any other way is not
 * reported. Only one listener is kept, and setting another replaces it.
 */
package com.valteza.mobilogomaker.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * An EditText that tells its listener when the soft keyboard comes up (focus) and when Back
 * hides it.
 */
public class KeyboardEditText extends EditText {

    public interface KeyboardListener {
        void onKeyboardToggle(KeyboardEditText view, boolean isKeyBoardShow);
    }

    private KeyboardListener listener;

    public KeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused && listener != null) {
            listener.onKeyboardToggle(this, true);
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP is checked, so one Back press reports once rather than on both down and
        // up. The event still goes to the superclass, so the keyboard closes as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener != null) {
            listener.onKeyboardToggle(this, false);
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
