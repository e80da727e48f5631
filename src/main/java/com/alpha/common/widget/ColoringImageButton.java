/*
 * Image button whose selected state can drive a colour filter: setColoring resolves a colour
 * resource and turns the behaviour on, and the overridden setSelected then sets or clears the
 * filter on every selection change. applyTint and setEnabledWithVisibility are plain helpers over
 * the support tint list and the enabled and visibility flags.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

/**
 * Image button that, once coloring is on, tints its image with the given colour while selected.
 */
public class ColoringImageButton extends AppCompatImageButton {
    private boolean coloring;
    private int color;

    public ColoringImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColoring(boolean coloring, int colorRes) {
        this.coloring = coloring;
        this.color = ContextCompat.getColor(getContext(), colorRes);
        // Reapplies the current selection so the filter matches it at once, not only after the
        // next selection change.
        setSelected(isSelected());
    }

    public void applyTint(boolean enabled, android.content.res.ColorStateList tint) {
        setSupportImageTintList(enabled ? tint : null);
    }

    public void setEnabledWithVisibility(boolean enabled, int visibility) {
        setEnabled(enabled);
        setVisibility(visibility);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (coloring) {
            if (selected) setColorFilter(color);
            else clearColorFilter();
        }
    }
}
