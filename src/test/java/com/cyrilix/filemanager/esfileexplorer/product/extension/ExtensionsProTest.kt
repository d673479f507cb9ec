/*
 * Drives the dialog, link, store-rating and connectivity extensions against a resumed MainActivity
 * under Robolectric. Every dialog callback appends its name and the dialog's showing state to
 * calls. Each test can then check both which button fired and whether the dialog had already
 * closed when it did. Dialogs are always read through ShadowDialog's latest one, so each click
 * acts on the dialog shown just before it.
 */
package com.cyrilix.filemanager.esfileexplorer.product.extension

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.widget.TextView
import com.cyrilix.filemanager.esfileexplorer.R
import com.cyrilix.filemanager.esfileexplorer.product.callback.MessageCallback
import com.cyrilix.filemanager.esfileexplorer.product.callback.NewAppCallback
import com.cyrilix.filemanager.esfileexplorer.product.callback.RateAppCallback
import com.cyrilix.filemanager.esfileexplorer.view.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExtensionsProTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity. setup
     * takes it through create, start and resume.
     */
    private val activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /** Each callback records its name and whether the dialog was still showing. */
    private val calls = mutableListOf<String>()
    /**
     * This is a getter, not a stored value: it reads the most recently shown dialog at each use,
     * so after a second show it points at the new dialog.
     */
    private val dialog: Dialog get() = ShadowDialog.getLatestDialog()

    /**
     * isShowing is read at call time, so the entry records whether the dialog closed before or
     * after the callback ran.
     */
    private fun called(name: String) {
        calls += "$name showing=${dialog.isShowing}"
    }

    private fun click(id: Int) {
        // performClick runs the click listener synchronously, so calls already holds its entry
        // when this returns.
        dialog.findViewById<TextView>(id).performClick()
    }

    private val rateCallback = object : RateAppCallback {
        override fun later() = called("later")
        override fun noThank() = called("noThank")
        override fun rateNow() = called("rateNow")
    }

    @Test
    fun rateDialogButtonsCloseItThenCallBackAndBackCallsNothing() {
        // Each round shows a fresh dialog, clicks one button and removes the single entry it
        // produced. For example, btnLater must give "later showing=false", meaning the dialog
        // closed before later ran. removeAt(0) leaves calls empty for the back-press check below.
        for ((id, name) in listOf(R.id.btnLater to "later", R.id.btnNoThank to "noThank", R.id.btnRateNow to "rateNow")) {
            showDialogRateApp(activity, rateCallback)
            click(id)
            assertEquals("$name showing=false", calls.removeAt(0))
        }
        showDialogRateApp(activity, rateCallback)
        assertTrue(shadowOf(dialog).isCancelable)
        // The dialog is cancelable, so back closes it. Yet calls stays empty: closing by back
        // reaches none of the three callbacks.
        dialog.onBackPressed()
        assertFalse(dialog.isShowing)
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun newAppDialogShowsTextAndClosesOnlyThroughItsButtons() {
        val callback = object : NewAppCallback {
            override fun agree() = called("agree")
            override fun cancel() = called("cancel")
        }
        showDialogNewApp(activity, "New app", "Try it", callback)
        assertEquals("New app", dialog.findViewById<TextView>(R.id.txtTitle).text.toString())
        assertEquals("Try it", dialog.findViewById<TextView>(R.id.txtMessage).text.toString())
        // The dialog is not cancelable, so back or an outside touch cannot close it. Only Cancel
        // or Agree can.
        assertFalse(shadowOf(dialog).isCancelable)
        click(R.id.btnCancel)
        showDialogNewApp(activity, "New app", "Try it", callback)
        click(R.id.btnAgree)
        // Both entries read showing=false: each button closes the dialog before calling back.
        assertEquals(listOf("cancel showing=false", "agree showing=false"), calls)
    }

    @Test
    fun removeAppDialogCancelClosesButAgreeKeepsItShowing() {
        val callback = object : MessageCallback {
            override fun agree() = called("agree")
            override fun cancel() = called("cancel")
        }
        showDialogRemoveApp(activity, callback)
        assertFalse(shadowOf(dialog).isCancelable)
        // Agree leaves the dialog open, so Cancel can still be clicked on the same dialog. That
        // gives "agree showing=true" followed by "cancel showing=false".
        click(R.id.btnAgreeRemove)
        click(R.id.btnCancelRemove)
        assertEquals(listOf("agree showing=true", "cancel showing=false"), calls)
    }

    @Test
    fun rateAppOpensTheMarketPageAndIgnoresAMissingStore() {
        activity.rateApp()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The market id is the app's own package name.
        assertEquals(Uri.parse("market://details?id=com.cyrilix.filemanager.esfileexplorer"), intent.data)
        // With checkActivities(true), startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, as on a device with no store app. The second rateApp must absorb
        // that and start nothing.
        shadowOf(activity.application).checkActivities(true)
        activity.rateApp()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun goToLinkOpensTheLinkAndABlankOneOnlyToasts() {
        activity.goToLink("https://example.com/app")
        assertEquals(Uri.parse("https://example.com/app"), shadowOf(activity).nextStartedActivity.data)
        // A whitespace-only link counts as invalid: it only toasts "Invalid path", and no activity
        // starts.
        activity.goToLink("  ")
        assertEquals("Invalid path", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun connectedOnlyWithAnActiveConnectedNetwork() {
        val connectivity = shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Robolectric's default active network is connected, so this holds without setup.
        assertTrue(activity.isConnectedInternet())
        // A network that exists but is DISCONNECTED must count as offline, and so must having no
        // active network at all.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        assertFalse(activity.isConnectedInternet())
        connectivity.setActiveNetworkInfo(null)
        assertFalse(activity.isConnectedInternet())
    }
}
