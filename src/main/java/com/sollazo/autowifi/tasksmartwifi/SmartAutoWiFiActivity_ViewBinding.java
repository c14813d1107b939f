/*
 * Binds four views of a SmartAutoWiFiActivity layout to the activity's fields and later clears
 * them. The constructor looks each view up by id inside the given source view and stores it on the
 * target. unbind() undoes that and can run only once per instance, because a second call throws.
 */
package com.sollazo.autowifi.tasksmartwifi;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.sollazo.wifiautoconnect.R;

public final class SmartAutoWiFiActivity_ViewBinding implements Unbinder {
  private SmartAutoWiFiActivity target;

  public SmartAutoWiFiActivity_ViewBinding(SmartAutoWiFiActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing from source
    // or the view is of another type, so the layout must contain all four views.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.btnEnableSmartWiFi = Utils.findRequiredViewAsType(source, R.id.btnEnableSmartWiFi, "field 'btnEnableSmartWiFi'", MaterialCardView.class);
    target.switchSmartWiFi = Utils.findRequiredViewAsType(source, R.id.switchSmartWiFi, "field 'switchSmartWiFi'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    SmartAutoWiFiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind() find null and throw.
    this.target = null;

    target.listView = null;
    target.progressBar = null;
    target.btnEnableSmartWiFi = null;
    target.switchSmartWiFi = null;
  }
}
