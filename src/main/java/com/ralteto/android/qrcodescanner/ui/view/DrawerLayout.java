/*
 * Splits the support DrawerLayout's key handling in two. The framework entry points, onKeyDown and
 * onKeyUp, drop Back, while processKeyDown and processKeyUp call the parent with every key, Back
 * included. Other keys behave the same through either pair.
 */
package com.ralteto.android.qrcodescanner.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * Support DrawerLayout that leaves Back to the activity even while it holds focus; the activity
 * calls its Back handling through processKeyDown/processKeyUp, so Back closes the open drawer
 * only when the activity decides.
 */
public class DrawerLayout extends android.support.v4.widget.DrawerLayout {

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For Back this returns false without calling the parent, so the event goes on to the
        // activity; other keys go to the parent as usual.
        return keyCode != KeyEvent.KEYCODE_BACK && super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK && super.onKeyUp(keyCode, event);
    }

    /**
     * Hands the key to the DrawerLayout's own onKeyDown, which starts tracking Back while a drawer
     * is visible.
     */
    public boolean processKeyDown(int keyCode, KeyEvent event) {
        // No Back filter here, unlike onKeyDown.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hands the key to the DrawerLayout's own onKeyUp, which closes the visible drawer on Back.
     */
    public boolean processKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }
}
