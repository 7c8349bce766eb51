/*
 * Opens a URL in whatever activity handles ACTION_VIEW for it, and reports success as a Boolean
 * instead of throwing when no activity can handle it.
 */
package be.pellatix.advertising.banner.base

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

class BrowserLauncher(
    private val intentFactory: IntentFactory = IntentFactory()
) {
    fun openUrl(
        context: Context,
        url: String
    ): Boolean {
        return try {
            val intentUri = Uri.parse(url)
            val browserIntent = intentFactory.create(Intent.ACTION_VIEW, intentUri)
            // NEW_TASK lets the launch work from a non-activity Context such as the application
            // context.
            browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(browserIntent)
            true
        } catch (exception: ActivityNotFoundException) {
            warn("Failed to launch activity with $url", exception)
            false
        }
    }
}
