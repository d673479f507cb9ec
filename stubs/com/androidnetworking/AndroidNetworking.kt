// Stand-in for Fast Android Networking (not served here): initialize keeps the OkHttp client it is given.
package com.androidnetworking

import android.content.Context
import okhttp3.OkHttpClient

object AndroidNetworking {
    var okHttpClient: OkHttpClient? = null
        private set

    /**
     * This only stores the client. The real library also adds a disk cache to a client that has
     * none and starts its request queue.
     */
    fun initialize(context: Context, okHttpClient: OkHttpClient) {
        this.okHttpClient = okHttpClient
    }
}
