/*
 * Shows a support screen with the app name and version, plus five buttons that trigger feedback,
 * change log, sharing, rating and more-apps actions. onCreate inflates the binding, routes every
 * button to this activity's onClick, and creates the ad manager only when preferences say ads are
 * not removed. The later lifecycle callbacks pass resume, pause and destroy on to the banner.
 */
package com.sollazo.autowifi.tasksupport;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sollazo.autowifi.acitivty.BaseActivity;
import com.sollazo.autowifi.binding.SupportBinding;
import com.sollazo.autowifi.utils.AdManager;
import com.sollazo.autowifi.utils.AppActionHelper;
import com.sollazo.autowifi.utils.AppPreferences;
import com.sollazo.autowifi.utils.ChangeLog;
import com.sollazo.autowifi.utils.DeviceUtils;
import com.sollazo.wifiautoconnect.R;

public class SupportActivity extends BaseActivity implements View.OnClickListener {

    private AdManager ads;
    /**
     * Built in onCreate before the buttons get listeners, so it exists by the time onClick uses it
     * for four of the five buttons.
     */
    private AppActionHelper actions;

    /**
     * The version label is joined in code with a fixed English word, which is why this lint
     * warning is suppressed.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SupportBinding binding = SupportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setupActionBar();

        // If getVersionName returns 2.1, the label shows the app name followed by " Version 2.1".
        binding.txtAppName.setText(getString(R.string.app_name) + " Version " + DeviceUtils.INSTANCE.getVersionName(this));
        actions = new AppActionHelper(this);
        binding.btnFeedback.setOnClickListener(this);
        binding.btnChangeLog.setOnClickListener(this);
        binding.btnShareApp.setOnClickListener(this);
        binding.btnRateApp.setOnClickListener(this);
        binding.btnMoreApp.setOnClickListener(this);

        AppPreferences prefs = new AppPreferences(this);
        // When ads are removed, ads stays null, and every lifecycle method checks for that.
        if (!prefs.isAdFree()) {
            ads = new AdManager(this);
            ads.loadAd(AdManager.AdType.BANNER_ADS);
        }
    }

    /**
     * One handler for the five buttons, told apart by the clicked view's id.
     */
    @Override
    public void onClick(View view) {
        // An id that matches none of the branches is ignored.
        int id = view.getId();
        if (id == R.id.btnFeedback) {
            actions.sendFeedback();
        } else if (id == R.id.btnChangeLog) {
            // The change log dialog is given the text color resolved from resources for the
            // current context.
            ChangeLog.INSTANCE.showChangeLog(this, ContextCompat.getColor(this, R.color.textColor));
        } else if (id == R.id.btnShareApp) {
            actions.shareApp();
        } else if (id == R.id.btnRateApp) {
            actions.rateApp();
        } else if (id == R.id.btnMoreApp) {
            actions.moreApps();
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
