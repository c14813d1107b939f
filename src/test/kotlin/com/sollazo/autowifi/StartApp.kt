package com.sollazo.autowifi

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sollazo.autowifi.taskmainmenu.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start. Its host is Android; here Robolectric hosts it: the launcher activity is
 * started at a common phone size, the texts the main screen shows are printed and the screen is
 * saved as target/screenshots/main.png. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class StartApp {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        printTexts(root)
        try {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val out = File("target/screenshots/main.png").apply { parentFile!!.mkdirs() }
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${out.absolutePath}")
        } catch (e: Throwable) {
            println("no screenshot on this machine (${e.javaClass.simpleName}): the texts above are the screen")
        }
    }

    /** Hidden views are printed too, marked, since this Android version hides the hotspot button. */
    private fun printTexts(view: View, hidden: Boolean = false) {
        val gone = hidden || view.visibility != View.VISIBLE
        if (view is TextView && view.text.isNotEmpty()) {
            println("[${view.javaClass.simpleName}] ${view.text}" + if (gone) " (hidden)" else "")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), gone)
    }
}
