/*
 * Turns the main screen layout into typed view references. inflate creates R.layout.activity_main
 * and passes its root to bind, which finds the six required views by id, in field order. bind
 * builds a holder only when all six exist; otherwise it throws a NullPointerException naming the
 * missing resource. No caller ever holds a binding with a null field. Four of the six views are
 * ButtonTextView instances, found and cast just like the platform widgets.
 */
package com.sollazo.autowifi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.sollazo.buttontextview.ButtonTextView;
import com.sollazo.wifiautoconnect.R;

/**
 * A view binding for a {@link android.view.View} hierarchy.
 *
 * <p>Provides direct access to id-references from the layout file.
 */
public final class MainBinding {
    /**
     * bind casts the root to ScrollView, so any other root type throws ClassCastException.
     */
    private final ScrollView root;

    public final MaterialButton btnEnableWifi;

    /**
     * One of four ButtonTextView fields. Like the others, it is non-null once bind returns.
     */
    public final ButtonTextView btnMobileHotspot;

    public final ButtonTextView btnNetWorkInfo;

    public final ButtonTextView btnSettings;

    public final ButtonTextView btnSupport;

    public final AppCompatImageView imgWifiState;

    /**
     * Private, so bind is the only way to create a holder; the arguments follow field order.
     */
    private MainBinding(
            ScrollView root,
            MaterialButton btnEnableWifi,
            ButtonTextView btnMobileHotspot,
            ButtonTextView btnNetWorkInfo,
            ButtonTextView btnSettings,
            ButtonTextView btnSupport,
            AppCompatImageView imgWifiState
    ) {
        this.root = root;
        this.btnEnableWifi = btnEnableWifi;
        this.btnMobileHotspot = btnMobileHotspot;
        this.btnNetWorkInfo = btnNetWorkInfo;
        this.btnSettings = btnSettings;
        this.btnSupport = btnSupport;
        this.imgWifiState = imgWifiState;
    }

    public ScrollView getRoot() {
        return root;
    }

    /**
     * Without a parent the root's layout_ attributes get no LayoutParams, and the view is left
     * unattached.
     */
    public static MainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adds the root to parent only after inflating, so the returned binding wraps the layout root.
     * parent must be non-null when attachToParent is true.
     */
    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflater returns the layout root rather than
        // parent. A given parent still supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first missing view leaves its id in id, and that id is named in the exception.
     */
    public static MainBinding bind(View rootView) {
        // Kept outside the labeled block so that the id of the failed lookup is still set after
        // the break.
        int id;
        missingId: {
            // The block ends in a return, so the exception code below is reached only through a
            // break.
            id = R.id.btnEnableWifi;
            MaterialButton btnEnableWifi = rootView.findViewById(id);
            if (btnEnableWifi == null) {
                break missingId;
            }

            id = R.id.btnMobileHotspot;
            // The found view is cast to ButtonTextView, so a view of another class with this id
            // throws ClassCastException rather than breaking.
            ButtonTextView btnMobileHotspot = rootView.findViewById(id);
            if (btnMobileHotspot == null) {
                break missingId;
            }

            // Order matters. For example, if btnEnableWifi and btnMobileHotspot exist but
            // btnNetWorkInfo does not, id stays R.id.btnNetWorkInfo at the break, and btnSettings
            // is never searched.
            id = R.id.btnNetWorkInfo;
            ButtonTextView btnNetWorkInfo = rootView.findViewById(id);
            if (btnNetWorkInfo == null) {
                break missingId;
            }

            id = R.id.btnSettings;
            ButtonTextView btnSettings = rootView.findViewById(id);
            if (btnSettings == null) {
                break missingId;
            }

            id = R.id.btnSupport;
            ButtonTextView btnSupport = rootView.findViewById(id);
            if (btnSupport == null) {
                break missingId;
            }

            id = R.id.imgWifiState;
            AppCompatImageView imgWifiState = rootView.findViewById(id);
            if (imgWifiState == null) {
                break missingId;
            }

            return new MainBinding((ScrollView) rootView, btnEnableWifi, btnMobileHotspot,
                    btnNetWorkInfo, btnSettings, btnSupport, imgWifiState);
        }
        // getResourceName returns the package:type/entry form, for example one ending in
        // id/imgWifiState when that view is missing.
        String missingId = rootView
            .getResources()
            .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
