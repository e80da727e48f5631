package com.alpha.stream.ui.lock_screen;

import android.support.v4.app.Fragment;

import com.squareup.picasso.Picasso;

import unnamed.LocalStore;

/**
 * Fragment form of the lock screen; its image loader and local store are injected.
 */
public class LockScreenFragment extends Fragment {
    public Picasso imageLoader;
    public LocalStore localStore;
}
