/*
 * Screen for setting up and switching the device's mobile hotspot through WifiApControl. Below
 * Android O, onResume creates the controller, wires the SSID, password, security and show-password
 * controls, fills them from the stored hotspot configuration and registers a receiver for hotspot
 * state broadcasts; onPause unregisters it. A button click enables or disables the hotspot and
 * shows a blocking progress dialog. The receiver dismisses that dialog once the hotspot reports
 * enabled, retints the icon and may start the timer service. securityMode, shared by the spinner,
 * watchers and toggle, decides whether a password is sent and whether the eight-character minimum
 * applies.
 */
package com.sollazo.autowifi.acitivty;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import com.sollazo.autowifi.binding.ActivityHotspotBinding;
import com.sollazo.autowifi.service.MobileHotspotTimerService;
import com.sollazo.autowifi.tasksettings.SettingsActivity;
import com.sollazo.autowifi.utils.AppPreferences;
import com.sollazo.autowifi.utils.ContextUtilsKt;
import com.sollazo.autowifi.utils.WifiApControl;
import com.sollazo.wifiautoconnect.R;

public final class HotspotActivity extends BaseActivity {
    private ActivityHotspotBinding binding;
    /**
     * Spinner position of the security mode: 0 means an open hotspot with no password, any other
     * value means a password is required.
     */
    private int securityMode;
    private AppPreferences prefs;
    private WifiApControl wifiControl;
    /**
     * Shown by the toggle when enabling succeeds and dismissed only by the state receiver.
     */
    private ProgressDialog progressDialog;

    private final BroadcastReceiver wifiApStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }

            if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(intent.getAction())) {
                // Older platforms report hotspot states offset by ten, so the enabled state
                // arrives as 13; 13 % 10 gives 3, which equals WIFI_STATE_ENABLED. A missing extra
                // defaults to 0 and does not match.
                if (WifiManager.WIFI_STATE_ENABLED == intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0) % 10) {
                    binding.btnTurnOnOff.setText(getResources().getString(R.string.hotspot_turn_off));
                    tintHotspotIcon();

                    // The timer service runs only when the user turned on the hotspot time limit.
                    if (prefs.isEnableLimitTimeMobileHotspot()) {
                        startService(new Intent(context, MobileHotspotTimerService.class));
                    }

                    progressDialog.dismiss();
                }
            }
        }
    };

    private void setupTurnOnOffClick() {
        binding.btnTurnOnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From Android M the hotspot can be switched only with write-settings permission.
                // Without it, the system page for granting that permission to this package opens,
                // and the toggle is not retried on its own.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(HotspotActivity.this)) {
                        toggleHotspot();
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else {
                    toggleHotspot();
                }
            }

            // When the hotspot is off, the current SSID and password are written to the hotspot
            // configuration first and the hotspot is then enabled with the stored configuration.
            // The dialog opens only if enabling was accepted. Turning off resets the button, icon
            // and timer service at once, without waiting for a broadcast.
            private void toggleHotspot() {
                String ssid = String.valueOf(binding.editTextSSID.getText());
                String password = String.valueOf(binding.editTextPassword.getText());
                if (securityMode == 0) {
                    // An open hotspot passes a null password, even if text remains in the hidden
                    // password field.
                    password = null;
                }
                // If the controller was never created, the click does nothing.
                if (wifiControl != null) {
                    if (!wifiControl.isWifiApEnabled()) {
                        if (wifiControl.configureHotspot(ssid, password, false)) {
                            boolean apState = wifiControl.setWifiApEnabled(wifiControl.getWifiApConfiguration(), true);
                            if (apState) {
                                progressDialog.show();
                            }
                        }
                    } else {
                        wifiControl.setWifiApEnabled(wifiControl.getWifiApConfiguration(), false);
                        binding.btnTurnOnOff.setText(R.string.hotspot_turn_on);
                        resetHotspotIcon();
                        stopService(new Intent(HotspotActivity.this, MobileHotspotTimerService.class));
                    }
                }
            }
        });
    }

    private void setupShowPasswordToggle() {
        // The choice is saved in preferences and applied to the field at once.
        binding.cbShowPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prefs.setShowPassword(isChecked);
            setPasswordVisible(isChecked);
        });
    }

    private void setupPasswordWatcher() {
        binding.editTextPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only secured mode with the hotspot off enforces the minimum length: a
                // 7-character password hides the button, an 8-character one shows it. While the
                // hotspot is on, the button stays so it can be turned off.
                if (securityMode != 0 && !wifiControl.isWifiApEnabled()) {
                    binding.btnTurnOnOff.setVisibility(s.length() < 8 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private void setupSsidWatcher() {
        binding.editTextSSID.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty SSID hides the button only while the hotspot is off.
                binding.btnTurnOnOff.setVisibility(s.length() == 0 && !wifiControl.isWifiApEnabled() ? View.GONE : View.VISIBLE);
            }
        });
    }


    private void setupSecuritySpinner() {
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.security_mode));
        binding.spinnerSecurityMode.setAdapter(spinnerAdapter);

        WifiConfiguration wifiConfiguration = wifiControl.getWifiApConfiguration();
        // A stored configuration with an empty key starts the spinner in open mode. A missing
        // configuration or a stored key starts it in secured mode (position 1).
        if (wifiConfiguration != null && TextUtils.isEmpty(wifiConfiguration.preSharedKey)) {
            securityMode = 0;
            binding.spinnerSecurityMode.setSelection(0);
            binding.layoutPassword.setVisibility(View.GONE);
        } else {
            securityMode = 1;
            binding.spinnerSecurityMode.setSelection(1);
            binding.layoutPassword.setVisibility(View.VISIBLE);
        }

        binding.spinnerSecurityMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Comparing with the current mode skips work when the selected position matches
                // it, as with the initial setSelection above.
                if (securityMode != position) {
                    if (position == 0) {
                        if (!TextUtils.isEmpty(binding.editTextSSID.getText())) {
                            binding.btnTurnOnOff.setVisibility(View.VISIBLE);
                        }
                        binding.layoutPassword.setVisibility(View.GONE);
                    } else {
                        // Secured mode hides the button if the SSID is empty or the password has
                        // fewer than 8 characters.
                        binding.btnTurnOnOff.setVisibility(TextUtils.isEmpty(binding.editTextSSID.getText()) || binding.editTextPassword.length() < 8 ? View.GONE : View.VISIBLE);
                        binding.layoutPassword.setVisibility(View.VISIBLE);
                    }

                    securityMode = position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void createProgressDialog() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.enabling_wifi_hotspot));
        // Non-cancelable, so it stays up until the enabled broadcast dismisses it.
        dialog.setCancelable(false);
        progressDialog = dialog;
    }

    private void resetHotspotIcon() {
        binding.hotspotIcon.setColorFilter(null);
    }

    private void tintHotspotIcon() {
        // SRC_IN replaces the icon's colour with the accent colour while keeping its shape.
        binding.hotspotIcon.setColorFilter(ContextCompat.getColor(this, R.color.accentColor), PorterDuff.Mode.SRC_IN);
    }

    private void applyInitialIconTint() {
        if (wifiControl.isWifiApEnabled()) {
            tintHotspotIcon();
        } else {
            resetHotspotIcon();
        }
    }

    private void updateButtonText() {
        if (wifiControl.isWifiApEnabled()) {
            binding.btnTurnOnOff.setText(R.string.hotspot_turn_off);
        } else {
            binding.btnTurnOnOff.setText(R.string.hotspot_turn_on);
        }
    }

    /**
     * Setting the text fires the SSID and password watchers registered earlier in onResume, so the
     * button visibility follows the loaded values and the mode already picked by the spinner.
     */
    private void loadSavedConfig() {
        WifiConfiguration wifiConfiguration = wifiControl.getWifiApConfiguration();
        if (wifiConfiguration != null) {
            binding.editTextSSID.setText(wifiConfiguration.SSID);
            binding.editTextPassword.setText(wifiConfiguration.preSharedKey);
        }
    }

    private void restoreShowPassword() {
        boolean showPassword = prefs.isShowPassword();
        binding.cbShowPassword.setChecked(showPassword);
        setPasswordVisible(showPassword);
    }

    private void showUserGuide() {
        ContextUtilsKt.buildAlertDialog(this)
                .setTitle(R.string.user_guide)
                .setMessage(R.string.user_guide_content)
                .setIcon(R.drawable.ic_wifi_tethering_black_96dp)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> prefs.setUserGuideHotspot(false))
                .show();
    }

    private void setPasswordVisible(boolean show) {
        if (show) {
            // HideReturnsTransformationMethod displays the password as plain text.
            binding.editTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            binding.editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHotspotBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setupActionBar();

        // Preferences must exist before the user-guide check below and before any listener that
        // reads or writes them.
        prefs = new AppPreferences(this);

        createProgressDialog();

        if (prefs.isUserGuideHotspot()) {
            showUserGuide();
        }

        // From Android O only the click handler is wired here. The full setup in onResume runs
        // below O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupTurnOnOffClick();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item opens SettingsActivity. Other items go to the base class, where the
        // home arrow closes the screen.
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(HotspotActivity.this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The receiver is registered only on supported devices below O, so unregistering it may
        // hit one that was never registered. Android then throws IllegalArgumentException, which
        // is ignored.
        try {
            unregisterReceiver(wifiApStateReceiver);
        } catch (IllegalArgumentException ignored) {
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (WifiApControl.Companion.isSupported()) {
                // The controller is created once with the application context and reused on later
                // resumes.
                if (wifiControl == null) {
                    wifiControl = new WifiApControl(getApplicationContext());
                }

                applyInitialIconTint();

                setupSsidWatcher();

                setupPasswordWatcher();

                setupTurnOnOffClick();

                setupSecuritySpinner();

                setupShowPasswordToggle();

                restoreShowPassword();

                updateButtonText();

                loadSavedConfig();

                // Registration comes last, after the views match the current hotspot state.
                IntentFilter intentFilter = new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED");
                registerReceiver(wifiApStateReceiver, intentFilter);
            }
        }
    }
}
