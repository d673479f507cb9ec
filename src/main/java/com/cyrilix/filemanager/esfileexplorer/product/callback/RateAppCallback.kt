/*
 * Receives one of three choices from showDialogRateApp, after the dialog closes.
 */
package com.cyrilix.filemanager.esfileexplorer.product.callback

interface RateAppCallback {
    fun later()
    fun noThank()
    fun rateNow()
}
