/*
 * Connects MainActivity's views to its fields and handlers. The constructor looks up both required
 * views and stores them in the activity, then routes the button's click to onViewClicked and its
 * long click to onLongClick. unbind clears the fields and the listeners, and it may run only once
 * per binding.
 */
package com.sollazo.autowifi.acitivty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollazo.wifiautoconnect.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View btnEnableWifiView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnEnableWifi, "field 'btnEnableWifi', method 'onViewClicked', and method 'onLongClick'");
    target.btnEnableWifi = Utils.castView(view, R.id.btnEnableWifi, "field 'btnEnableWifi'", TextView.class);
    // The button is kept here so unbind can detach both of its listeners.
    btnEnableWifiView = view;
    // The debouncing listener lets a quick burst of taps toggle Wi-Fi only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick();
      }
    });
    target.imgWifiState = Utils.findRequiredViewAsType(source, R.id.imgWifiState, "field 'imgWifiState'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is set to null on the first call, so a second call fails here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEnableWifi = null;
    target.imgWifiState = null;

    btnEnableWifiView.setOnClickListener(null);
    btnEnableWifiView.setOnLongClickListener(null);
    btnEnableWifiView = null;
  }
}
