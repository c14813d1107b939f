/*
 * Binds a SupportActivity layout: one text view and five ButtonTextView buttons. Each button is
 * stored on the activity and given a click listener that forwards to the activity's single
 * onViewClicked, which has to tell the buttons apart by the view it receives. The binding keeps
 * its own reference to each clicked view so that unbind() can detach the listeners after nulling
 * the activity's fields. unbind() is allowed only once.
 */
package com.sollazo.autowifi.tasksupport;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollazo.buttontextview.ButtonTextView;
import com.sollazo.wifiautoconnect.R;

public final class SupportActivity_ViewBinding implements Unbinder {
  private SupportActivity target;

  /**
   * These five references are kept apart from the activity's fields because unbind() nulls those
   * fields first and still needs the views to remove their listeners.
   */
  private View feedbackView;

  private View changeLogView;

  private View shareAppView;

  private View rateAppView;

  private View moreAppView;

  public SupportActivity_ViewBinding(SupportActivity target, View source) {
    this.target = target;

    target.txtAppName = Utils.findRequiredViewAsType(source, R.id.txtAppName, "field 'txtAppName'", AppCompatTextView.class);
    View view;
    // The view is looked up without a type and then cast, so one result serves both the field and
    // the listener; a missing id or wrong type fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.btnFeedback, "field 'btnFeedback' and method 'onViewClicked'");
    target.btnFeedback = Utils.castView(view, R.id.btnFeedback, "field 'btnFeedback'", ButtonTextView.class);
    feedbackView = view;
    // A DebouncingOnClickListener drops a click that arrives before the reset posted by an earlier
    // accepted click has run, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeLog, "field 'btnChangeLog' and method 'onViewClicked'");
    target.btnChangeLog = Utils.castView(view, R.id.btnChangeLog, "field 'btnChangeLog'", ButtonTextView.class);
    changeLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShareApp, "field 'btnShareApp' and method 'onViewClicked'");
    target.btnShareApp = Utils.castView(view, R.id.btnShareApp, "field 'btnShareApp'", ButtonTextView.class);
    shareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRateApp, "field 'btnRateApp' and method 'onViewClicked'");
    target.btnRateApp = Utils.castView(view, R.id.btnRateApp, "field 'btnRateApp'", ButtonTextView.class);
    rateAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreApp, "field 'btnMoreApp' and method 'onViewClicked'");
    target.btnMoreApp = Utils.castView(view, R.id.btnMoreApp, "field 'btnMoreApp'", ButtonTextView.class);
    moreAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SupportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind() throw instead of touching views already
    // released.
    this.target = null;

    target.txtAppName = null;
    target.btnFeedback = null;
    target.btnChangeLog = null;
    target.btnShareApp = null;
    target.btnRateApp = null;
    target.btnMoreApp = null;

    // Removing the listener matters because each anonymous listener captures the activity, so a
    // view that outlives the binding would otherwise keep the activity reachable.
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    changeLogView.setOnClickListener(null);
    changeLogView = null;
    shareAppView.setOnClickListener(null);
    shareAppView = null;
    rateAppView.setOnClickListener(null);
    rateAppView = null;
    moreAppView.setOnClickListener(null);
    moreAppView = null;
  }
}
