/*
 * Shows live details of the current Wi-Fi connection and the device's traffic totals. onCreateView
 * sets up three sources of updates. A timer reads byte counts from TrafficCounter about once a
 * second, a receiver shows signal-strength changes, and a connectivity receiver fills in MAC, IP,
 * BSSID, SSID, frequency, link speed, signal and channel. All three write into views bound by
 * ButterKnife, so onDestroyView stops them before it unbinds.
 */
package com.sollazo.autowifi.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sollazo.autowifi.utils.TrafficCounter;
import com.sollazo.autowifi.utils.WifiAutoToggle;
import com.sollazo.wifiautoconnect.R;

import java.util.Timer;
import java.util.TimerTask;

public class NetworkInfoFragment extends Fragment {

    @BindView(R.id.txtByteReceived)
    TextView txtByteReceived;
    @BindView(R.id.txtByteTransmitted)
    TextView txtByteTransmitted;
    @BindView(R.id.txtMacAddress)
    TextView txtMacAddress;
    @BindView(R.id.txtLinkSpeed)
    TextView txtLinkSpeed;
    @BindView(R.id.txtRSSI)
    TextView txtRSSI;
    @BindView(R.id.txtLocalIP)
    TextView txtLocalIP;
    @BindView(R.id.txtFrequency)
    TextView txtFrequency;
    @BindView(R.id.txtBSSID)
    TextView txtBSSID;
    @BindView(R.id.txtSSID)
    TextView txtSSID;
    @BindView(R.id.txtChanel)
    TextView txtChanel;
    private Unbinder unbinder;

    /**
     * Runs the byte-count refresh on its own background thread. A new timer is made for each view
     * in onCreateView and cancelled in onDestroyView.
     */
    private Timer refreshTimer;

    private TrafficCounter trafficCounter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_net_work_state, container, false);
        unbinder = ButterKnife.bind(this, view);

        // A fresh counter is made each time the view is created, and only the refresh task below
        // reads it.
        trafficCounter = new TrafficCounter();

        // Both receivers are unregistered in onDestroyView(), so these calls must stay paired with
        // those. Unregistering a receiver that was never registered throws IllegalArgumentException.
        requireContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        requireContext().registerReceiver(rssiReceiver, new IntentFilter(WifiManager.RSSI_CHANGED_ACTION));

        refreshTimer = new Timer();
        // The first refresh comes after 500 ms, then one every 1000 ms, until onDestroyView()
        // cancels refreshTimer.
        refreshTimer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask.run executes on the timer's thread, so the text updates are
                        // posted to the UI thread, where views may be changed.
                        requireActivity().runOnUiThread(() -> {
                            // A tick posted just before onDestroyView() runs after the views are
                            // unbound.
                            if (txtByteReceived == null) return;
                            txtByteReceived.setText(String.valueOf(trafficCounter.getReceivedBytes()));
                            txtByteTransmitted.setText(String.valueOf(trafficCounter.getTransmittedBytes()));
                        });
                    }
                },
                500,
                1000
        );

        return view;
    }

    /**
     * Shows the level from RSSI_CHANGED_ACTION in dBm; if the extra is missing, 0 is shown.
     */
    private BroadcastReceiver rssiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            final int rssi = intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, 0);

            txtRSSI.setText(String.valueOf(rssi).concat(getResources().getString(R.string.dBm)));
        }
    };

    /**
     * Handles CONNECTIVITY_ACTION. Only broadcasts about a Wi-Fi network are acted on, and the
     * fields are filled only while Wi-Fi reports connected, so after a disconnect the last values
     * stay on screen.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @SuppressLint({"HardwareIds", "SetTextI18n"})
        @Override
        public void onReceive(Context context, Intent intent) {

            final NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            final int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {

                ConnectivityManager connManager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                assert connManager != null;
                // The connected state comes from a fresh ConnectivityManager query, while the link
                // details come from WifiManager's connection info.
                NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                WifiManager wifiManager = (WifiManager) requireContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                assert wifiManager != null;

                WifiInfo info = wifiManager.getConnectionInfo();

                if (mWifi.isConnected()) {

                    // getIpAddress packs the IPv4 address into an int with the first octet in the
                    // lowest byte.
                    int ip = info.getIpAddress();

                    txtMacAddress.setText(info.getMacAddress());

                    //Convert got IP from int to human readable format
                    String ipString = String.valueOf((ip & 0xff)) + "." +
                            (ip >> 8 & 0xff) + "." +
                            (ip >> 16 & 0xff) + "." +
                            (ip >> 24 & 0xff);

                    txtLocalIP.setText(ipString);
                    txtBSSID.setText(info.getBSSID());

                    String ssid = info.getSSID();

                    // An empty or null SSID leaves the previous text in place.
                    if (!TextUtils.isEmpty(ssid)) {
                        // Strips the quotes around the name, so "\"Home\"" becomes Home. A name
                        // reported without quotes (unknown, or in hex) is shown as it is.
                        boolean quoted = ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"");
                        txtSSID.setText(quoted ? ssid.substring(1, ssid.length() - 1) : ssid);
                    }

                    // WifiInfo.getFrequency exists only from API 21, so older devices hide the
                    // field instead of showing it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        txtFrequency.setText(info.getFrequency()+ " MHz");

                    } else {
                        txtFrequency.setVisibility(View.GONE);
                    }

                    txtLinkSpeed.setText(String.valueOf(info.getLinkSpeed()) + " Mbps");
                    // The signal level is also set here, so it appears on connect without waiting
                    // for an RSSI broadcast.
                    txtRSSI.setText(String.valueOf(info.getRssi()).concat(getResources().getString(R.string.dBm)));

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        // The channel is derived from the same frequency, so it needs the same API
                        // 21 check and is hidden on older devices.
                        txtChanel.setText(String.valueOf(WifiAutoToggle.getChannelFromFrequency(info.getFrequency())));

                    } else {
                        txtChanel.setVisibility(View.GONE);
                    }

                }
            }
        }
    };

    /**
     * Releases what onCreateView started before the views are unbound, since the view can be
     * destroyed and created again while the fragment lives on.
     */
    @Override
    public void onDestroyView() {
        requireContext().unregisterReceiver(networkReceiver);
        requireContext().unregisterReceiver(rssiReceiver);

        // Cancelling stops future ticks but cannot withdraw a runnable already posted to the UI
        // thread, which is why the refresh code checks for a null view.
        refreshTimer.cancel();
        super.onDestroyView();
        unbinder.unbind();
    }
}
