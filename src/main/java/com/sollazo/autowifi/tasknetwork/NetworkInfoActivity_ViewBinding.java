/*
 * Copies ten AppCompatTextView references from the inflated layout into a NetworkInfoActivity and
 * nulls them again on unbind. No listeners are attached, so unbind only has to forget references,
 * and it throws if called a second time.
 */
package com.sollazo.autowifi.tasknetwork;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollazo.wifiautoconnect.R;

public final class NetworkInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind so the activity's fields can be cleared; null afterwards.
     */
    private NetworkInfoActivity target;

    public NetworkInfoActivity_ViewBinding(NetworkInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or its view is not an AppCompatTextView. A
        // failure partway leaves the earlier fields already assigned on the activity.
        target.txtByteReceived = Utils.findRequiredViewAsType(source, R.id.txtByteReceived, "field 'txtByteReceived'", AppCompatTextView.class);
        target.txtByteTransmitted = Utils.findRequiredViewAsType(source, R.id.txtByteTransmitted, "field 'txtByteTransmitted'", AppCompatTextView.class);
        target.txtMacAddress = Utils.findRequiredViewAsType(source, R.id.txtMacAddress, "field 'txtMacAddress'", AppCompatTextView.class);
        target.txtLinkSpeed = Utils.findRequiredViewAsType(source, R.id.txtLinkSpeed, "field 'txtLinkSpeed'", AppCompatTextView.class);
        target.txtRSSI = Utils.findRequiredViewAsType(source, R.id.txtRSSI, "field 'txtRSSI'", AppCompatTextView.class);
        target.txtLocalIP = Utils.findRequiredViewAsType(source, R.id.txtLocalIP, "field 'txtLocalIP'", AppCompatTextView.class);
        target.txtFrequency = Utils.findRequiredViewAsType(source, R.id.txtFrequency, "field 'txtFrequency'", AppCompatTextView.class);
        target.txtBSSID = Utils.findRequiredViewAsType(source, R.id.txtBSSID, "field 'txtBSSID'", AppCompatTextView.class);
        target.txtSSID = Utils.findRequiredViewAsType(source, R.id.txtSSID, "field 'txtSSID'", AppCompatTextView.class);
        // The field keeps the spelling txtChanel, and so does its id, so both must change
        // together.
        target.txtChanel = Utils.findRequiredViewAsType(source, R.id.txtChanel, "field 'txtChanel'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        NetworkInfoActivity target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before clearing fields is what turns a second unbind into an
        // IllegalStateException.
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
