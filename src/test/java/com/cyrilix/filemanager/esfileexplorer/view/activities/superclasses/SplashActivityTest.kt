/*
 * Starts the launcher activity as the home screen would and follows it to MainActivity, checking
 * the ad flow through the LOAD_ADS log tag. The ad stubs report a load on the next main-looper
 * turn, and their show closes the ad at once. That lets one idle in launch run the whole splash
 * sequence. REMOVE_ADS, SHOW_FAN_INTERSTITIAL and the active network decide which branch runs.
 */
package com.cyrilix.filemanager.esfileexplorer.view.activities.superclasses

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Looper
import android.preference.PreferenceManager
import androidx.lifecycle.Lifecycle
import com.androidnetworking.AndroidNetworking
import com.cyrilix.filemanager.esfileexplorer.view.activities.MainActivity
import com.facebook.ads.AudienceNetworkAds
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Starts the launcher activity as the home screen would and runs what it posts. */
    private fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // idle runs only tasks already due, not delayed ones. The timeout test idles six more
        // seconds to reach those.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun adLogs() = ShadowLog.getLogsForTag("LOAD_ADS").map { it.msg }

    private fun assertOpensMain(splash: Activity) {
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // isFinishing shows the splash called finish after starting MainActivity.
        assertTrue(splash.isFinishing)
        // Building MainActivity from that exact intent and reaching RESUMED shows the screen it
        // opens can start.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals(Lifecycle.State.RESUMED, main.lifecycle.currentState)
    }

    @Test
    fun launcherShowsAdmobAdThenOpensMainScreen() {
        val splash = launch()
        assertEquals(Color.BLACK, splash.window.statusBarColor)
        val client = AndroidNetworking.okHttpClient!!
        // 60_000 ms is 60 seconds, for both the connect and read timeouts of the client given to
        // AndroidNetworking.
        assertEquals(60_000, client.connectTimeoutMillis)
        assertEquals(60_000, client.readTimeoutMillis)
        assertTrue(AudienceNetworkAds.isInitialized(splash))
        // The expected order puts onAdClosed before show. With the stub, show closes the ad
        // synchronously, so the close is logged first.
        assertEquals(listOf("initInterstitialAdmob", "Admob_onAdLoaded", "Admob_onAdClosed", "Admob_show"), adLogs())
        assertOpensMain(splash)
    }

    @Test
    fun removedAdsOrNoNetworkOpenMainAtOnceWithoutAds() {
        // commit writes before it returns, so the flag is in place when launch reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("REMOVE_ADS", true).commit()
        assertOpensMain(launch())
        // REMOVE_ADS is reset first, so that in the second launch only the missing network can
        // skip the ads. The empty adLogs check then covers both launches.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("REMOVE_ADS", false).commit()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertOpensMain(launch())
        assertEquals(emptyList<String>(), adLogs())
    }

    @Test
    fun audienceNetworkAdLoadedFirstIsShownAloneAndTimeoutStaysQuiet() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("SHOW_FAN_INTERSTITIAL", true).commit()
        val splash = launch()
        // Both ads load, but only the Audience Network one is shown.
        assertTrue("FAN_show" in adLogs())
        assertTrue("Admob_show" !in adLogs())
        assertOpensMain(splash)
        // Six more seconds of idle lets any delayed timeout task fire. No second activity may
        // start after MainActivity was opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
