package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/** Stand-in for Google Analytics' Tracker (not served): each hit is written to the log. */
public class Tracker {
    public void send(Map<String, String> hit) {
        Log.i("Tracker", String.valueOf(hit));
    }
}
