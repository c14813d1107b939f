/*
 * Stand-in for the ad service (not rebuilt here): it loads no ad and shows no banner. It keeps
 * only the members that MainActivity and SupportActivity call.
 */
package com.sollazo.autowifi.utils;

import android.content.Context;

public final class AdManager {

    public enum AdType {
        BANNER_ADS
    }

    /** What a banner ad offers its screen's lifecycle. */
    public interface BannerAd {
        void resume();

        void pause();

        void destroy();
    }

    public AdManager(Context context) {
    }

    /** Loads nothing: there is no ad service. */
    public void loadAd(AdType adType) {
    }

    /** No banner was loaded. */
    public BannerAd getBannerAd() {
        return null;
    }

    /** No ad is shown, so the caller goes on at once. */
    public void setOnAdLoaded(Runnable onLoaded) {
        onLoaded.run();
    }
}
