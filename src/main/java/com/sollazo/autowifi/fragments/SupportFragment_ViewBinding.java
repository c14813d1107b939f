/*
 * Binds SupportFragment's six text views by id and routes clicks on all six to its onViewClicked,
 * passing the clicked view. Each clicked view is also kept in a field here, so unbind can remove
 * its listener after the fragment's own fields have been nulled. The constructor needs an inflated
 * root that holds every id. ButterKnife.bind returns this object to the fragment as its Unbinder,
 * and it may be unbound only once.
 */
package com.sollazo.autowifi.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollazo.wifiautoconnect.R;

public class SupportFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses null here to detect a second call.
   */
  private SupportFragment target;

  private View viewTxtAppName;

  private View viewBtnFeedback;

  private View viewBtnChangeLog;

  private View viewBtnShareApp;

  private View viewBtnRateApp;

  private View viewBtnMoreApp;

  /**
   * Each lookup throws if its id is missing or the view is not a TextView, and the message names
   * the quoted field and method. Fields bound before the failing lookup remain set on the
   * fragment.
   */
  public SupportFragment_ViewBinding(final SupportFragment target, View source) {
    this.target = target;

    View view;
    // txtAppName gets a listener like the buttons, so a tap on the app-name label also reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.txtAppName, "field 'txtAppName' and method 'onViewClicked'");
    target.txtAppName = Utils.castView(view, R.id.txtAppName, "field 'txtAppName'", TextView.class);
    viewTxtAppName = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a double
    // tap opens one dialog or starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the final target parameter, so the view holds the fragment until
        // unbind clears the listener.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFeedback, "field 'btnFeedback' and method 'onViewClicked'");
    target.btnFeedback = Utils.castView(view, R.id.btnFeedback, "field 'btnFeedback'", TextView.class);
    viewBtnFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeLog, "field 'btnChangeLog' and method 'onViewClicked'");
    target.btnChangeLog = Utils.castView(view, R.id.btnChangeLog, "field 'btnChangeLog'", TextView.class);
    viewBtnChangeLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShareApp, "field 'btnShareApp' and method 'onViewClicked'");
    target.btnShareApp = Utils.castView(view, R.id.btnShareApp, "field 'btnShareApp'", TextView.class);
    viewBtnShareApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRateApp, "field 'btnRateApp' and method 'onViewClicked'");
    target.btnRateApp = Utils.castView(view, R.id.btnRateApp, "field 'btnRateApp'", TextView.class);
    viewBtnRateApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreApp, "field 'btnMoreApp' and method 'onViewClicked'");
    target.btnMoreApp = Utils.castView(view, R.id.btnMoreApp, "field 'btnMoreApp'", TextView.class);
    viewBtnMoreApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SupportFragment target = this.target;
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all six view fields on the fragment so they no longer point into the destroyed view
    // hierarchy.
    target.txtAppName = null;
    target.btnFeedback = null;
    target.btnChangeLog = null;
    target.btnShareApp = null;
    target.btnRateApp = null;
    target.btnMoreApp = null;

    // Removes each listener through the stored views, because the fragment's fields used to reach
    // them were nulled just above.
    viewTxtAppName.setOnClickListener(null);
    viewTxtAppName = null;
    viewBtnFeedback.setOnClickListener(null);
    viewBtnFeedback = null;
    viewBtnChangeLog.setOnClickListener(null);
    viewBtnChangeLog = null;
    viewBtnShareApp.setOnClickListener(null);
    viewBtnShareApp = null;
    viewBtnRateApp.setOnClickListener(null);
    viewBtnRateApp = null;
    viewBtnMoreApp.setOnClickListener(null);
    viewBtnMoreApp = null;
  }
}
