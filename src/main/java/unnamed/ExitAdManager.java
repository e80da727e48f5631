/*
 * Loads and shows one exit ad at a time through a lazily created singleton. loadAd returns a cold
 * Observable, so nothing loads until it is subscribed. Each subscription first destroys the
 * current ad, then starts a Facebook native or AdMob medium-rectangle load whose listener either
 * emits the unit id and completes, or errors. adLoaded is set only on success and cleared by
 * destroy, and it gates showNativeAd, which places whichever ad is held into a container.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import rx.Observable;
import rx.Subscriber;

/**
 * Holds the one exit ad: a Facebook native ad when adType is 0, an AdMob ad view otherwise. A new
 * load drops the previous ad.
 */
public class ExitAdManager {
    private static ExitAdManager instance;
    private NativeAd nativeAd;
    private AdView adView;
    private boolean adLoaded;

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized ExitAdManager getInstance() {
        if (instance == null) {
            instance = new ExitAdManager();
        }
        return instance;
    }

    /**
     * Emits the ad unit id once the ad has loaded, or the load error.
     */
    public Observable<String> loadAd(final Activity activity, final int adType, final String adUnitId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // Drops the previous ad and clears the loaded flag before creating the new one, so
                // an old ad cannot be shown while the new one is loading.
                destroy();
                if (adType == 0) {
                    nativeAd = new NativeAd(activity.getApplicationContext(), adUnitId);
                    nativeAd.setAdListener(new NativeAdListener() {
                        @Override
                        public void onMediaDownloaded(Ad ad) {
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // A load error ends the stream with the ad network's message; adLoaded
                            // stays false because destroy cleared it.
                            subscriber.onError(new Exception(adError.getErrorMessage()));
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            onLoaded(subscriber, adUnitId);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                    nativeAd.loadAd();
                } else {
                    adView = new AdView(activity.getApplicationContext());
                    adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                    adView.setAdUnitId(adUnitId);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            subscriber.onError(new Exception("exit ad error " + errorCode));
                        }

                        @Override
                        public void onAdLoaded() {
                            onLoaded(subscriber, adUnitId);
                        }
                    });
                    adView.loadAd(new AdRequest.Builder().build());
                }
            }
        });
    }

    /**
     * The flag is set before emitting, so a subscriber that calls showNativeAd from onNext finds
     * the ad ready.
     */
    private void onLoaded(Subscriber<? super String> subscriber, String adUnitId) {
        adLoaded = true;
        subscriber.onNext(adUnitId);
        subscriber.onCompleted();
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    /**
     * Puts the loaded ad into the container; does nothing when no ad has loaded.
     */
    public void showNativeAd(FrameLayout container) {
        if (!adLoaded) {
            return;
        }
        // The Facebook ad is rendered into a new view on each call, but the AdMob view is the same
        // object every time. It may therefore still sit in an earlier container and must be
        // detached first, because addView throws for a child that already has a parent.
        View view = nativeAd != null ? NativeAdView.render(container.getContext(), nativeAd) : adView;
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view);
    }

    /**
     * Works with nothing loaded: each ad is destroyed once and its field nulled, so a second call
     * only clears the flag again.
     */
    public void destroy() {
        adLoaded = false;
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
