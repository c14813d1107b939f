/*
 * Turns the hotspot screen layout into typed view references. inflate creates
 * R.layout.activity_hotspot, may add it to a parent, and hands the root to bind. bind looks up the
 * eight required views by id, in field order, and builds a holder only when all of them are found.
 * If one is missing, bind throws an exception naming the first missing id. The holder's fields are
 * final and set once in the private constructor, so its references never change after binding.
 */
package com.sollazo.autowifi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.sollazo.wifiautoconnect.R;

/**
 * A view binding for a {@link android.view.View} hierarchy.
 *
 * <p>Provides direct access to id-references from the layout file.
 */
public final class ActivityHotspotBinding {
    /**
     * bind casts the root to CoordinatorLayout, so any other root type throws ClassCastException.
     */
    private final CoordinatorLayout root;

    /**
     * Each public field is non-null, since bind builds a holder only after every lookup has
     * succeeded.
     */
    public final MaterialButton btnTurnOnOff;

    public final AppCompatCheckBox cbShowPassword;

    public final AppCompatEditText editTextPassword;

    public final AppCompatEditText editTextSSID;

    public final AppCompatImageView hotspotIcon;

    public final LinearLayout layoutPassword;

    public final AppCompatSpinner spinnerSecurityMode;

    public final MaterialToolbar toolbar;

    /**
     * Private, so bind is the only way to create a holder; the arguments arrive in field order.
     */
    private ActivityHotspotBinding(
            CoordinatorLayout root,
            MaterialButton btnTurnOnOff,
            AppCompatCheckBox cbShowPassword,
            AppCompatEditText editTextPassword,
            AppCompatEditText editTextSSID,
            AppCompatImageView hotspotIcon,
            LinearLayout layoutPassword,
            AppCompatSpinner spinnerSecurityMode,
            MaterialToolbar toolbar
    ) {
        this.root = root;
        this.btnTurnOnOff = btnTurnOnOff;
        this.cbShowPassword = cbShowPassword;
        this.editTextPassword = editTextPassword;
        this.editTextSSID = editTextSSID;
        this.hotspotIcon = hotspotIcon;
        this.layoutPassword = layoutPassword;
        this.spinnerSecurityMode = spinnerSecurityMode;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no parent to build
     * LayoutParams from, and the root is left unattached.
     */
    public static ActivityHotspotBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adds the root to parent only after inflating, so the returned binding wraps the layout root.
     * parent must be non-null when attachToParent is true.
     */
    public static ActivityHotspotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the layout root rather than parent.
        // When a parent is given, it still supplies the LayoutParams for that root.
        View root = inflater.inflate(R.layout.activity_hotspot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first missing view leaves its id in id, and that id is named in the exception.
     */
    public static ActivityHotspotBinding bind(View rootView) {
        // Declared outside the labeled block so that the id of the failed lookup can still be read
        // after the break.
        int id;
        // The block ends in a return, so the code after it runs only when a break leaves early.
        missingId: {
            id = R.id.btnTurnOnOff;
            // findViewById searches rootView and its descendants, and the result is cast to the
            // declared type. A view with this id but of another class therefore throws
            // ClassCastException instead of reaching the break.
            MaterialButton btnTurnOnOff = rootView.findViewById(id);
            if (btnTurnOnOff == null) {
                break missingId;
            }

            // Lookups run in this order. For example, if btnTurnOnOff is found but cbShowPassword
            // is not, id holds R.id.cbShowPassword at the break, and the later views are never
            // searched.
            id = R.id.cbShowPassword;
            AppCompatCheckBox cbShowPassword = rootView.findViewById(id);
            if (cbShowPassword == null) {
                break missingId;
            }

            id = R.id.editTextPassword;
            AppCompatEditText editTextPassword = rootView.findViewById(id);
            if (editTextPassword == null) {
                break missingId;
            }

            id = R.id.editTextSSID;
            AppCompatEditText editTextSSID = rootView.findViewById(id);
            if (editTextSSID == null) {
                break missingId;
            }

            id = R.id.hotspotIcon;
            AppCompatImageView hotspotIcon = rootView.findViewById(id);
            if (hotspotIcon == null) {
                break missingId;
            }

            id = R.id.layoutPassword;
            LinearLayout layoutPassword = rootView.findViewById(id);
            if (layoutPassword == null) {
                break missingId;
            }

            id = R.id.spinnerSecurityMode;
            AppCompatSpinner spinnerSecurityMode = rootView.findViewById(id);
            if (spinnerSecurityMode == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityHotspotBinding((CoordinatorLayout) rootView, btnTurnOnOff,
                    cbShowPassword, editTextPassword, editTextSSID, hotspotIcon, layoutPassword,
                    spinnerSecurityMode, toolbar);
        }
        // getResourceName gives the full package:type/entry name, for example one ending in
        // id/toolbar when the toolbar lookup failed.
        String missingId = rootView
            .getResources()
            .getResourceName(id);
        // The unchecked NullPointerException needs no throws clause, so bind and both inflate
        // methods keep plain signatures.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
