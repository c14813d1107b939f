package com.sollazo.autowifi

import android.app.Activity
import android.os.Looper
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Opens screens through their whole start-up and closes them after the test, so that no screen
 * is left resumed for a later test (AppCompat's night mode reaches every open screen).
 */
class OpenScreens : ExternalResource() {

    private val controllers = mutableListOf<ActivityController<*>>()

    fun <T : Activity> open(type: Class<T>): T {
        val controller = Robolectric.buildActivity(type).setup()
        controllers.add(controller)
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    override fun after() {
        controllers.asReversed().forEach { it.close() }
    }
}
