/*
 * Shows the app's support screen. onCreateView inflates the layout, binds its views and click
 * handling through ButterKnife, and labels the app name with the installed version. It also
 * creates the AppLinks helper that the click handler uses for the more-apps, rating, sharing and
 * feedback actions. The change-log entry opens a dialog showing a bundled HTML file, and
 * onDestroyView releases the bindings.
 */
package com.sollazo.autowifi.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sollazo.autowifi.utils.AppLinks;
import com.sollazo.autowifi.utils.AppVersion;
import com.sollazo.wifiautoconnect.R;

public class SupportFragment extends Fragment {
    @BindView(R.id.btnShareApp)
    TextView btnShareApp;
    @BindView(R.id.btnRateApp)
    TextView btnRateApp;
    @BindView(R.id.btnMoreApp)
    TextView btnMoreApp;
    @BindView(R.id.btnChangeLog)
    TextView btnChangeLog;
    @BindView(R.id.btnFeedback)
    TextView btnFeedback;
    @BindView(R.id.txtAppName)
    TextView txtAppName;

    /**
     * Set in onCreateView and released in onDestroyView, so onDestroyView depends on onCreateView
     * having run first.
     */
    private Unbinder unbinder;
    /**
     * Created anew each time the view is created, so clicks rely on onCreateView having run before
     * them.
     */
    private AppLinks links;

    public SupportFragment() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_support, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Joins the app_name string, the literal " Version " and the version name. The middle text
        // is not a resource, which is what the SetTextI18n suppression above covers.
        txtAppName.setText(getString(R.string.app_name) + " Version " + AppVersion.getVersionName(requireContext()));
        links = new AppLinks(getActivity());

        return rootView;
    }

    @OnClick({R.id.txtAppName, R.id.btnFeedback, R.id.btnChangeLog, R.id.btnShareApp, R.id.btnRateApp, R.id.btnMoreApp})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. An id that is bound to this handler but has no case
        // here does nothing.
        switch (view.getId()) {
            case R.id.btnMoreApp:
                links.moreApps();
                break;
            case R.id.btnRateApp:
                // Rate and share read the package name from the context at click time and pass it
                // to the helper.
                links.rateApp(requireContext().getPackageName());
                break;
            case R.id.btnShareApp:
                links.shareApp(requireContext().getPackageName());
                break;
            case R.id.btnFeedback:
                links.sendFeedback();
                break;
            case R.id.btnChangeLog:
                showChangeLog();
                break;
        }
    }

    private void showChangeLog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyAlertDialogAppCompatStyle);

        // Inflated with a null parent because the dialog takes this view as its content through
        // setView below.
        View changeLogView = LayoutInflater.from(requireContext()).inflate(R.layout.change_log_layout, null);

        WebView webView = changeLogView.findViewById(R.id.webViewChangeLog);
        loadChangeLog(webView);

        // A null positive listener means OK only dismisses the dialog.
        builder.setTitle(R.string.changelog).setPositiveButton(R.string.ok, null);
        builder.setView(changeLogView);
        builder.show();
    }

    private void loadChangeLog(WebView webView) {
        webView.loadUrl("file:///android_asset/changelog.html");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the bindings here nulls the view fields once the view is gone. Calling unbind
        // a second time would throw, so each onCreateView must pair with exactly one
        // onDestroyView.
        unbinder.unbind();
    }
}
