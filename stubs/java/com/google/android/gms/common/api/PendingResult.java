package com.google.android.gms.common.api;

/** Stand-in for Play services' pending result (play-services-base): the stand-in calls finish at once. */
public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
