/*
 * Owns one AdMob interstitial. loadAd builds a fresh InterstitialAd on each call, attaches the
 * caller's listener or a built-in one, and sends a request that may carry a maximum content
 * rating. adShown and autoShow are flags read by the listener and by the owner; with the built-in
 * listener, the ad shows itself once it loads if autoShow is set. releaseAd drops the reference
 * and leaves the ad object untouched.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdHolder {
    private Context context;
    private InterstitialAd interstitialAd;
    private boolean adShown = false;
    private String adUnitId;
    private AdListener adListener;
    /**
     * Defaults to true, so a loaded ad shows itself unless an owner turns this off.
     */
    private boolean autoShow = true;
    private String contentRating;

    public InterstitialAdHolder(Context context, String adUnitId, AdListener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adListener = listener;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    /**
     * With an empty unit id nothing happens, and getInterstitialAd keeps returning the previous ad
     * or null.
     */
    public void loadAd() {
        if (!TextUtils.isEmpty(adUnitId)) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(adUnitId);
            // The built-in listener is used only when the constructor was given a null listener.
            if (adListener == null) {
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (null != interstitialAd) {
                            // With the built-in listener, adShown becomes true only when it shows
                            // the ad itself.
                            if (autoShow) {
                                adShown = true;
                                interstitialAd.show();
                            }
                        }
                    }
                });
            } else {
                interstitialAd.setAdListener(adListener);
            }
            // Reset before each request so a flag left by an earlier ad does not carry over to the
            // new one.
            adShown = false;

            Bundle args = new Bundle();
            // The rating takes effect only if it is set before loadAd. It goes through the AdMob
            // adapter's extras bundle, and an empty bundle is sent when no rating is set.
            if(!TextUtils.isEmpty(contentRating)) {
                args.putString("max_ad_content_rating", contentRating);
            }

            AdRequest request = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, args)
                    .build();
            interstitialAd.loadAd(request);
        }
    }

    public void loadAdIfConfigured(){
        if (!TextUtils.isEmpty(adUnitId)) {
            loadAd();
        }
    }

    public void setContentRating(String contentRating) {
        this.contentRating = contentRating;
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    /**
     * Only clears the reference; detaching the listener is up to the caller, as
     * AdManager.releaseAds does.
     */
    public void releaseAd() {
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    public boolean isAutoShow() {
        return autoShow;
    }

    public void setAdShown(boolean adShown) {
        this.adShown = adShown;
    }

    public boolean isAdShown() {
        return adShown;
    }
}
