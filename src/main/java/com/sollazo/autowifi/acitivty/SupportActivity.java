package com.sollazo.autowifi.acitivty;

import android.os.Bundle;

import com.sollazo.autowifi.utils.AdManager;
import com.sollazo.autowifi.utils.PrefsManager;
import com.sollazo.wifiautoconnect.R;

public class SupportActivity extends BaseActivity {

    private AdManager ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme();
        setContentView(R.layout.activity_support);

        PrefsManager prefs = new PrefsManager(this);
        // When ads are removed, ads stays null, and every lifecycle method checks for that.
        if (!prefs.isAdsRemoved()) {
            ads = new AdManager(this);
            ads.loadAd(AdManager.AdType.BANNER_ADS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ads != null) {
            // The banner follows the activity lifecycle: it resumes after super, and pauses or is
            // destroyed before super.
            if (ads.getBannerAd() != null) {
                ads.getBannerAd().resume();
            }
        }
    }

    @Override
    public void onPause() {
        if (ads != null) {
            if (ads.getBannerAd() != null) {
                ads.getBannerAd().pause();
            }
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (ads != null) {
            if (ads.getBannerAd() != null) {
                ads.getBannerAd().destroy();
            }
        }

        super.onDestroy();
    }
}
