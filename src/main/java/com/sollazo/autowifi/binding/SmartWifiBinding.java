/*
 * Inflates or binds the Smart WiFi screen layout and exposes its card button, switch, list,
 * progress indicator, search view and toolbar. The inflate overloads build the view tree from
 * activity_smart_wifi and hand it to bind. bind looks up seven ids in order and throws on the
 * first one missing. The app bar layout must be present for bind to succeed, but it is not kept as
 * a field. getRoot returns the CoordinatorLayout that bind received.
 */
package com.sollazo.autowifi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.sollazo.wifiautoconnect.R;

/**
 * A view binding for a {@link android.view.View} hierarchy.
 *
 * <p>Provides direct access to id-references from the layout file.
 */
public final class SmartWifiBinding {
    /**
     * Kept so getRoot returns the same view that was bound; bind casts it to CoordinatorLayout, so
     * a root of another type fails there.
     */
    private final CoordinatorLayout rootView;

    /**
     * The field name differs from its layout id, btnEnableSmartWiFi, which is the id bind looks it
     * up under.
     */
    public final MaterialCardView enableSmartWiFiButton;

    public final ListView listView;

    public final LinearProgressIndicator progressBar;

    public final SearchView searchView;

    public final SwitchCompat switchSmartWiFi;

    public final MaterialToolbar toolbar;

    private SmartWifiBinding(
            CoordinatorLayout rootView,
            AppBarLayout appBarLayout,
            MaterialCardView enableSmartWiFiButton,
            ListView listView,
            LinearProgressIndicator progressBar,
            SearchView searchView,
            SwitchCompat switchSmartWiFi,
            MaterialToolbar toolbar
    ) {
        this.rootView = rootView;
        this.enableSmartWiFiButton = enableSmartWiFiButton;
        this.listView = listView;
        this.progressBar = progressBar;
        this.searchView = searchView;
        this.switchSmartWiFi = switchSmartWiFi;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params are not resolved against any container
     * and nothing is attached.
     */
    public static SmartWifiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SmartWifiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view itself afterwards, so the bound view
        // is always the inflated layout root, never the parent. Passing parent still lets the
        // inflater build layout params for it. With attachToParent true, parent must not be null
        // or addView throws.
        View root = inflater.inflate(R.layout.activity_smart_wifi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SmartWifiBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btnEnableSmartWiFi;
            MaterialCardView enableSmartWiFiButton = rootView.findViewById(id);
            if (enableSmartWiFiButton == null) {
                break missingId;
            }

            id = R.id.listView;
            ListView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            LinearProgressIndicator progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.searchView;
            SearchView searchView = rootView.findViewById(id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.switchSmartWiFi;
            SwitchCompat switchSmartWiFi = rootView.findViewById(id);
            if (switchSmartWiFi == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            return new SmartWifiBinding(
                    (CoordinatorLayout) rootView,
                    appBarLayout,
                    enableSmartWiFiButton,
                    listView,
                    progressBar,
                    searchView,
                    switchSmartWiFi,
                    toolbar
            );
        }
        // id holds the id of the first lookup that came back null, and its resource name becomes
        // part of the exception message.
        String missingId = rootView
            .getResources()
            .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
