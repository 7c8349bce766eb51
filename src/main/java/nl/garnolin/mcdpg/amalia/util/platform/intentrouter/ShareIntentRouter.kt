/*
 * Shares plain text through the system chooser: share builds a text/plain chooser intent with the
 * optional title and starts it from the given context.
 */
package nl.garnolin.mcdpg.amalia.util.platform.intentrouter

import android.content.Context
import androidx.core.app.ShareCompat

class ShareIntentRouter {

    /**
     * Creates an intent to share a text
     */
    fun share(context: Context, text: String, title: String?) {
        val intent = ShareCompat.IntentBuilder(context)
            .setChooserTitle(title)
            .setText(text)
            .setType("text/plain")
            .createChooserIntent()
        context.startActivity(intent)
    }

    companion object
}
