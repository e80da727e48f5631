package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (served 5.1.0 fails to load under Robolectric): a load error. */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
