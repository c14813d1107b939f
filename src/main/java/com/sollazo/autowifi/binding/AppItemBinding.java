/*
 * Looks up the three views of an app list row and holds them as fields, failing fast when the
 * layout lacks one. bind checks each id in a fixed order inside a labeled block. The first null
 * lookup breaks out with id still set to that view's id, so the thrown NullPointerException names
 * the first missing view.
 */
package com.sollazo.autowifi.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.sollazo.wifiautoconnect.R;

/**
 * A view binding for a {@link android.view.View} hierarchy.
 *
 * <p>Provides direct access to id-references from the layout file.
 */
public final class AppItemBinding {
    public final AppCompatImageView appIcon;

    public final SwitchCompat cbCheck;

    public final AppCompatTextView txtAppName;

    private AppItemBinding(
            LinearLayout rootView,
            AppCompatImageView appIcon,
            SwitchCompat cbCheck,
            AppCompatTextView txtAppName
    ) {
        this.appIcon = appIcon;
        this.cbCheck = cbCheck;
        this.txtAppName = txtAppName;
    }

    /**
     * rootView must be the row's LinearLayout root; any other view type fails the cast with a
     * ClassCastException once all three lookups have succeeded.
     */
    public static AppItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.appIcon;
            AppCompatImageView appIcon = rootView.findViewById(id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.cbCheck;
            SwitchCompat cbCheck = rootView.findViewById(id);
            if (cbCheck == null) {
                break missingId;
            }

            id = R.id.txtAppName;
            AppCompatTextView txtAppName = rootView.findViewById(id);
            if (txtAppName == null) {
                break missingId;
            }

            return new AppItemBinding((LinearLayout) rootView, appIcon, cbCheck, txtAppName);
        }
        String missingId = rootView
            .getResources()
            .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
