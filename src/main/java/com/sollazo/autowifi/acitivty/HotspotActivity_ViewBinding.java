/*
 * Looks up seven views in an inflated layout and stores them into fields of a HotspotActivity,
 * then clears those fields on unbind. No listeners are attached, so the binding only hands over
 * view references. It is built once the layout exists, and unbind may run only once.
 */
package com.sollazo.autowifi.acitivty;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.sollazo.wifiautoconnect.R;

public final class HotspotActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; unbind sets it to null, which makes a second call
   * throw.
   */
  private HotspotActivity target;

  public HotspotActivity_ViewBinding(HotspotActivity target, View source) {
    this.target = target;

    // The id is txtHotspotIcon while the field is iconHotspotIcon, so layout edits must keep this
    // id. A view that is missing or is not an AppCompatImageView makes Butter Knife throw. Fields
    // already assigned before a failure stay set.
    target.iconHotspotIcon = Utils.findRequiredViewAsType(source, R.id.txtHotspotIcon, "field 'iconHotspotIcon'", AppCompatImageView.class);
    target.editTextSSID = Utils.findRequiredViewAsType(source, R.id.editTextSSID, "field 'editTextSSID'", AppCompatEditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'editTextPassword'", AppCompatEditText.class);
    target.spinnerSecurityMode = Utils.findRequiredViewAsType(source, R.id.spinnerSecurityMode, "field 'spinnerSecurityMode'", AppCompatSpinner.class);
    target.layoutPassword = Utils.findRequiredViewAsType(source, R.id.layoutPassword, "field 'layoutPassword'", LinearLayout.class);
    target.cbShowPassword = Utils.findRequiredViewAsType(source, R.id.cbShowPassword, "field 'cbShowPassword'", AppCompatCheckBox.class);
    target.btnTurnOnOff = Utils.findRequiredViewAsType(source, R.id.btnTurnOnOff, "field 'btnTurnOnOff'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    HotspotActivity target = this.target;
    // Guards against a second unbind, after the target reference was dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconHotspotIcon = null;
    target.editTextSSID = null;
    target.editTextPassword = null;
    target.spinnerSecurityMode = null;
    target.layoutPassword = null;
    target.cbShowPassword = null;
    target.btnTurnOnOff = null;
  }
}
