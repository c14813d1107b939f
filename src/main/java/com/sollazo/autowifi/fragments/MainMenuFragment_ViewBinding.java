/*
 * Connects MainMenuFragment's four row fields to views in an inflated layout, routes clicks on
 * those views to onViewClicked, and undoes both in unbind. For each row, the constructor looks up
 * the required view, casts it into the fragment's field, keeps it in a field of its own and
 * attaches a debouncing click listener. The kept views let unbind remove the listeners after the
 * fragment's fields have been cleared. The target field also marks whether the binding is still
 * live.
 */
package com.sollazo.autowifi.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollazo.wifiautoconnect.R;

public class MainMenuFragment_ViewBinding implements Unbinder {
    private MainMenuFragment target;

    private View viewSettings;
    private View viewMobileHotspot;
    private View viewNetWorkInfo;
    private View viewSupport;

    public MainMenuFragment_ViewBinding(final MainMenuFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btnSettings, "field 'btnSettings' and method 'onViewClicked'");
        target.btnSettings = Utils.castView(view, R.id.btnSettings, "field 'btnSettings'", RelativeLayout.class);
        viewSettings = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks. All four listeners pass the
        // view to the same onViewClicked, which tells the rows apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMobileHotspot, "field 'btnMobileHotspot' and method 'onViewClicked'");
        target.btnMobileHotspot = Utils.castView(view, R.id.btnMobileHotspot, "field 'btnMobileHotspot'", RelativeLayout.class);
        viewMobileHotspot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNetWorkInfo, "field 'btnNetWorkInfo' and method 'onViewClicked'");
        target.btnNetWorkInfo = Utils.castView(view, R.id.btnNetWorkInfo, "field 'btnNetWorkInfo'", RelativeLayout.class);
        viewNetWorkInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSupport, "field 'btnSupport' and method 'onViewClicked'");
        target.btnSupport = Utils.castView(view, R.id.btnSupport, "field 'btnSupport'", RelativeLayout.class);
        viewSupport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainMenuFragment target = this.target;
        // After the first unbind, target is null, so a second call throws instead of clearing
        // anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields are nulled first, so afterwards no row field refers to the old
        // view tree.
        target.btnSettings = null;
        target.btnMobileHotspot = null;
        target.btnNetWorkInfo = null;
        target.btnSupport = null;

        // Listeners are removed through the views the constructor kept, because the fragment's own
        // fields are already null at this point.
        viewSettings.setOnClickListener(null);
        viewSettings = null;
        viewMobileHotspot.setOnClickListener(null);
        viewMobileHotspot = null;
        viewNetWorkInfo.setOnClickListener(null);
        viewNetWorkInfo = null;
        viewSupport.setOnClickListener(null);
        viewSupport = null;
    }
}
