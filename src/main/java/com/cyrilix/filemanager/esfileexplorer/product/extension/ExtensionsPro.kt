/*
 * Android helpers that open the app store or a web address, report network connectivity, and build
 * three custom dialogs. Each dialog inflates its layout into a fresh LinearLayout, shows it
 * through AlertDialog.Builder, clears the window background, then wires its buttons to a callback
 * interface. Button handlers run only after show(), and most of them dismiss the dialog before
 * invoking the callback, so the caller decides what follows each choice.
 */
package com.cyrilix.filemanager.esfileexplorer.product.extension

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.cyrilix.filemanager.esfileexplorer.R
import com.cyrilix.filemanager.esfileexplorer.product.callback.MessageCallback
import com.cyrilix.filemanager.esfileexplorer.product.callback.NewAppCallback
import com.cyrilix.filemanager.esfileexplorer.product.callback.RateAppCallback
import com.cyrilix.filemanager.esfileexplorer.utils.application.AppConfig

fun Activity.rateApp() {
    // The market: scheme targets an installed store app, and the id is this app's own package
    // name.
    val uri = Uri.parse("market://details?id=" + applicationContext.packageName)
    val goToMarket = Intent(Intent.ACTION_VIEW, uri)

    try {
        startActivity(goToMarket)
    } catch (e: ActivityNotFoundException) {
        // No app can open the market link
    }
}

fun Context.goToLink(link: String) {
    // Blank input such as "  " shows a toast instead of starting an intent.
    if (link.isNotBlank()) {
        val uri = Uri.parse(link)
        val goToWeb = Intent(Intent.ACTION_VIEW, uri)
        startActivity(goToWeb)
    } else {
        AppConfig.toast(this, "Invalid path")
    }

}

fun showDialogRateApp(
    context: Context, rateAppCallback: RateAppCallback
) {
    val inflater = LayoutInflater.from(context)
    // With a non-null root, inflate attaches the layout and returns that LinearLayout, so rootView
    // is the wrapper holding the buttons.
    val rootView = inflater.inflate(R.layout.dialog_rate_app, LinearLayout(context))
    val rateAppDialog = AlertDialog.Builder(context).setView(rootView).show()
    // A back press can close this dialog without any callback firing.
    rateAppDialog.setCancelable(true)
    // A transparent window lets the layout's own background show instead of the default dialog
    // frame.
    rateAppDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    rootView.findViewById<TextView>(R.id.btnLater).setOnClickListener {
        rateAppDialog.dismiss()
        rateAppCallback.later()
    }

    rootView.findViewById<TextView>(R.id.btnNoThank).setOnClickListener {
        rateAppDialog.dismiss()
        rateAppCallback.noThank()
    }

    rootView.findViewById<TextView>(R.id.btnRateNow).setOnClickListener {
        rateAppDialog.dismiss()
        rateAppCallback.rateNow()
    }
}

fun showDialogNewApp(
    context: Context,
    title: String,
    description: String,
    newAppCallback: NewAppCallback,
) {
    val dialogLayoutInflater = LayoutInflater.from(context)
    val rootView = dialogLayoutInflater.inflate(R.layout.dialog_new_app, LinearLayout(context))
    val newAppDialog = AlertDialog.Builder(context).setView(rootView).show()
    // Not cancelable, so the dialog ends only through one of its two buttons.
    newAppDialog.setCancelable(false)
    newAppDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // Searching the dialog works because show() has already installed rootView as its content.
    val titleNewApp = newAppDialog.findViewById<TextView>(R.id.txtTitle)
    titleNewApp.text = title
    val messageNewApp = newAppDialog.findViewById<TextView>(R.id.txtMessage)
    messageNewApp.text = description

    rootView.findViewById<TextView>(R.id.btnCancel).setOnClickListener {
        newAppDialog.dismiss()
        newAppCallback.cancel()
    }

    rootView.findViewById<TextView>(R.id.btnAgree).setOnClickListener {
        newAppDialog.dismiss()
        newAppCallback.agree()
    }
}

fun showDialogRemoveApp(
    context: Context,
    messageCallback: MessageCallback,
) {
    val dialogLayoutInflater = LayoutInflater.from(context)
    val rootView = dialogLayoutInflater.inflate(R.layout.dialog_remove_app, LinearLayout(context))
    val removeAppDialog = AlertDialog.Builder(context).setView(rootView).show()
    removeAppDialog.setCancelable(false)
    removeAppDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    rootView.findViewById<TextView>(R.id.btnCancelRemove).setOnClickListener {
        removeAppDialog.dismiss()
        messageCallback.cancel()
    }

    // Unlike cancel, this handler leaves the dialog open; it is not dismissed here.
    rootView.findViewById<TextView>(R.id.btnAgreeRemove).setOnClickListener {
        messageCallback.agree()
    }
}

fun Activity.isConnectedInternet(): Boolean {
    var result = false
    // The nullable cast lets a missing service fall through to the false default.
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    connectivityManager?.run {
        // Null network info compares unequal to true, so having no network gives false.
        result = connectivityManager.activeNetworkInfo?.isConnected == true
    }
    return result
}
