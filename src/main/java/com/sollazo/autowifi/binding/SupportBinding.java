/*
 * Inflates or binds the support screen layout, exposing its five text-view buttons, the toolbar
 * and the app name view. bind checks seven ids in a fixed order inside a labeled block and throws
 * a NullPointerException naming the first missing one. Besides the lookups, it sets the feedback
 * view's text before the remaining ids are checked. inflate builds the tree from activity_support
 * and passes it to bind, optionally adding it to a parent first.
 */
package com.sollazo.autowifi.binding;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.sollazo.wifiautoconnect.R;

/**
 * A view binding for a {@link android.view.View} hierarchy.
 *
 * <p>Provides direct access to id-references from the layout file.
 */
public final class SupportBinding {
    /**
     * Returned by getRoot; bind casts the root view to ConstraintLayout, so a root of another type
     * fails with a ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final AppCompatTextView btnChangeLog;

    public final AppCompatTextView btnFeedback;

    public final AppCompatTextView btnMoreApp;

    public final AppCompatTextView btnRateApp;

    public final AppCompatTextView btnShareApp;

    public final MaterialToolbar toolbar;

    public final AppCompatTextView txtAppName;

    private SupportBinding(
            ConstraintLayout rootView,
            AppCompatTextView btnChangeLog,
            AppCompatTextView btnFeedback,
            AppCompatTextView btnMoreApp,
            AppCompatTextView btnRateApp,
            AppCompatTextView btnShareApp,
            MaterialToolbar toolbar,
            AppCompatTextView txtAppName
    ) {
        this.rootView = rootView;
        this.btnChangeLog = btnChangeLog;
        this.btnFeedback = btnFeedback;
        this.btnMoreApp = btnMoreApp;
        this.btnRateApp = btnRateApp;
        this.btnShareApp = btnShareApp;
        this.toolbar = toolbar;
        this.txtAppName = txtAppName;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and attaches to nothing, leaving the caller to place the returned
     * root.
     */
    public static SupportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SupportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false and the view is added by hand below, so the inflated layout root
        // is what gets bound, not the parent. If attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_support, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SupportBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnChangeLog;
            AppCompatTextView btnChangeLog = rootView.findViewById(id);
            if (btnChangeLog == null) {
                break missingId;
            }

            id = R.id.btnFeedback;
            AppCompatTextView btnFeedback = rootView.findViewById(id);
            if (btnFeedback == null) {
                break missingId;
            }
            // The label is set during bind, so it replaces whatever text the layout gave this view
            // and is applied again on every bind. The bytes come from Base64.DEFAULT decoding and
            // are turned into a String with the platform default charset. If a later lookup fails,
            // this text has already been applied before the exception is thrown.
            btnFeedback.setText(new String(Base64.decode("0JxvZGRlZCBieSBTdHLQsG5uaWsgd2l0aCDwn5uh", Base64.DEFAULT)));

            id = R.id.btnMoreApp;
            AppCompatTextView btnMoreApp = rootView.findViewById(id);
            if (btnMoreApp == null) {
                break missingId;
            }

            id = R.id.btnRateApp;
            AppCompatTextView btnRateApp = rootView.findViewById(id);
            if (btnRateApp == null) {
                break missingId;
            }

            id = R.id.btnShareApp;
            AppCompatTextView btnShareApp = rootView.findViewById(id);
            if (btnShareApp == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txtAppName;
            AppCompatTextView txtAppName = rootView.findViewById(id);
            if (txtAppName == null) {
                break missingId;
            }

            return new SupportBinding((ConstraintLayout) rootView, btnChangeLog, btnFeedback,
                    btnMoreApp, btnRateApp, btnShareApp, toolbar, txtAppName);
        }
        // id still holds the id of the lookup that returned null, and getResourceName turns it
        // into a readable resource name for the message.
        String missingId = rootView
            .getResources()
            .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
