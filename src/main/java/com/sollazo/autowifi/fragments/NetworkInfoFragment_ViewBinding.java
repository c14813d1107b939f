/*
 * Fills NetworkInfoFragment's ten text fields from an inflated layout and clears them again in
 * unbind. The constructor looks up each id in the given view and casts it to TextView. unbind
 * nulls every field, and the fragment's refresh task tests for that null state before writing. No
 * listeners are attached, so unbind has only fields to clear.
 */
package com.sollazo.autowifi.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollazo.wifiautoconnect.R;

public class NetworkInfoFragment_ViewBinding implements Unbinder {
    private NetworkInfoFragment target;

    public NetworkInfoFragment_ViewBinding(NetworkInfoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view is not a TextView, so a
        // layout lacking any of these ten views fails when it is bound rather than on its first
        // update.
        target.txtByteReceived = Utils.findRequiredViewAsType(source, R.id.txtByteReceived, "field 'txtByteReceived'", TextView.class);
        target.txtByteTransmitted = Utils.findRequiredViewAsType(source, R.id.txtByteTransmitted, "field 'txtByteTransmitted'", TextView.class);
        target.txtMacAddress = Utils.findRequiredViewAsType(source, R.id.txtMacAddress, "field 'txtMacAddress'", TextView.class);
        target.txtLinkSpeed = Utils.findRequiredViewAsType(source, R.id.txtLinkSpeed, "field 'txtLinkSpeed'", TextView.class);
        target.txtRSSI = Utils.findRequiredViewAsType(source, R.id.txtRSSI, "field 'txtRSSI'", TextView.class);
        target.txtLocalIP = Utils.findRequiredViewAsType(source, R.id.txtLocalIP, "field 'txtLocalIP'", TextView.class);
        target.txtFrequency = Utils.findRequiredViewAsType(source, R.id.txtFrequency, "field 'txtFrequency'", TextView.class);
        target.txtBSSID = Utils.findRequiredViewAsType(source, R.id.txtBSSID, "field 'txtBSSID'", TextView.class);
        target.txtSSID = Utils.findRequiredViewAsType(source, R.id.txtSSID, "field 'txtSSID'", TextView.class);
        target.txtChanel = Utils.findRequiredViewAsType(source, R.id.txtChanel, "field 'txtChanel'", TextView.class);
    }

    @Override
    public void unbind() {
        NetworkInfoFragment target = this.target;
        // A second unbind finds target null and throws, so the fragment must call unbind once for
        // each bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtByteReceived = null;
        target.txtByteTransmitted = null;
        target.txtMacAddress = null;
        target.txtLinkSpeed = null;
        target.txtRSSI = null;
        target.txtLocalIP = null;
        target.txtFrequency = null;
        target.txtBSSID = null;
        target.txtSSID = null;
        target.txtChanel = null;
    }
}
