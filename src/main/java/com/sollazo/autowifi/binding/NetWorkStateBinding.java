/*
 * Turns the network state layout into typed view references. inflate creates
 * R.layout.net_work_state and passes its root to bind. bind binds the included traffic layout
 * through ByteCountBinding, then finds the toolbar and eight text views. Lookups run in field
 * order, and the first missing id ends in a NullPointerException naming it; otherwise one holder
 * with final fields is built. The traffic field holds a nested binding rather than a view, so its
 * inner views are reached through that binding.
 */
package com.sollazo.autowifi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.sollazo.wifiautoconnect.R;

/**
 * A view binding for a {@link android.view.View} hierarchy.
 *
 * <p>Provides direct access to id-references from the layout file.
 */
public final class NetWorkStateBinding {
    /**
     * bind casts the root to CoordinatorLayout, so any other root type throws ClassCastException.
     */
    private final CoordinatorLayout root;

    /**
     * The included byte-count layout, bound through its own binding.
     */
    public final ByteCountBinding btnNetWorkTraffic;

    /**
     * Like every field below it, this is non-null once bind returns, since the constructor is
     * called only after all lookups succeed.
     */
    public final MaterialToolbar toolbar;

    public final AppCompatTextView txtBSSID;

    public final AppCompatTextView txtChanel;

    public final AppCompatTextView txtFrequency;

    public final AppCompatTextView txtLinkSpeed;

    public final AppCompatTextView txtLocalIP;

    public final AppCompatTextView txtMacAddress;

    public final AppCompatTextView txtRSSI;

    public final AppCompatTextView txtSSID;

    /**
     * Private, so bind is the only way to create a holder. The second argument is the nested
     * binding, not a raw view.
     */
    private NetWorkStateBinding(
            CoordinatorLayout root,
            ByteCountBinding btnNetWorkTraffic,
            MaterialToolbar toolbar,
            AppCompatTextView txtBSSID,
            AppCompatTextView txtChanel,
            AppCompatTextView txtFrequency,
            AppCompatTextView txtLinkSpeed,
            AppCompatTextView txtLocalIP,
            AppCompatTextView txtMacAddress,
            AppCompatTextView txtRSSI,
            AppCompatTextView txtSSID
    ) {
        this.root = root;
        this.btnNetWorkTraffic = btnNetWorkTraffic;
        this.toolbar = toolbar;
        this.txtBSSID = txtBSSID;
        this.txtChanel = txtChanel;
        this.txtFrequency = txtFrequency;
        this.txtLinkSpeed = txtLinkSpeed;
        this.txtLocalIP = txtLocalIP;
        this.txtMacAddress = txtMacAddress;
        this.txtRSSI = txtRSSI;
        this.txtSSID = txtSSID;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * With no parent the root's layout_ attributes get no LayoutParams, and the view is left
     * unattached.
     */
    public static NetWorkStateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adds the root to parent only after inflating, so the returned binding wraps the layout root.
     * parent must be non-null when attachToParent is true.
     */
    public static NetWorkStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the layout root rather than parent. A
        // given parent still supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.net_work_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first missing view leaves its id in id, and that id is named in the exception.
     */
    public static NetWorkStateBinding bind(View rootView) {
        // Kept outside the labeled block so that the failed lookup's id survives the break.
        int id;
        // The block ends in a return, so the code after it runs only through a break.
        missingId: {
            id = R.id.btnNetWorkTraffic;
            // Looked up as a plain View, because it only serves as the root handed to
            // ByteCountBinding.bind.
            View btnNetWorkTraffic = rootView.findViewById(id);
            if (btnNetWorkTraffic == null) {
                break missingId;
            }
            // The nested bind runs right away, before the toolbar and the text views are searched.
            // Its result is what the holder exposes as btnNetWorkTraffic.
            ByteCountBinding binding_btnNetWorkTraffic = ByteCountBinding.bind(btnNetWorkTraffic);

            // id changes only after the nested bind has returned, so a break from here on names
            // the toolbar or a later view.
            id = R.id.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txtBSSID;
            // The found view is cast to AppCompatTextView, so a view of another class with this id
            // throws ClassCastException instead of breaking.
            AppCompatTextView txtBSSID = rootView.findViewById(id);
            if (txtBSSID == null) {
                break missingId;
            }

            // For example, if txtBSSID is found but txtChanel is not, id holds R.id.txtChanel at
            // the break, and txtFrequency and the later views are never searched.
            id = R.id.txtChanel;
            AppCompatTextView txtChanel = rootView.findViewById(id);
            if (txtChanel == null) {
                break missingId;
            }

            id = R.id.txtFrequency;
            AppCompatTextView txtFrequency = rootView.findViewById(id);
            if (txtFrequency == null) {
                break missingId;
            }

            id = R.id.txtLinkSpeed;
            AppCompatTextView txtLinkSpeed = rootView.findViewById(id);
            if (txtLinkSpeed == null) {
                break missingId;
            }

            id = R.id.txtLocalIP;
            AppCompatTextView txtLocalIP = rootView.findViewById(id);
            if (txtLocalIP == null) {
                break missingId;
            }

            id = R.id.txtMacAddress;
            AppCompatTextView txtMacAddress = rootView.findViewById(id);
            if (txtMacAddress == null) {
                break missingId;
            }

            id = R.id.txtRSSI;
            AppCompatTextView txtRSSI = rootView.findViewById(id);
            if (txtRSSI == null) {
                break missingId;
            }

            id = R.id.txtSSID;
            AppCompatTextView txtSSID = rootView.findViewById(id);
            if (txtSSID == null) {
                break missingId;
            }

            // Passes the nested binding, not the included view, matching the constructor's second
            // parameter.
            return new NetWorkStateBinding((CoordinatorLayout) rootView, binding_btnNetWorkTraffic,
                    toolbar, txtBSSID, txtChanel, txtFrequency, txtLinkSpeed, txtLocalIP,
                    txtMacAddress, txtRSSI, txtSSID);
        }
        // getResourceName yields the package:type/entry form, for example one ending in id/txtRSSI
        // when that view is missing.
        String missingId = rootView
            .getResources()
            .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
