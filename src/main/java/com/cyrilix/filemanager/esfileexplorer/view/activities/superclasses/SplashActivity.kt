/*
 * Shows a splash screen that opens MainActivity at once when ads are removed or there is no
 * connection. Otherwise it loads an AdMob interstitial, and an Audience Network one when that
 * preference is on, shows whichever loads first, and opens MainActivity when that ad closes. A
 * 6-second timer opens MainActivity instead if no ad has shown by then. The flags showedFan and
 * showedAdmob skip the second ad to load. loadAdsDone tells the timer that an ad took over, and
 * isInMainAct, set by the timer, stops late ads from showing or reopening the main screen.
 */
package com.cyrilix.filemanager.esfileexplorer.view.activities.superclasses

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.androidnetworking.AndroidNetworking
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.cyrilix.filemanager.esfileexplorer.R
import com.cyrilix.filemanager.esfileexplorer.product.extension.isConnectedInternet
import com.cyrilix.filemanager.esfileexplorer.product.fan.AudienceNetworkInitializeHelper
import com.cyrilix.filemanager.esfileexplorer.product.preference.PreferencesHelper
import com.cyrilix.filemanager.esfileexplorer.view.activities.MainActivity

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

class SplashActivity : AppCompatActivity() {
    lateinit var mInterstitialAd: com.google.android.gms.ads.InterstitialAd
    /**
     * Assigned only when the showFanInterstitial preference is on, and read only inside its own
     * listener, so it is never touched uninitialized.
     */
    lateinit var interstitialFAN: InterstitialAd
    lateinit var intentToMain: Intent
    /**
     * Set only by the timeout, and once it is true, later load or close callbacks do nothing.
     */
    private var isInMainAct: Boolean = false
    private var showedFan: Boolean = false
    private var showedAdmob: Boolean = false
    /**
     * Set when an ad is shown, which tells the timeout that the ad now owns the move to
     * MainActivity.
     */
    private var loadAdsDone: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        changeColorStatusBar()
        intentToMain = Intent(this@SplashActivity, MainActivity::class.java)
        val preferencesHelper = PreferencesHelper(applicationContext)
        initFastNetworking()
        // Both ad SDKs are initialized before any ad is requested below.
        MobileAds.initialize(this, getString(R.string.AdmobAppId))
        AudienceNetworkInitializeHelper.initialize(this)

        // Without ads the splash closes at once, and no timer or ad is set up.
        if (preferencesHelper.removedAds || !this.isConnectedInternet()) {
            finish()
            startActivity(intentToMain)
        } else {
            if (preferencesHelper.showFanInterstitial) {
                initInterstitialFAN()
            }
            initInterstitialAdmob()
            // Go on to the main screen if no ad has loaded in time
            Handler().postDelayed({
                // For example, if AdMob loads at 2 s and shows, it sets loadAdsDone, so at 6 s
                // this branch is skipped and the close callback opens MainActivity. If nothing has
                // loaded by 6 s, isInMainAct blocks any ad that arrives later.
                if (!loadAdsDone) {
                    isInMainAct = true
                    Log.d("LOAD_ADS", "destroy ads")
                    finish()
                    intentToMain.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                    startActivity(intentToMain)
                }
            }, 6000)
        }
    }

    private fun initInterstitialAdmob() {
        Log.d("LOAD_ADS", "initInterstitialAdmob")
        mInterstitialAd = com.google.android.gms.ads.InterstitialAd(this)
        mInterstitialAd.adUnitId = getString(R.string.AdmobKeyInterstitialSplash)
        mInterstitialAd.loadAd(AdRequest.Builder().build())
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                Log.d("LOAD_ADS", "Admob_onAdLoaded")
                // Shows only if the timer has not fired and the FAN ad has not already shown, so
                // the second ad to load is skipped.
                if (!isInMainAct && !showedFan) {
                    loadAdsDone = true
                    showedAdmob = true
                    mInterstitialAd.show()
                    Log.d("LOAD_ADS", "Admob_show")
                }
            }

            override fun onAdOpened() {

            }

            override fun onAdClosed() {
                Log.d("LOAD_ADS", "Admob_onAdClosed")
                // Opens the main screen after the user closes the ad.
                if (!isInMainAct) {
                    finish()
                    startActivity(intentToMain)
                }
            }

            override fun onAdLeftApplication() {

            }

            // A failed load only logs, and the 6-second timer still moves on to MainActivity if no
            // ad shows.
            override fun onAdFailedToLoad(errorCode: Int) {
                Log.d("LOAD_ADS", "Admob_onAdFailedToLoad")
            }
        }
    }

    private fun initInterstitialFAN() {
        Log.d("LOAD_ADS", "initInterstitialFAN")
        interstitialFAN = InterstitialAd(this, getString(R.string.FACEBOOK_KEY_INTERSTITIAL_SPLASH))
        interstitialFAN.loadAd()
        interstitialFAN.setAdListener(object : InterstitialAdListener {
            override fun onInterstitialDismissed(ad: Ad?) {
                Log.d("LOAD_ADS", "FAN_onInterstitialDismissed")
                if (!isInMainAct) {
                    loadAdsDone = true
                    finish()
                    startActivity(intentToMain)
                }
            }

            override fun onAdLoaded(ad: Ad?) {
                Log.d("LOAD_ADS", "FAN_onAdLoaded")
                // Follows the same rule as the AdMob listener with the roles reversed: it is
                // skipped if the timer fired or AdMob already showed.
                if (!isInMainAct && !showedAdmob) {
                    loadAdsDone = true
                    showedFan = true
                    interstitialFAN.show()
                    Log.d("LOAD_ADS", "FAN_show")
                }
            }

            override fun onError(ad: Ad?, error: AdError?) {
                Log.d("LOAD_ADS", "FAN_onError")
            }

            override fun onAdClicked(ad: Ad?) {
            }

            override fun onLoggingImpression(ad: Ad?) {
                Log.d("LOAD_ADS", "FAN_onLoggingImpression")
            }

            override fun onInterstitialDisplayed(ad: Ad?) {

            }

        })
    }

    /**
     * Sets up the shared client that AndroidNetworking uses, with 60-second connect and read
     * timeouts.
     */
    private fun initFastNetworking() {
        val okhttpBuilder = OkHttpClient().newBuilder()
        okhttpBuilder.connectTimeout(60, TimeUnit.SECONDS)
        okhttpBuilder.readTimeout(60, TimeUnit.SECONDS)
        val okHttpClient = okhttpBuilder.build()
        AndroidNetworking.initialize(applicationContext, okHttpClient)
    }

    private fun changeColorStatusBar() {
        // statusBarColor exists from Lollipop on. The translucent flag is cleared and system-bar
        // drawing is enabled so that the black color takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.clr_black)
        }
    }
}
