/*
 * Receives the cancel or agree choice from showDialogNewApp, after dismissal.
 */
package com.cyrilix.filemanager.esfileexplorer.product.callback

interface NewAppCallback {
    fun agree()
    fun cancel()
}
