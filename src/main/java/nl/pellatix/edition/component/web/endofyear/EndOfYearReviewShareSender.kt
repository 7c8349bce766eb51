/*
 * Builds an ACTION_SEND intent from ShareData and opens it through the system chooser, adding the
 * stream and read permission only when a content URI is present.
 */
package nl.pellatix.edition.component.web.endofyear

import android.content.Context
import android.content.Intent

/**
 * Sends an image + text to the share sheet.
 */
class EndOfYearReviewShareSender(
    private val context: Context,
) {
    fun send(data: ShareData) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = data.mimeType
            data.stream?.let { putExtra(Intent.EXTRA_STREAM, it) }
            putExtra(Intent.EXTRA_TITLE, data.title)
            putExtra(Intent.EXTRA_TEXT, data.text)

            // Without this flag, the receiving app could not open the FileProvider URI.
            if (data.stream != null) {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }

        // A null title means the chooser shows its default heading.
        val chooser = Intent.createChooser(
            shareIntent,
            null,
        )
        context.startActivity(chooser)
    }
}
