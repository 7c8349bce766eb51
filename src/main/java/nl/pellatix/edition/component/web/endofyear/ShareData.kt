/*
 * Holds a share's mime type, optional title, text and stream.
 */
package nl.pellatix.edition.component.web.endofyear

import android.net.Uri

data class ShareData(
    val mimeType: String,
    val title: String?,
    val text: String?,
    val stream: Uri?,
)
