/*
 * Runs the application's start-up under Robolectric with chosen preferences and checks what it
 * installs: the crash handler, the error log tree, the locale and AppCompat's night mode. The
 * crash tests drive CustomizedExceptionHandler directly, with a recording handler made the default
 * before it, so the hand-on to the previous handler can be seen.
 */
package com.sollazo.autowifi

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.sollazo.autowifi.logging.ErrorLogTree
import com.sollazo.autowifi.utils.AppPreferences
import com.sollazo.autowifi.utils.LocaleHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber
import unnamed.CustomizedExceptionHandler
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val app get() = RuntimeEnvironment.getApplication() as MyApplication

    private fun startWith(language: String?, nightMode: Int) {
        // commit() writes the language at once, so onCreate reads it; putString with null removes
        // the key, which is how the missing-language case is made.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("LANG", language).commit()
        AppPreferences(app).nightMode = nightMode
        // onCreate runs again on the already created application, so start-up repeats with the
        // values just written.
        app.onCreate()
    }

    @Test
    fun startUpInstallsHandlerPlantsTreeAppliesLanguageAndNightMode() {
        startWith("de-DE", 2)

        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CustomizedExceptionHandler)
        assertTrue(Timber.forest().any { it is ErrorLogTree })
        assertEquals(Locale("de", "DE"), LocaleHelper.INSTANCE.currentLocale)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun unlistedOrMissingLanguageFallsBackToUsEnglish() {
        // An unlisted language tag and no stored language must both give en-US.
        startWith("xx-YY", 0)
        assertEquals(Locale("en", "US"), LocaleHelper.INSTANCE.currentLocale)

        startWith(null, 0)
        assertEquals(Locale("en", "US"), LocaleHelper.INSTANCE.currentLocale)
    }

    @Test
    fun nightModeZeroAndUnknownFollowTheSystem() {
        startWith("en-US", 0)
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())

        // A stored 3 maps to AUTO_BATTERY, while 0 and an unknown 7 both fall back to following
        // the system.
        startWith("en-US", 3)
        assertEquals(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY, AppCompatDelegate.getDefaultNightMode())

        startWith("en-US", 7)
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
    }

    /** Hands the crash to a handler writing into the folder; returns what the previous handler got. */
    private fun crash(folderPath: String, crash: Throwable): Throwable? {
        var handedOn: Throwable? = null
        // The recording handler must be the default before the constructor runs, since the
        // constructor captures the default handler of that moment; finally restores the real one
        // for later tests.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn = e }
        try {
            CustomizedExceptionHandler(folderPath).uncaughtException(Thread.currentThread(), crash)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
        return handedOn
    }

    @Test
    fun crashIsWrittenToTheFolderAndHandedOn() {
        val boom = IllegalStateException("boom")
        assertSame(boom, crash(folder.root.path, boom))
        // The temporary folder starts empty in each test, so single() also checks that exactly one
        // crash file was written; printStackTrace puts the class name and message on its first
        // line.
        assertTrue(folder.root.listFiles()!!.single().readText().contains("IllegalStateException: boom"))
    }

    @Test
    fun crashInAnUnwritableFolderIsStillHandedOn() {
        val boom = RuntimeException()
        // The subfolder does not exist, so opening the file throws and the write is skipped, yet
        // the crash still reaches the previous handler.
        assertSame(boom, crash(folder.root.path + "/missing", boom))
    }
}
