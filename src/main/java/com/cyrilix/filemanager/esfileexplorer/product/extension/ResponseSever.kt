/*
 * Gson model of a server reply carrying new-app dialog text, a link and ad settings; every
 * property is nullable with a null default, so absent keys stay null.
 */
package com.cyrilix.filemanager.esfileexplorer.product.extension

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResponseSever(
    @Expose @SerializedName("is_link") val isLink: String? = null,
    @Expose @SerializedName("is_show_dialog") val isShowDialog: Boolean? = null,
    @Expose @SerializedName("link_new_app") val linkNewApp: String? = null,
    @Expose @SerializedName("title_new_app") val titleNewApp: String? = null,
    @Expose @SerializedName("message_new_app") val messageNewApp: String? = null,
    @Expose @SerializedName("id_developer") val idDeveloper: String? = null,
    @Expose @SerializedName("id_message") private val idMessage: String? = null,
    @Expose  private val message: String? = null,
    @Expose @SerializedName("interval_show_ads") val intervalShowAds: Int? = null,
    @Expose @SerializedName("show_fan_interstitial") val showFanInterstitial: Boolean? = null
)
