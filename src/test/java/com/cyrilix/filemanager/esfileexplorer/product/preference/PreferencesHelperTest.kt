/*
 * Exercises PreferencesHelper on a fresh Robolectric application, whose shared preferences start
 * empty, so every getter first returns its default.
 */
package com.cyrilix.filemanager.esfileexplorer.product.preference

import com.cyrilix.filemanager.esfileexplorer.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferencesHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferencesHelper(app)

    @Test
    fun defaultsUntilSet() {
        // Defaults in order: 0 app opens, 3 for valueToRate, 0 clicks and 8 for intervalShowAds.
        // idDeveloper falls back to the developer_name string resource.
        assertEquals(listOf(0, 3, 0, 8), listOf(prefs.numberOpenApp, prefs.valueToRate, prefs.totalClickItem, prefs.intervalShowAds))
        assertEquals("", prefs.linkNewApp)
        assertEquals(app.getString(R.string.developer_name), prefs.idDeveloper)
        assertEquals(listOf(false, false), listOf(prefs.removedAds, prefs.showFanInterstitial))
    }

    @Test
    fun countersCountUpAndClicksReset() {
        // Setting 4 and adding one gives 5, and two clicks from 0 give 2. refreshTotalClickItem
        // then returns the click total to 0.
        prefs.numberOpenApp = 4
        prefs.addNumberOpenApp()
        prefs.addValueClickItem()
        prefs.addValueClickItem()
        assertEquals(listOf(5, 2), listOf(prefs.numberOpenApp, prefs.totalClickItem))
        prefs.refreshTotalClickItem()
        assertEquals(0, prefs.totalClickItem)
    }
}
