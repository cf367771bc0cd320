/*
 * A clickable bar that inflates its own layout, binds its icon, back icon and title, and switches
 * between a menu mode and a back mode. In menu mode the left icon shows a menu drawable, the title
 * is hidden and a click goes to the registered listener. In back mode it shows the drawable that
 * came with the layout, shows a title, and a click pops the fragment back stack.
 * setFragmentManager has to be called before a click in back mode.
 */
package com.ralteto.android.qrcodescanner.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralteto.android.qrcodescanner.R;

public class PMActionBar extends RelativeLayout implements View.OnClickListener {

    @InjectView(R.id.pm_action_bar_icon)
    ImageView mIcon;

    @InjectView(R.id.action_bar_icon)
    ImageView mBackIcon;

    @InjectView(R.id.pm_action_bar_title)
    TextView mTitle;

    private float mTextWidth;
    private float mTextHeight;
    private TextPaint mTextPaint;
    private OnMenuIconClickListener listener;
    /**
     * The menu drawable, loaded from resources in init.
     */
    private Drawable mOpenDrawable;
    /**
     * The drawable the layout gave the back icon, saved before init replaces it.
     */
    private Drawable mBackDrawable;
    private FragmentManager mFragmentManager;
    /**
     * Picks the click behaviour: true pops the back stack, false notifies the listener.
     */
    private boolean mBackEnabled;

    public PMActionBar(Context context) {
        super(context);
        init(context);
    }

    public PMActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PMActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    /**
     * Inflation must come before inject, because inject searches this view's children. The
     * layout's drawable is read before the menu drawable replaces it, since it cannot be recovered
     * afterwards.
     */
    private void init(Context context) {
        setClickable(true);
        setOnClickListener(this);

        // Passing this with attachToRoot true adds the inflated views directly as children of the
        // bar.
        LayoutInflater.from(context).inflate(R.layout.pm_action_bar, this, true);
        ButterKnife.inject(this);

        mBackDrawable = mBackIcon.getDrawable();
        mOpenDrawable = context.getResources().getDrawable(R.drawable.ic_navigation_drawer_menu);
        mBackIcon.setImageDrawable(mOpenDrawable);

    }

    /**
     * Enters menu mode and hides the title, so a click is forwarded to the listener.
     */
    public void showMenuIcon() {
        mBackIcon.setImageDrawable(mOpenDrawable);
        mBackEnabled = false;
        mTitle.setVisibility(GONE);
        mIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Enters back mode, so the next click pops the back stack instead of notifying the listener.
     */
    public void showBackIcon(String title) {
        mBackIcon.setImageDrawable(mBackDrawable);
        mTitle.setText(title);
        mIcon.setVisibility(GONE);
        mTitle.setVisibility(View.VISIBLE);
        mBackEnabled = true;
    }

    public void setOnMenuIconClickListener(OnMenuIconClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each click pops one entry. For example, with a count of 2 the bar stays in back mode after
     * the pop. With a count of 1 the pop empties the stack, so the bar returns to menu mode. With
     * 0 nothing happens.
     */
    @Override public void onClick(View v) {
        if (mBackEnabled) {
            int count = mFragmentManager.getBackStackEntryCount();
            if (count > 0) {
                mFragmentManager.popBackStackImmediate();
                if (count == 1) {
                    showMenuIcon();
                }
            }
        } else {
            notifyIconsClicked(v);
        }
    }

    /**
     * A click with no listener registered is dropped.
     */
    private void notifyIconsClicked(View v) {
        if (listener != null) {
            listener.onMenuIconClick(v);
        }
    }

    public interface OnMenuIconClickListener {

        void onMenuIconClick(View v);
    }
}
