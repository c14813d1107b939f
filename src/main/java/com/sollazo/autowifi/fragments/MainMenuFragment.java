/*
 * Shows a menu of four tappable rows that each open a separate screen. ButterKnife binds the rows
 * in onCreateView so that every tap reaches onViewClicked, and onDestroyView releases that
 * binding. Before it opens the settings, hotspot or network info screen, the fragment asks the
 * hosting MainActivity to show an interstitial; the support row skips that step. On Android O and
 * later, onViewCreated hides the hotspot row, which works because onCreateView has already bound
 * the views by then.
 */
package com.sollazo.autowifi.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sollazo.autowifi.acitivty.HotspotActivity;
import com.sollazo.autowifi.acitivty.MainActivity;
import com.sollazo.autowifi.acitivty.NetworkInfoActivity;
import com.sollazo.autowifi.acitivty.SettingActivity;
import com.sollazo.autowifi.acitivty.SupportActivity;
import com.sollazo.wifiautoconnect.R;

public class MainMenuFragment extends Fragment {

    @BindView(R.id.btnSettings)
    RelativeLayout btnSettings;
    @BindView(R.id.btnMobileHotspot)
    RelativeLayout btnMobileHotspot;
    @BindView(R.id.btnNetWorkInfo)
    RelativeLayout btnNetWorkInfo;
    @BindView(R.id.btnSupport)
    RelativeLayout btnSupport;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main_menu, container, false);
        // The binder is kept so onDestroyView() can release the bound views, and onDestroyView()
        // relies on this having run.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // From Android 8.0 (API 26) the hotspot row is set to GONE rather than hidden, so it takes
        // no space in the layout and cannot be tapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            btnMobileHotspot.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btnSettings, R.id.btnMobileHotspot,
            R.id.btnNetWorkInfo, R.id.btnSupport})
    public void onViewClicked(View view) {

        // Picks the target screen by the id of the tapped row; an id outside these four cases
        // falls through and does nothing.
        switch (view.getId()) {
            case R.id.btnSettings:
                // showAds() is called before startActivity, so the interstitial request is made
                // before the new screen is launched.
                showAds();
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.btnMobileHotspot:
                showAds();
                startActivity(new Intent(getContext(), HotspotActivity.class));
                break;
            case R.id.btnNetWorkInfo:
                showAds();
                startActivity(new Intent(getContext(), NetworkInfoActivity.class));
                break;
            case R.id.btnSupport:
                startActivity(new Intent(getContext(), SupportActivity.class));
                break;
        }
    }

    /**
     * Casts the host to MainActivity and asks it for an interstitial. Any exception is only
     * logged, so the calling case still starts its activity: a ClassCastException in another host,
     * or the IllegalStateException requireActivity throws when the fragment is detached.
     */
    private void showAds() {

        try {
            ((MainActivity) requireActivity()).showInterstitial();
        } catch (final Exception e) {
            Log.d("AUTO-WIFI", "Error showAds");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding's unbind() throws if it is called a second time, so each bind in
        // onCreateView must be matched by exactly one call here.
        unbinder.unbind();
    }
}
