/*
 * Sets up process-wide state when the application starts: an uncaught exception handler, logging,
 * the UI locale and the night mode. The locale comes from the stored "LANG" preference, falling
 * back to the system language tag, and is handed to LocaleHelper. The night mode comes from
 * AppPreferences and is applied through AppCompatDelegate. Both are read once in onCreate, and
 * applyNightMode is public so other code can apply it again.
 */
package com.sollazo.autowifi;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import com.sollazo.autowifi.logging.LogConfig;
import com.sollazo.autowifi.utils.AppPreferences;
import com.sollazo.autowifi.utils.LocaleHelper;

import java.util.Locale;

import unnamed.CustomizedExceptionHandler;

public final class MyApplication extends Application {

	/**
	 * Maps the stored tag to a Locale from a fixed table, and both a null tag and an unknown tag
	 * give en-US. Some aliases share a locale: "es" and "es-ES" both give es_ES, "ru" gives ru_RU
	 * like "ru-RU", and "pt-rBR" gives pt_BR like "pt-BR".
	 */
	private void applyLanguage() {
		String languageTag = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("LANG",
				LocaleHelper.INSTANCE.getSystemLanguageTag());

		Locale locale;

		if (languageTag != null) {
			switch (languageTag) {
				case "de-DE":
					locale = new Locale("de", "DE");
					break;
				case "es-ES":
					locale = new Locale("es", "ES");
					break;
				case "fr-FR":
					locale = new Locale("fr", "FR");
					break;
				case "hr-HR":
					locale = new Locale("hr", "HR");
					break;
				case "nl":
					locale = new Locale("nl");
					break;
				case "pl-PL":
					locale = new Locale("pl", "PL");
					break;
				case "pt-BR":
					locale = new Locale("pt", "BR");
					break;
				case "ru-RU":
					locale = new Locale("ru", "RU");
					break;
				case "vi-VN":
					locale = new Locale("vi", "VN");
					break;
				case "cs":
					locale = new Locale("cs");
					break;
				case "en-US":
					locale = new Locale("en", "US");
					break;
				case "es":
					locale = new Locale("es", "ES");
					break;
				case "fa":
					locale = new Locale("fa");
					break;
				case "or-IN":
					locale = new Locale("or", "IN");
					break;
				case "pt-rBR":
					locale = new Locale("pt", "BR");
					break;
				case "ru":
					locale = new Locale("ru", "RU");
					break;
				case "ku-TR":
					locale = new Locale("ku", "TR");
					break;
				default:
					locale = new Locale("en", "US");
					break;
			}
		} else {
			locale = new Locale("en", "US");
		}

		LocaleHelper.INSTANCE.setCurrentLocale(locale);
	}

	public final void applyNightMode() {
		// Stored 0 and any value outside 1..3 follow the system; 1..3 are the positions of light, dark
		// and battery saver in R.array.night_modes.
		int mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;

		switch(new AppPreferences(this).getNightMode()) {
			case 0:
				break;
			case 1:
				mode = AppCompatDelegate.MODE_NIGHT_NO;
				break;
			case 2:
				mode = AppCompatDelegate.MODE_NIGHT_YES;
				break;
			case 3:
				mode = AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY;
				break;
		}
		// setDefaultNightMode applies to every AppCompat activity in the process, not only to one
		// screen.
		AppCompatDelegate.setDefaultNightMode(mode);
	}

	@Override
	public void onCreate() {
		// The handler is installed before super.onCreate() and the other setup steps, so an
		// exception thrown by any later startup step reaches it.
		Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler("/storage/emulated/0/"));
		super.onCreate();
		// Logging is planted before the language and night mode are applied, so those steps
		// already run with logging in place.
		LogConfig.INSTANCE.plant();
		applyLanguage();
		applyNightMode();
	}
}
