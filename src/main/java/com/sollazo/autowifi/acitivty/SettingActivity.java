/*
 * Shows the settings layout, calling BaseActivity's applyTheme before the content view is set.
 */
package com.sollazo.autowifi.acitivty;

import android.os.Bundle;

import com.sollazo.wifiautoconnect.R;

public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme();
        setContentView(R.layout.activity_setting);
    }
}
