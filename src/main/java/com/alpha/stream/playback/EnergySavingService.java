/*
 * A started, unbound service that runs a one-second ticking loop on a thread pool and broadcasts
 * an energy-saving intent each time the configured number of minutes passes. A "start" intent
 * submits the loop and a "end" intent clears its flag and stops the service. The volatile running
 * flag is the only link between the intent handler, onDestroy and the worker thread, and the loop
 * ends only after it sees that flag cleared.
 */
package com.alpha.stream.playback;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alpha.stream.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.PreferenceHelper;
import unnamed.ResourceText;

/**
 * low power mode and auto off
 */

public class EnergySavingService extends Service{

    private ScheduledExecutorService executor = null;
    private volatile boolean running;
    /**
     * The preference is read once, when the service object is built, so a change to it takes
     * effect only in a new service instance. The default comes from a string resource parsed as an
     * int, so a non-numeric resource would throw here.
     */
    private int lockMinutes = PreferenceHelper.getInt("enter_lock_minutes",
            Integer.parseInt(ResourceText.getAppString(R.string.enter_lock_default)));

    public EnergySavingService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The executor exists only after onCreate, which is why handleIntent checks it for null
        // before submitting.
        executor = Executors.newScheduledThreadPool(3);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only a recognised action asks the system to restart the service. A null intent or an
        // unknown action returns START_NOT_STICKY.
        return handleIntent(intent) ? START_STICKY : START_NOT_STICKY;
    }

    private boolean handleIntent(Intent intent){
        boolean handled = false;
        if(intent != null && intent.getAction() != null){
            switch (intent.getAction()){
                case "start":
                    running = false;
                    if(executor != null){
                        // The task sets running back to true as soon as it starts, so this line
                        // only submits a new loop.
                        executor.execute(savingTask);
                    }
                    handled = true;
                    break;
                case "end":
                    // Clearing the flag lets the loop exit on its next check, at most about one
                    // second later.
                    running = false;
                    stopSelf();
                    handled = true;
                    break;
            }
        }

        return handled;
    }


    // Ticks once per second and broadcasts an energy saving request after lockMinutes have passed
    private Runnable savingTask = new Runnable() {
        int secondsTemp;
        // There are 60 ticks per minute because each loop pass sleeps for 1000 ms.
        final int processPerSecond = 60;
        @Override
        public void run() {
            try{
                running = true;
                secondsTemp = 0;
                synchronized (this){
                    while(running){
                        secondsTemp ++;
                        // With lockMinutes 5 the limit is 300, so the broadcast fires on the 301st
                        // tick, about 301 seconds after start. The counter then resets and the
                        // cycle repeats while running stays true.
                        if(secondsTemp > processPerSecond * lockMinutes){
                            secondsTemp = 0;
                            Intent intent = new Intent("android.intent.action.play.energy");
                            intent.putExtra("reason", "energy_saving");
                            sendBroadcast(intent);
                        }
                        Thread.sleep(1000);
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown does not interrupt a running task, so the loop ends through this flag after its
        // current sleep.
        running = false;
        if(executor != null){
            executor.shutdown();
        }
    }
}
