/*
 * Shows the app's release notes as styled HTML in a WebView inside an alert dialog. showChangeLog
 * inflates the layout and wraps the private changelogBody text in a style block whose list-item
 * color comes from the caller's color int. It loads the page as base64 data and then shows the
 * dialog, even when loading throws. The body is assembled from fixed strings on every read, with
 * the newest version first.
 */
package com.sollazo.autowifi.utils

import android.content.Context
import android.graphics.Color
import android.util.Base64
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.sollazo.wifiautoconnect.R
import timber.log.Timber

/**
 * A stateless singleton, so showChangeLog can be called from any screen that has a Context.
 */
object ChangeLog {

    /**
     * colorTextBody is an ARGB color int, and only its RGB part reaches the page.
     */
    fun showChangeLog(context: Context, @ColorInt colorTextBody: Int) {
        // Inflated with no parent because the view is attached later through the dialog's setView.
        val view = LayoutInflater.from(context).inflate(R.layout.change_log_layout, null, false) as FrameLayout
        val webViewChangeLog = view.findViewById<WebView>(R.id.webViewChangeLog)
        // A transparent background lets the dialog's own background show behind the text.
        webViewChangeLog.setBackgroundColor(Color.TRANSPARENT)
        // Masking drops the alpha byte and %06X zero-pads to six hex digits. For example,
        // 0xFF212121 becomes "#212121" and 0xFF0000FF becomes "#0000FF".
        val colorStr = String.format("#%06X", 0xFFFFFF and colorTextBody)
        // List items take the caller's color, while h4 version headings use a fixed blue.
        val data = """<html>
                        <head><style type="text/css">* {
                        word-wrap: break-word;
                        }
                        {style-placeholder}
                        a {
                            color: #{link-color};
                        }
                        a:active {
                            color: #{link-color-active};
                        }
                        ul {
                            list-style-position: outside;
                            padding-left: 1.2em;
                        }
                        li {
                            color: $colorStr;
                            font-size: medium;
                        }
                        li:not(:first-child) {
                            padding-top: 0.5em;
                        }
                        h4 {
                            color: #0285F0;
                        }</style></head>
                            $changelogBody
                      </html>"""
        try {
            // Base64 keeps characters such as '#' in the CSS colors from being read as URL syntax.
            // toByteArray encodes UTF-8, which matches the declared charset, so non-ASCII entries
            // render correctly.
            webViewChangeLog.loadData(Base64.encodeToString(data.toByteArray(), Base64.NO_PADDING), "text/html; charset=utf-8", "base64")
        } catch (e: Exception) {
            // A load failure is only logged at debug level, and the dialog below still opens with
            // whatever the WebView holds.
            Timber.d(e, "Error show changelog -> ")
        }
        // The OK button has no listener of its own, and the inflated FrameLayout becomes the
        // dialog's content.
        ContextUtilsKt.buildAlertDialog(context)
                .setTitle(R.string.changelog)
                .setPositiveButton(android.R.string.ok, null)
                .setView(view)
                .show()
    }

    // @formatter:off
    private val changelogBody: String
        /**
         * Runs on every access with no caching, so each showChangeLog call builds the string
         * again.
         */
        private get() {
            // Entries are appended newest first, so the order of these calls is the order on
            // screen.
            val builder = StringBuilder()
            // The opening body tag lives in this first chunk, so a new release belongs inside this
            // string after that tag or in a new append placed right after this one.
            builder.append("""<body>
    <h4>Version 1.4.8.3</h4>
        <ul>
            <li>Reduce the app size and bug fixes</li>
        </ul>
""")
            builder.append("""    <h4>Version 1.4.8.2</h4>
        <ul>
            <li>Optimizing app and bug fixes</li>
        </ul>
""")
            builder.append("""    <h4>Version 1.4.8.1</h4>
        <ul>
            <li>Improved the feature Smart WiFi (Launch applications)</li>
        </ul>
""")
            // Non-ASCII text such as this displays correctly because showChangeLog encodes the
            // page as UTF-8.
            builder.append("""    <h4>Version 1.4.7.9</h4>
        <ul>
            <li>Added Tiếng Việt</li>
        </ul>
""")
            // The extra leading space changes nothing on screen, since HTML collapses whitespace.
            builder.append("""     <h4>Version 1.4.7.6</h4>
        <ul>
            <li>Added the Kurdish language</li>
        </ul>
""")
            builder.append("""    <h4>Version 1.4.7.5</h4>
        <ul>
            <li>Added the French language</li>
        </ul>
""")
            builder.append("""    <h4>Version 1.4.7.4</h4>
        <ul>
            <li>Added the German language</li>
        </ul>
""")
            builder.append("""     <h4>Version 1.4.7.3</h4>
        <ul>
            <li>Added the Croatian language</li>
        </ul>
""")
            builder.append("""    <h4>Version 1.4.6.7</h4>
        <ul>
            <li>Fixed many bugs</li>
        </ul>
""")
            builder.append("""    <h4>Version 1.4.6.5</h4>
        <ul>
            <li>Improved material design and app's performance</li>
            <li>Supported search in the Smart WiFi</li>
            <li>Fixed translating languages</li>
        </ul>
""")
            builder.append("""    <h4>Version 1.4.6.3</h4>
        <ul>
            <li>Added the Polish language</li>
        </ul>
""")
            // Feature names in plain double quotes need no escaping inside a raw triple-quoted
            // string.
            builder.append("""    <h4>Version 1.4.6.0</h4>
        <ul>
            <li>Fixed the feature "Every time turn on x minutes"</li>
            <li>Fixed the feature "Don't have any connection"</li>
            <li>Improved the feature "Show notification in disable state" for Android 8.0 and higher when using the quick tile to enable WiFi Automatic</li>
            <li>Updated the language Spanish</li>
        </ul>
""")
            builder.append("""    <h4>Version 1.4.5.8</h4>
        <ul>
            <li>Added the feature turns off WiFi when "Don't have any connection"</li>
        </ul>
""")
            builder.append("""    <h4>Version 1.4.5.6</h4>
        <ul>
            <li>Improved UI for RTL languages</li>
        </ul>
""")
            builder.append("""    <h4>Version 1.4.5.5</h4>
        <ul>
            <li>App performance improvement</li>
        </ul>
""")
            builder.append("""    <h4>Version 1.4.5.4</h4>
        <ul>
            <li>Update the Dutch language</li>
            <li>App improvements</li>
        </ul>
""")
            builder.append("""    <h4>Version 1.4.5.3</h4>
        <ul>
            <li>Bug fixes and update the Dutch language</li>
        </ul>
""")
            builder.append("""    <h4>Version 1.4.5.2</h4>
        <ul>
            <li>Added the Odia (INDIA) language</li>
        </ul>
""")
            builder.append("""    <h4>Version 1.4.5.1</h4>
        <ul>
            <li>App improvements</li>
        </ul>
""")
            builder.append("""    <h4>Version 1.4.5.0</h4>
        <ul>
            <li>Added the new feature "Enable WiFi automatically every X minutes"</li>
        </ul>
""")
            builder.append("""    <h4>Version 1.4.4.9</h4>
        <ul>
            <li>Added the Dark theme</li>
            <li>Added the feature "Show notification (keep service)"</li>
            <li>Added the Czech language</li>
        </ul>
""")
            // The indentation of the list tags shifts from here on, which affects only the source
            // and not the rendering.
            builder.append("""    <h4>Version 1.4.4.8</h4>
    <ul>
        <li>Added the Dutch language</li>
    </ul>
""")
            builder.append("""    <h4>Version 1.4.4.7</h4>
    <ul>
        <li>Added the new feature turn off WiFi when "Stop charging battery"</li>
    </ul>
""")
            builder.append("""    <h4>Version 1.4.4.4</h4>
    <ul>
        <li>Optimizing the app</li>
    </ul>
""")
            builder.append("""    <h4>Version 1.4.4.2</h4>
    <ul>
        <li>User interface improvement</li>
        <li>Added the quick tiles (quick shortcut) for the notification panel</li>
        <li>Supported Android 10</li>
    </ul>
""")
            builder.append("""    <h4>Version 1.4.4.1</h4>
    <ul>
        <li>Added Portuguese (Brazil) and Persian language</li>
        <li>Bug fix for Android 8.+</li>
    </ul>
""")
            builder.append("""    <h4>Version 1.4.4.0</h4>
    <ul>
        <li>Update language</li>
    </ul>
""")
            builder.append("""    <h4>Version 1.4.3.9</h4>
    <ul>
        <li>Improve the app</li>
        <li>Added Russian language</li>
    </ul>
""")
            builder.append("""    <h4>Version 1.4.3.8</h4>
    <ul>
        <li>Improve the app when screen off. Not turn off WiFi when you are playing music or chatting(audio/video)</li>
    </ul>
""")
            builder.append("""    <h4>Version 1.4.3.7</h4>
    <ul>
        <li>Bug fixes</li>
    </ul>
""")
            builder.append("""    <h4>Version 1.4.3.6</h4>
    <ul>
        <li>Added language Spanish</li>
    </ul>
""")
            builder.append("""    <h4>Version 1.4.3.5</h4>
    <ul>
        <li>Added timeout after when screen off</li>
    </ul>
""")
            builder.append("""    <h4>Version 1.4.3.4</h4>
    <ul>
        <li>Bug fixes</li>
        <li>Added Mobile Hotspot settings</li>
    </ul>
""")
            builder.append("""    <h4>Version 1.4.3.3</h4>
    <ul>
        <li>Added limit time function when turn on MobileHotspot</li>
    </ul>
""")
            builder.append("""    <h4>Version 1.4.3.2</h4>
    <ul>
        <li>Fix bugs Mobile hotspot</li>
        <li>Improvement speed load apps</li>
    </ul>
""")
            builder.append("""    <h4>Version 1.4.3.1</h4>
    <ul>
        <li>Fix bugs</li>
    </ul>
""")
            builder.append("""    <h4>Version 1.4.3.0</h4>
    <ul>
        <li>Improve user interface for Mobile Hotspot</li>
    </ul>
""")
            builder.append("""    <h4>Version 1.4.2.9</h4>
    <ul>
        <li>Added option quick enable/disable WiFi automatic global</li>
    </ul>
""")
            builder.append("""    <h4>Version 1.4.2.8</h4>
    <ul>
        <li>Fix bug for Android 6.0</li>
    </ul>
""")
            builder.append("""    <h4>Version 1.4.2.7</h4>
    <ul>
        <li>Improve fast scroll list app in Launch Application setting</li>
    </ul>
""")
            builder.append("""    <h4>Version 1.4.2.6</h4>
    <ul>
        <li>Fix bug turn on wifi when launch app for android version under 5.0</li>
    </ul>
""")
            builder.append("""    <h4>Version 1.4.2.5</h4>
    <ul>
        <li>Improve user interface</li>
    </ul>
""")
            builder.append("""    <h4>Version 1.4.2.4</h4>
    <ul>
        <li>Improve user interface</li>
    </ul>
""")
            builder.append("""    <h4>Version 1.4.2.2</h4>
    <ul>
        <li>Added Mobile Hotspot</li>
    </ul>
""")
            builder.append("""    <h4>Version 1.4.2.1</h4>
    <ul>
        <li>Improve user interface</li>
    </ul>
""")
            // Closes the body that the first append opened, so it must stay the last append.
            builder.append("</body>")
            // The result is inserted into the page template by showChangeLog.
            return builder.toString()
        }
    // @formatter:on
}
