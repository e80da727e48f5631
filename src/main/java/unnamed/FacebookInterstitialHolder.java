/*
 * Keeps the context, unit id and listener given at construction and builds the interstitial only
 * when loadAd runs; load results reach the caller through that listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Wraps one Facebook interstitial, the twin of InterstitialAdHolder. Each load creates a new
 * InterstitialAd with the listener passed in.
 */
public class FacebookInterstitialHolder {
    private Context context;
    private String adUnitId;
    private InterstitialAdListener listener;
    private InterstitialAd interstitialAd;

    public FacebookInterstitialHolder(Context context, String adUnitId, InterstitialAdListener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    /**
     * With a null or empty unit id nothing is created, so getInterstitialAd keeps returning the
     * previous ad or null.
     */
    public void loadAd() {
        if (!TextUtils.isEmpty(adUnitId)) {
            interstitialAd = new InterstitialAd(context, adUnitId);
            interstitialAd.setAdListener(listener);
            interstitialAd.loadAd();
        }
    }

    /**
     * False until loadAd has created an ad and the network reports it loaded.
     */
    public boolean isAdLoaded() {
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }
}
