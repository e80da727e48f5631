/*
 * Receives media button broadcasts, logs the action and its extras, and passes them to the support
 * library receiver. Any exception from that handling is caught and sent to analytics with its
 * message, so it does not escape the broadcast.
 */
package com.alpha.stream.playback;

import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.MediaButtonReceiver;
import android.util.Log;

import java.util.Map;

import unnamed.Analytics;
import unnamed.AnalyticsEvent;

public class CustomMediaButtonReceiver extends MediaButtonReceiver {

    private String logTag = "MediaButtonReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try{
            Log.d(logTag, "onReceive: " + intent.getAction() +  " data : " + intent.getExtras());
            // Exceptions thrown here are caught below, so a failing media button event is reported
            // instead of crashing the receiver.
            super.onReceive(context, intent);
        }catch (Exception e){
            e.printStackTrace();
            // The event is keyed as the receiver's name, and its msg entry holds the exception
            // message, which may be null.
            Map<String, String> data = new AnalyticsEvent("MediaButtonReceiver");
            data.put("msg", e.getMessage());
            Analytics.getInstance().track(data);
        }
    }
}
