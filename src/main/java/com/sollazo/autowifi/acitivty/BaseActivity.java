/*
 * Every screen built on this base gets resources in the locale held by LocaleHelper whenever the
 * incoming configuration carries none. It also gets an up-arrow action bar that closes the screen.
 * attachBaseContext sends an empty configuration through applyOverrideConfiguration, where
 * applyLocale adds the locale before AppCompat applies it.
 */
package com.sollazo.autowifi.acitivty;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import com.sollazo.autowifi.utils.LocaleHelper;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Android accepts an override configuration only before the activity's resources are first
        // used, so it is applied at attach time.
        applyOverrideConfiguration(new Configuration());
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        applyLocale(overrideConfiguration);
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    private Configuration applyLocale(Configuration config) {
        boolean hasLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList locales = config.getLocales();
            hasLocale = !locales.isEmpty();
        } else {
            hasLocale = config.locale != null;
        }
        // A locale already in the configuration wins; the helper's locale is only a fallback.
        if (hasLocale) return config;

        Locale current = LocaleHelper.INSTANCE.getCurrentLocale();
        if (current != null) {
            config.setLocale(current);
        }
        return config;
    }

    protected final void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
