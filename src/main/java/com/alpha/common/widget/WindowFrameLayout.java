/*
 * Re-reports every layout change of this frame to an optional WindowProvider. The frame registers
 * itself as its own layout-change listener when constructed and removes itself when detached from
 * the window.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.WindowProvider;

/**
 * 布局变化时通知外部设置的 provider
 */
public class WindowFrameLayout extends FrameLayout implements View.OnLayoutChangeListener {


    private WindowProvider windowProvider;

    public void setWindowProvider(WindowProvider windowProvider) {
        this.windowProvider = windowProvider;
    }

    private void registerLayoutListener() {
        addOnLayoutChangeListener(this);
    }

    public WindowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerLayoutListener();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // With no provider set, changes are ignored; the provider is handed this frame rather than
        // the old and new bounds.
        if (windowProvider != null) {
            windowProvider.onLayoutChanged(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeOnLayoutChangeListener(this);
    }
}
