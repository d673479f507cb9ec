/*
 * Follows the chain of screens from the launcher. Each activity is set up, the main looper runs
 * for seven seconds of clock time, and the activity that screen started becomes the next one. The
 * loop stops when a screen starts nothing.
 */
package com.cyrilix.filemanager.esfileexplorer

import android.app.Activity
import android.os.Looper
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The README's start example, not a test (surefire's includes leave it out): it does the host's part only.
 * Robolectric resolves the launcher intent, starts each screen the app opens and prints it with the app's log.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<Activity>
            println("screen opened: ${screen.simpleName}")
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
            // nextStartedActivity is null when the screen started nothing, and that ends the loop.
            intent = shadowOf(activity).nextStartedActivity
        }
        ShadowLog.getLogs().forEach { println("log ${it.tag}: ${it.msg}") }
    }
}
