/*
 * Initializes the Audience Network SDK only when it is not yet initialized, and registers a
 * listener instance that logs the result.
 */
package com.cyrilix.filemanager.esfileexplorer.product.fan

import android.content.Context
import android.util.Log

import com.facebook.ads.AudienceNetworkAds

internal class AudienceNetworkInitializeHelper : AudienceNetworkAds.InitListener {

    companion object {
        internal fun initialize(context: Context) {
            if (!AudienceNetworkAds.isInitialized(context)) {
                AudienceNetworkAds.buildInitSettings(context)
                    .withInitListener(AudienceNetworkInitializeHelper())
                    .initialize()
            }
        }
    }

    /**
     * The SDK calls this once initialization ends, and the message is logged whether it succeeded
     * or failed.
     */
    override fun onInitialized(result: AudienceNetworkAds.InitResult) {
        Log.d("FBAudienceNetwork", result.message)
    }
}
