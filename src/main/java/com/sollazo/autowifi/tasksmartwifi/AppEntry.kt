package com.sollazo.autowifi.tasksmartwifi

/**
 * One launcher app in the Smart WiFi list.
 */
class AppEntry {
    var packageName: String = ""
    var appName: String = ""
}
