/*
 * Receives the agree or cancel choice from showDialogRemoveApp's buttons.
 */
package com.cyrilix.filemanager.esfileexplorer.product.callback

interface MessageCallback {
    fun agree()
    fun cancel()
}
