package com.sollazo.autowifi.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Locale;

public final class ContextUtilsKt {

    /** Show toast message quickly */
    public static final void showToast(Context context, int message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * Calls {@link #showToast(Context, int, int)}, using a duration of 0 when the mask has 2 set.
     */
    public static void showToastDefault(Context context, int message, int duration, int defaultsMask, Object marker) {
        // Bit 2 marks duration as defaulted. 0 is Toast.LENGTH_SHORT.
        showToast(context, message, (defaultsMask & 2) != 0 ? 0 : duration);
    }

    /** Create quickly a alertdialog builder */
    public static final MaterialAlertDialogBuilder buildAlertDialog(Context context) {
        return new MaterialAlertDialogBuilder(context) ;
    }

    /** Create a context with the locale */
    public static final ContextThemeWrapper createLocalizedContext(Context context, Locale locale, int themeResId) {
        // Starts from an empty Configuration so that only the locale is overridden. Other fields
        // keep the base context's values.
        Configuration config = new Configuration() ;
        config.setLocale(locale) ;

        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, themeResId) ;
        // This must run before the wrapper's resources are first used, which holds here because
        // the wrapper was just created.
        contextThemeWrapper.applyOverrideConfiguration(config) ;

        return contextThemeWrapper ;
    }
}
