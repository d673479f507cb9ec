// Stand-in for Google Mobile Ads (not served here): only the members the app calls. It serves no ads:
// loadAd reports the ad loaded, and show reports it opened and closed at once.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

object MobileAds {
    fun initialize(context: Context, appId: String) {}
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
    open fun onAdClosed() {}
    open fun onAdLeftApplication() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null

    /** Reports the ad loaded on the main thread once loadAd has returned. */
    fun loadAd(request: AdRequest) {
        // This loads even with adUnitId unset, whereas the SDK throws IllegalStateException in
        // that case.
        Handler(Looper.getMainLooper()).post { adListener?.onAdLoaded() }
    }

    fun show() {
        adListener?.onAdOpened()
        adListener?.onAdClosed()
    }
}
