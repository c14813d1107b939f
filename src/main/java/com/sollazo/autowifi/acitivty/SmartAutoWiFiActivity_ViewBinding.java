/*
 * Assigns SmartAutoWiFiActivity's list, progress bar and switch from the given view, and fails if
 * any of them is missing or has the wrong type. unbind sets those fields to null and throws if it
 * is called a second time.
 */
package com.sollazo.autowifi.acitivty;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollazo.wifiautoconnect.R;

public class SmartAutoWiFiActivity_ViewBinding implements Unbinder {
  private SmartAutoWiFiActivity target;

  public SmartAutoWiFiActivity_ViewBinding(SmartAutoWiFiActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.cbOn = Utils.findRequiredViewAsType(source, R.id.cbOn, "field 'cbOn'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    SmartAutoWiFiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.listView = null;
    target.progressBar = null;
    target.cbOn = null;
  }
}
