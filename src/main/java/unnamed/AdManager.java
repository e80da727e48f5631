/*
 * Wraps one interstitial, Facebook or AdMob, chosen by adType in the constructor, behind load,
 * show and release calls, and gates loading on an AdLoadTimer. load() asks for a new ad only after
 * the timer has expired. The AdMob path stamps the timer when an ad arrives and may show it at
 * once; the Facebook path stamps the timer in show(). canShowRewardedAd is a separate static check
 * on region and stored preferences.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

public class AdManager implements AdController {
    private Context context;
    // 0: Facebook interstitial, otherwise AdMob
    private int adType;
    private AdListener adMobListener;
    private InterstitialAdHolder adMobAd;

    private FacebookInterstitialHolder facebookAd;
    private AdLoadTimer loadTimer;
    private InterstitialAdListener fbListener;

    /**
     * rotationIntervalMs is the minimum gap between loads. prefKeySuffix keeps the stored times of
     * different managers apart.
     */
    public AdManager(Context context, int adType, String adUnitId, String prefKeySuffix, int rotationIntervalMs) {
        this.context = context;
        this.adType = adType;

        loadTimer = new AdLoadTimer(context, prefKeySuffix, rotationIntervalMs);

        // Only the holder for the chosen type is built; the other holder and listener stay null.
        if (adType == 0) {
            fbListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                // Destroys the Facebook ad once the user closes it.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (facebookAd != null
                            && null != facebookAd.getInterstitialAd()) {
                        facebookAd.getInterstitialAd().destroy();
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            facebookAd = new FacebookInterstitialHolder(this.context, adUnitId, fbListener);
        } else {
            adMobListener = new AdListener() {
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

                // Stamping the load time here makes the next load() wait a full interval. Marking
                // the ad as shown is what show() checks before it displays anything, and the ad
                // appears at once only while auto-show is on.
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (null != loadTimer) {
                        loadTimer.saveLoadTime();
                    }
                    if (null != adMobAd.getInterstitialAd()) {
                        adMobAd.setAdShown(true);
                        if (adMobAd.isAutoShow()) {
                            adMobAd.getInterstitialAd().show();
                        }
                    }
                }
            };
            adMobAd = new InterstitialAdHolder(this.context, adUnitId, adMobListener);
        }
    }

    public void load() {
        if (adType == 0) {
            if (facebookAd != null) {
                if (loadTimer.isExpired()) {
                    facebookAd.loadAd();
                }
            }
        } else {
            if (adMobAd != null) {
                if (loadTimer.isExpired()) {

                    // A non-empty "ads_content_limit" string resource caps the content rating of
                    // the request; an empty one leaves the request without a cap.
                    String contentRating = AppUtils.getStringResource(context, "ads_content_limit", "");

                    if (!TextUtils.isEmpty(contentRating)) {
                        adMobAd.setContentRating(contentRating);
                    }

                    adMobAd.loadAdIfConfigured();
                }

            }
        }
    }

    /**
     * Detaches the listener before dropping the ad so its callbacks no longer reach this manager.
     * The Facebook holder itself is discarded, so later load() calls do nothing; the AdMob holder
     * is kept, so load() can build a new ad.
     */
    public void releaseAds() {
        if (adType == 0) {
            if (facebookAd != null) {
                if (null != facebookAd.getInterstitialAd()) {
                    facebookAd.getInterstitialAd().setAdListener(null);
                    facebookAd.getInterstitialAd().destroy();
                    facebookAd = null;
                }
            }
        } else {
            if (adMobAd != null && null != adMobAd.getInterstitialAd()) {
                adMobAd.getInterstitialAd().setAdListener(null);
                adMobAd.releaseAd();
            }
        }
    }

    /**
     * Only the AdMob holder has this flag; a Facebook ad appears only through show().
     */
    public void setAutoShow(boolean isAutoShow) {
        if(null != adMobAd){
            adMobAd.setAutoShow(isAutoShow);
        }
    }

    @Override
    public void show() {
        // Any type other than 1 takes the Facebook branch, and the load time is stamped even when
        // no ad ends up shown.
        if (adType != 1) {
            if (null != loadTimer) {
                loadTimer.saveLoadTime();
            }
            if (null != facebookAd
                    && facebookAd.getInterstitialAd() != null
                    && facebookAd.isAdLoaded()) {
                facebookAd.getInterstitialAd().show();
            }
        } else {
            // An AdMob ad is shown only after onAdLoaded has marked it as shown.
            if (adMobAd != null
                    && adMobAd.isAdShown()) {
                if (null != adMobAd.getInterstitialAd()) {
                    adMobAd.getInterstitialAd().show();
                }
            }
        }
    }

    /**
     * Returns false when the region code is "cn" or "zh". Otherwise it returns true only when the
     * stored hour gap since the last reward has passed and the share count is below 10. With the
     * default 2 hours the gap is 7,200,000 ms: a reward 3 hours ago with 4 shares gives true, and
     * the same with 10 shares gives false.
     */
    public static boolean canShowRewardedAd(Context context) {

        if (RegionUtils.getCountryCode(context).equalsIgnoreCase("cn")
                || RegionUtils.getCountryCode(context).equalsIgnoreCase("zh")) {
            return false;
        }

        long now = System.currentTimeMillis();
        long lastTimeRewarded = PreferenceHelper.getLong("rewarded_video_ads_time", 0L);

        int hours = PreferenceHelper.getInt("rewarded_hours_video_ads", 2);
        long rewardedHours = hours * 1000 * 60 * 60;
        if (now - lastTimeRewarded >= rewardedHours) {
            int shareCount = PreferenceHelper.getInt("share_link_activation", 0);
            return shareCount < 10;
        } else {
            return false;
        }
    }

    public int getAdType() {
        return adType;
    }
}
