/*
 * Wraps the default shared preferences with typed getters and setters for the app-open and
 * item-click counters, the rating threshold, the ad interval and the ad flags. Each write uses
 * apply(), so it is saved in the background while later reads in the same process see the new
 * value at once.
 */
package com.cyrilix.filemanager.esfileexplorer.product.preference

import android.content.Context
import android.preference.PreferenceManager
import android.util.Log

import com.cyrilix.filemanager.esfileexplorer.R

class PreferencesHelper(private val context: Context) {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    var numberOpenApp: Int
        get() = prefs.getInt("NUMBER_OPEN_APP",0)
        set(value) = prefs.edit().putInt("NUMBER_OPEN_APP", value).apply()

    /**
     * Increments the stored open count by one. The log reads the value back, and it already shows
     * the new count because apply() updates memory before saving.
     */
    fun addNumberOpenApp(){
        var numberOpen = numberOpenApp
        numberOpen++
        prefs.edit().putInt("NUMBER_OPEN_APP", numberOpen).apply()
        Log.d("NUMBER_OPEN_APP","openApp: $numberOpenApp")
    }

    var valueToRate: Int
        get() = prefs.getInt("VALUE_TO_RATE",3)
        set(value) = prefs.edit().putInt("VALUE_TO_RATE", value).apply()

    val totalClickItem: Int
        get() = prefs.getInt("TOTAL_CLICK_ITEM",0)

    /**
     * Adds one to the click total, and refreshTotalClickItem resets it to zero.
     */
    fun addValueClickItem(){
        var valueClick = totalClickItem
        valueClick++
        prefs.edit().putInt("TOTAL_CLICK_ITEM", valueClick).apply()
    }

    fun refreshTotalClickItem(){
        prefs.edit().putInt("TOTAL_CLICK_ITEM", 0).apply()
    }

    val linkNewApp: String?
        get() = prefs.getString("LINK_NEW_APP","")

    fun setLinkNewApp(linkNewApp: String){
        prefs.edit().putString("LINK_NEW_APP", linkNewApp).apply()
    }

    /**
     * Falls back to the developer_name string resource when no ID was saved.
     */
    val idDeveloper: String?
        get() = prefs.getString("ID_DEVELOPER",context.getString(R.string.developer_name))

    fun setIdDeveloper(idDeveloper: String){
        prefs.edit().putString("ID_DEVELOPER", idDeveloper).apply()
    }

    val removedAds: Boolean
        get() = prefs.getBoolean("REMOVE_ADS",false)

    var intervalShowAds: Int
        get() = prefs.getInt("INTERVAL_SHOW_ADS", 8)
        set(value) =  prefs.edit().putInt("INTERVAL_SHOW_ADS", value).apply()

    var showFanInterstitial: Boolean
        get() = prefs.getBoolean("SHOW_FAN_INTERSTITIAL", false)
        set(value) =  prefs.edit().putBoolean("SHOW_FAN_INTERSTITIAL", value).apply()
}
