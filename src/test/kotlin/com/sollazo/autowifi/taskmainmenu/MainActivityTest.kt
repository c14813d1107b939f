package com.sollazo.autowifi.taskmainmenu

import android.os.Looper
import com.sollazo.wifiautoconnect.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun opensWithTheWifiButtonAndItsText() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val button = activity.findViewById<android.widget.Button>(R.id.btnEnableWifi)
        assertEquals(activity.getString(R.string.wifi_off), button.text.toString())
    }
}
