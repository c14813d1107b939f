/*
 * Keeps an app-wide chosen locale in a static field and builds resources and strings for a given
 * locale. createLocalizedResources copies the context's configuration and sets the locale on the
 * copy, and getStringFromResources reads from those resources. getCurrentLocale returns null until
 * setCurrentLocale has been called.
 */
package com.sollazo.autowifi.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import java.util.Locale;

public final class LocaleHelper {

    /**
     * Static, so one value is shared by every caller in the process.
     */
    private static Locale currentLocale;
    public static final LocaleHelper INSTANCE = new LocaleHelper();

    private LocaleHelper() {
    }

    public final String getSystemLanguageTag() {
        Resources system = Resources.getSystem();

        LocaleListCompat locales = ConfigurationCompat.getLocales(system.getConfiguration());

        // Index 0 of the system locale list is the user's top preferred language, not an app-level
        // override.
        return locales.get(0).toLanguageTag() ;
    }

    /**
     * Create resources for the given locale
     *
     * @param context the context
     * @param locale  member of {@link Locale}
     * @return Resources
     */
    public final Resources createLocalizedResources(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration conf = resources.getConfiguration();
        // The copy leaves the context's own configuration and resources unchanged.
        Configuration localConf = new Configuration(conf);
        localConf.setLocale(locale);
        Context localizedContext = context.createConfigurationContext(localConf);

        return localizedContext.getResources();
    }

    public final Locale getCurrentLocale() {
        return currentLocale;
    }

    public final String getStringFromResources(Context context, Resources resources, int resourceId) {
        String s;
        // Falls back to context.getString when no localized resources are passed.
        return resources != null ? ((s = resources.getString(resourceId)) != null ? s : context.getString(resourceId)) : context.getString(resourceId);
    }

    public final void setCurrentLocale(Locale locale) {
        currentLocale = locale;
    }
}
