package nl.garnolin.mcdpg.amalia.util.platform.url

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a URL in the app that handles it (usually the browser).
 */
object OpenUrlUtil {

    fun openUrl(url: String, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
