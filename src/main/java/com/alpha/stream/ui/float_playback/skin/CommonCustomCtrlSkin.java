/*
 * Re-skins a playback control panel: the constructor binds the panel's buttons, progress bar and
 * time labels from a view and gathers them into arrays. apply, called through
 * SkinManager.Callback, then looks up skin resources whose names are a prefix plus a fixed key.
 * The buttons array, iconNames and tintNames are parallel, so position i in each describes the
 * same control, and their orders must stay in step. Each control takes a replacement drawable when
 * the skin supplies one and otherwise falls back to tinting what it already shows. The prefix is
 * prepended to every key, so panels built with different prefixes read different resources.
 */
package com.alpha.stream.ui.float_playback.skin;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alpha.common.widget.ColoringImageButton;
import com.alpha.stream.R;

import unnamed.ColorSkin;
import unnamed.DrawableSkin;
import unnamed.SkinManager;
import unnamed.SkinResources;

public class CommonCustomCtrlSkin implements SkinManager.Callback {
    @BindView(R.id.feedback)
    ColoringImageButton feedback;
    @BindView(R.id.current_second)
    TextView currentSecond;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.progress)
    SeekBar progress;

    @BindView(R.id.start_pause)
    ColoringImageButton start$pause;
    @BindView(R.id.next)
    ColoringImageButton next;
    @BindView(R.id.previous)
    ColoringImageButton previous;
    @BindView(R.id.shuffle_pattern)
    ColoringImageButton shufflePattern;
    @BindView(R.id.bad_song)
    ColoringImageButton badSong;
    @BindView(R.id.liked_song)
    ColoringImageButton likedSong;
    @BindView(R.id.like_song)
    ColoringImageButton likeSong;
    @BindView(R.id.hd_button)
    ColoringImageButton hdButton;
    @BindView(R.id.full_screen)
    ColoringImageButton fullScreen;
    @BindView(R.id.loop_pattern)
    ColoringImageButton loopPattern;

    /**
     * Drawable keys, indexed like buttons: entry 0 is for start$pause and entry 10 for feedback.
     */
    private final String[] iconNames = {
            "ctrl_start&pause_icon", "ctrl_next_icon", "ctrl_previous_icon", "ctrl_playbackPattern_icon",
            "ctrl_badSong_icon", "ctrl_likedSong_icon", "ctrl_likeSong_icon", "ctrl_hd_icon",
            "ctrl_fullscreen_icon", "ctrl_loopPattern_icon", "ctrl_feedback_icon"
    };
    /**
     * Fallback color keys, indexed like buttons and iconNames. For example, index 3
     * (shufflePattern) tries prefix + "ctrl_playbackPattern_icon" first and reads prefix +
     * "song_like_tint" only if that drawable is not valid. Both arrays need at least as many
     * entries as buttons, since apply indexes them with the buttons loop counter.
     */
    private final String[] tintNames = {
            "ctrl_icon_tint", "ctrl_icon_tint", "ctrl_icon_tint", "song_like_tint",
            "ctrl_icon_tint", "song_like_tint", "ctrl_icon_tint", "song_like_tint",
             "ctrl_icon_tint", "song_like_tint", "ctrl_icon_tint"
    };
    private ColoringImageButton[] buttons;
    private TextView[] texts;
    private String prefix = "";

    public CommonCustomCtrlSkin(String prefix, View view) {
        this.prefix = prefix;
        // Binding must happen before the arrays are filled, because the arrays copy the field
        // values at this moment; a field changed later is not seen by apply.
        ButterKnife.bind(this, view);

        // The slot order here is the contract with iconNames and tintNames; moving a button means
        // moving its two keys to the same index.
        buttons = new ColoringImageButton[11];
        buttons[0] = start$pause;
        buttons[1] = next;
        buttons[2] = previous;
        buttons[3] = shufflePattern;
        buttons[4] = badSong;
        buttons[5] = likedSong;
        buttons[6] = likeSong;
        buttons[7] = hdButton;
        buttons[8] = fullScreen;
        buttons[9] = loopPattern;
        buttons[10] = feedback;

        texts = new TextView[2];
        texts[0] = currentSecond;
        texts[1] = duration;
    }

    /**
     * Apply skin for a particular view
     *
     * @param rootView    View on which the skin is applied
     * @param resources   the skin package resources which is used to find skin view
     * @param packageName the skin package name
     */
    @Override
    public void apply(View rootView, Resources resources, String packageName) {
        // Nothing is changed unless SkinResources.shouldSkin accepts this root view, the skint_tag
        // id and the package name.
        if (SkinResources.shouldSkin(rootView, R.id.skint_tag, packageName)) {
            for (int i = 0; i < buttons.length; i++) {
                // Null slots are skipped rather than stopping the whole pass.
                if (buttons[i] != null) {
                    DrawableSkin drawableSkin = SkinResources.getDrawable(resources, prefix + iconNames[i], packageName);
                    // A valid drawable replaces the icon outright, and the tint is not even looked
                    // up. A tint is applied only when no drawable exists, and if neither is valid
                    // the button keeps its current look.
                    if (drawableSkin.isValid()) {
                        buttons[i].setImageDrawable(drawableSkin.getDrawable());
                    } else {
                        ColorSkin colorSkin = SkinResources.getColor(resources, prefix + tintNames[i], packageName);
                        if (colorSkin.isValid()) {
                            buttons[i].applyTint(true, colorSkin.getColorStateList());
                        }
                    }
                }
            }

            Drawable drawable;
            // Both lookups are made up front, though the color is only used when the drawable is
            // not valid.
            DrawableSkin drawableSkin = SkinResources.getDrawable(resources, prefix + "ctrl_progress_icon", packageName);
            ColorSkin colorSkin = SkinResources.getColor(resources, prefix + "ctrl_progress_tint", packageName);
            // A skin drawable wins. Otherwise the current progress drawable is wrapped with
            // DrawableCompat.wrap so setTintList takes effect on platform versions without native
            // tint support, then set back.
            if (drawableSkin.isValid()) {
                progress.setProgressDrawable(drawableSkin.getDrawable());
            } else if (colorSkin.isValid()) {
                drawable = progress.getProgressDrawable();
                drawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTintList(drawable, colorSkin.getColorStateList());
                progress.setProgressDrawable(drawable);
            }

            // Both labels use the same prefix + "ctrl_text" color; the lookup is repeated for each
            // label.
            for (TextView textView : texts) {
                if (textView != null) {
                    ColorSkin textColor = SkinResources.getColor(resources, prefix + "ctrl_text", packageName);
                    if (textColor.isValid()) {
                        textView.setTextColor(textColor.getColorStateList());
                    }
                }
            }
        }
    }

    /**
     * Error occurs during background skin applying
     *
     * @param e exception
     */
    @Override
    public void onError(Throwable e) {

    }
}
