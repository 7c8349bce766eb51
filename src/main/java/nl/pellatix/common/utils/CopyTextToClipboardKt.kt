/*
 * Copies this string to the system clipboard as plain text labelled "text", then shows a long
 * toast confirming the copy.
 */
package nl.pellatix.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import androidx.core.content.ContextCompat

fun String.copyTextToClipboard(context: Context) {

    val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
    val clip = ClipData.newPlainText("text", this)
    clipboard?.setPrimaryClip(clip)

    Toast.makeText(context, "Text copied to clipboard", Toast.LENGTH_LONG).show()
}
