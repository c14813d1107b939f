/*
 * Binds the main menu's buttons and Wi-Fi state image into a MainActivity and routes taps to the
 * activity's handlers through debouncing listeners. Each view that gets a listener is also kept in
 * a field here, so unbind can detach it later. The Wi-Fi button alone gets a long-click listener
 * and a second, argument-free click call. Unbind nulls the activity's fields, removes every
 * listener, and may run only once.
 */
package com.sollazo.autowifi.taskmainmenu;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.sollazo.buttontextview.ButtonTextView;
import com.sollazo.wifiautoconnect.R;

public final class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    /**
     * These views are remembered apart from the activity's fields because unbind clears the
     * activity's fields first and still needs these references afterwards to remove listeners.
     */
    private View enableWifiView;
    private View settingsView;
    private View mobileHotspotView;
    private View networkInfoView;
    private View supportView;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // The description names every member tied to this id. It is only used in the exception
        // text Butter Knife throws when the view is missing.
        view = Utils.findRequiredView(source, R.id.btnEnableWifi,
            "field 'btnEnableWifi', method 'onViewClicked', method 'onViewClicked', and method 'onLongClick'");
        target.btnEnableWifi = Utils.castView(view, R.id.btnEnableWifi, "field 'btnEnableWifi'", MaterialButton.class);
        enableWifiView = view;
        // Rapid repeat taps are dropped. Each accepted tap calls onViewClicked(v) and then
        // onViewClicked(), in that order, so whatever the first call changes is already in place
        // for the second.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
                target.onViewClicked();
            }
        });
        // The activity's boolean is returned to Android as the consumed flag. When it is true,
        // lifting the finger after the long press does not also fire the click listener above.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick();
            }
        });
        // The state image gets no listener, so it needs only a field clear in unbind, not a
        // detach.
        target.imgWifiState = Utils.findRequiredViewAsType(source, R.id.imgWifiState, "field 'imgWifiState'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnSettings, "field 'btnSettings' and method 'onViewClicked'");
        target.btnSettings = Utils.castView(view, R.id.btnSettings, "field 'btnSettings'", ButtonTextView.class);
        settingsView = view;
        // The settings, hotspot, network info and support buttons all call the same
        // onViewClicked(v), so that method must tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMobileHotspot, "field 'btnMobileHotspot' and method 'onViewClicked'");
        target.btnMobileHotspot = Utils.castView(view, R.id.btnMobileHotspot, "field 'btnMobileHotspot'", ButtonTextView.class);
        mobileHotspotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNetWorkInfo, "field 'btnNetWorkInfo' and method 'onViewClicked'");
        target.btnNetWorkInfo = Utils.castView(view, R.id.btnNetWorkInfo, "field 'btnNetWorkInfo'", ButtonTextView.class);
        networkInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSupport, "field 'btnSupport' and method 'onViewClicked'");
        target.btnSupport = Utils.castView(view, R.id.btnSupport, "field 'btnSupport'", ButtonTextView.class);
        supportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Reading and clearing target before any other step makes a repeated unbind fail here,
        // before any views are touched again.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnEnableWifi = null;
        target.imgWifiState = null;
        target.btnSettings = null;
        target.btnMobileHotspot = null;
        target.btnNetWorkInfo = null;
        target.btnSupport = null;

        // Each anonymous listener captures the final target. Leaving a listener on its view would
        // keep the activity reachable from the view tree. The Wi-Fi button is the one view that
        // loses both a click and a long-click listener.
        enableWifiView.setOnClickListener(null);
        enableWifiView.setOnLongClickListener(null);
        enableWifiView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
        mobileHotspotView.setOnClickListener(null);
        mobileHotspotView = null;
        networkInfoView.setOnClickListener(null);
        networkInfoView = null;
        supportView.setOnClickListener(null);
        supportView = null;
    }
}
