/*
 * Shows a short toast with the given message in the given context.
 */
package com.cyrilix.filemanager.esfileexplorer.utils.application

import android.content.Context
import android.widget.Toast

object AppConfig {
    fun toast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
