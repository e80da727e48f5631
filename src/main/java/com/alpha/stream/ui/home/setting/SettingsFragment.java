/*
 * Settings screen. onAttach injects the tracker and local store. onCreateView inflates the layout,
 * hands its toolbar to the host activity and, on first creation only, puts the preference fragment
 * into the container. onStart records a page view each time the screen starts.
 */
package com.alpha.stream.ui.home.setting;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.stream.R;

import unnamed.AppComponent2;
import unnamed.BaseActivity;
import unnamed.FragmentFactory;
import unnamed.InjectorRegistry;
import unnamed.LocalStore;
import unnamed.PageViewTracker;
import unnamed.Tracker;

/**
 * The settings screen: a toolbar over the preference list registered as "setting".
 */
public class SettingsFragment extends Fragment {
    public Tracker tracker;
    public LocalStore localStore;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((AppComponent2) InjectorRegistry.getComponent(context.getApplicationContext())).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((BaseActivity) getActivity()).setToolbar(toolbar);
        // After recreation the child fragment manager restores the preference fragment itself, so
        // adding it again would stack a second one.
        if (savedInstanceState == null) {
            try {
                Fragment preferences = (Fragment) FragmentFactory.findClass("setting").newInstance();
                getChildFragmentManager().beginTransaction().replace(R.id.settings_container, preferences).commit();
            } catch (Exception e) {
                // If lookup or creation throws, the error is only printed and the toolbar shows
                // over an empty container.
                e.printStackTrace();
            }
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        PageViewTracker.trackPage(tracker, "setting");
    }
}
