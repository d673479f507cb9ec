// Stand-in for Meta Audience Network (not served here): only the members the app calls. It serves no ads:
// loadAd reports the ad loaded, and show reports it displayed and dismissed at once.
package com.facebook.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.Collections
import java.util.WeakHashMap

interface Ad

class AdError

interface InterstitialAdListener {
    fun onInterstitialDisplayed(ad: Ad?)
    fun onInterstitialDismissed(ad: Ad?)
    fun onError(ad: Ad?, error: AdError?)
    fun onAdLoaded(ad: Ad?)
    fun onAdClicked(ad: Ad?)
    fun onLoggingImpression(ad: Ad?)
}

/**
 * placementId is ignored here, whereas the SDK requests ads for that placement.
 */
class InterstitialAd(context: Context, placementId: String) : Ad {
    private var listener: InterstitialAdListener? = null

    fun setAdListener(listener: InterstitialAdListener) {
        this.listener = listener
    }

    /** Reports the ad loaded on the main thread once loadAd has returned. */
    fun loadAd() {
        // onError is never called, so the failed or unfilled loads that the SDK reports there
        // cannot happen.
        Handler(Looper.getMainLooper()).post { listener?.onAdLoaded(this) }
    }

    fun show() {
        listener?.onInterstitialDisplayed(this)
        listener?.onInterstitialDismissed(this)
    }
}

object AudienceNetworkAds {
    /** The applications whose SDK has been set up. */
    private val initialized = Collections.newSetFromMap(WeakHashMap<Context, Boolean>())

    fun isInitialized(context: Context) = context.applicationContext in initialized

    fun buildInitSettings(context: Context) = InitSettingsBuilder(context.applicationContext)

    class InitSettingsBuilder(private val context: Context) {
        private var listener: InitListener? = null

        fun withInitListener(listener: InitListener) = apply { this.listener = listener }

        fun initialize() {
            initialized.add(context)
            listener?.onInitialized(InitResult("Audience Network stand-in initialized"))
        }
    }

    interface InitListener {
        fun onInitialized(result: InitResult)
    }

    class InitResult(val message: String)
}
