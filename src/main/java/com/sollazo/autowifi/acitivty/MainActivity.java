/*
 * Main screen that switches Wi-Fi on and off through WifiAutoToggle and shows the live Wi-Fi state
 * as a button label and an icon tint. onCreate binds the views, starts OreoReceiverService on Oreo
 * and later when the preference allows it, and asks for Wi-Fi to be on. While the activity is
 * resumed, a connectivity receiver sends Wi-Fi connect and disconnect events to the same label and
 * tint updates that the tap handler uses. An interstitial ad is loaded on the first resume when
 * ads are not removed and may be shown, and is displayed only when showInterstitial is called.
 */
package com.sollazo.autowifi.acitivty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.sollazo.autowifi.service.OreoReceiverService;
import com.sollazo.autowifi.utils.AdManager;
import com.sollazo.autowifi.utils.AppVersion;
import com.sollazo.autowifi.utils.PrefsManager;
import com.sollazo.autowifi.utils.WifiAutoToggle;
import com.sollazo.wifiautoconnect.R;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.btnEnableWifi)
    TextView btnEnableWifi;

    @BindView(R.id.imgWifiState)
    ImageView imgWifiState;

    private WifiAutoToggle autoConnect;

    private PrefsManager prefs;
    private AdManager ads;

    /**
     * Active only between onResume and onPause. Broadcasts for other network types, such as mobile
     * data, are ignored, so the label and icon keep their last Wi-Fi state.
     */
    private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                if (networkInfo.isConnected()) {
                    onWifiConnected();
                } else {
                    onWifiDisconnected();
                }
            }
        }
    };

    public MainActivity() {
        com.b.a.c.a(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        prefs = new PrefsManager(this);

        if (AppVersion.isOreoOrLater()) {
            if (prefs.isReceiverServiceEnabled()) {
                Intent intent = new Intent(this, OreoReceiverService.class);
                startService(intent);
            }
        }

        autoConnect = new WifiAutoToggle(this);
        // Wi-Fi is requested on each time the activity is created, whatever state it was in
        // before.
        autoConnect.setWifiEnabled(true);
    }

    @OnClick(R.id.btnEnableWifi)
    public void onViewClicked() {
        // The label follows the requested state at once. The connectivity receiver later sets it
        // again from the actual connection.
        if (!autoConnect.isWifiEnabled()) {
            autoConnect.setWifiEnabled(true);
            updateButtonText(true);
        } else {
            autoConnect.setWifiEnabled(false);
            updateButtonText(false);
        }
    }

    /**
     * Opens the system Wi-Fi network picker. Returning true consumes the long press, so
     * onViewClicked does not also run for the same touch.
     */
    @OnLongClick(R.id.btnEnableWifi)
    public boolean onLongClick() {
        Intent intent = new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        return true;
    }

    private void onWifiConnected() {
        updateButtonText(true);
        imgWifiState.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.wifi_on_color, null));
    }

    private void onWifiDisconnected() {
        updateButtonText(false);
        // A null filter removes the tint, so the icon shows its own colors again.
        imgWifiState.setColorFilter(null);
    }

    private void updateButtonText(boolean connected) {
        if (connected) {
            btnEnableWifi.setText(R.string.wifi_on);
        } else {
            btnEnableWifi.setText(R.string.wifi_off);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the receiver is registered at most once at a
        // time.
        registerReceiver(wifiReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        if (!prefs.isAdsRemoved()) {
            if (AdManager.canShowAds(this)) {
                // Created once per activity instance, so later resumes do not load the
                // interstitial again.
                if (ads == null) {
                    ads = new AdManager(this);
                    ads.loadAd(AdManager.AdType.INTERSTITIAL);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        unregisterReceiver(wifiReceiver);
        super.onPause();
    }

    public void showInterstitial() {
        // The removal flag is checked again, so an ad loaded before ads were removed is not shown
        // afterwards.
        if (ads != null && !prefs.isAdsRemoved()) {
            ads.showInterstitial();
        }
    }
}
