/*
 * Opens URLs in a Custom Tab whose toolbar color comes from the theme attribute
 * chromeTabToolbarColor. openAsCustomTab first wraps the target in the host resolver's credentials
 * redirect URL, passing the target as the originurl parameter, and then launches it.
 * createCustomTagIntent instead returns the plain Intent for the unwrapped URL. Both share
 * createCustomTabIntent for styling.
 */
package nl.pellatix.edition.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import be.pellatix.android.news.mobilevk.R
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.edition.util.hostresolver.instance
import nl.pellatix.network.httpnetwork.ApiHostResolver

class UriHandlerImpl(
    private val context: Context
) : UriHandler {

    fun getSafeToOpenUrl(url: String) = redirectedUrl(
        redirectUrl = ApiHostResolver.instance(context).credentialsRedirectUrl().toString(),
        originUrl = url
    )

    override fun openAsCustomTab(url: String, fromActivity: Activity): Boolean {
        val safeToOpenUrl = getSafeToOpenUrl(url)

        // Any failure during launch shows a short toast and logs a warning through Tolbaaken when
        // a logger is set. It then returns false instead of throwing.
        return try {
            createCustomTabIntent()
                .launchUrl(fromActivity, safeToOpenUrl)
            true
        } catch (e: Throwable) {
            Toast.makeText(
                fromActivity,
                R.string.SwitchBoardModule_openUrl_failed_message,
                Toast.LENGTH_SHORT
            ).show()
            val error = UnsupportedOperationException("Can not open customtabs url on this device $safeToOpenUrl")
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, Unit, error, TolbaakenLogLevel.Warn)
            }
            false
        }
    }

    override fun createCustomTagIntent(url: String): Intent {
        val customTabIntent = createCustomTabIntent()
        customTabIntent.intent.data = Uri.parse(url)
        return customTabIntent.intent
    }

    private fun createCustomTabIntent(): CustomTabsIntent {
        val colorAttrs = intArrayOf(R.attr.chromeTabToolbarColor)
        val typedArray = context.obtainStyledAttributes(colorAttrs)

        // Falls back to black when the theme lacks the attribute. The typed array is recycled
        // right after reading.
        val color = typedArray.getColor(0, context.resources.getColor(android.R.color.black))
        typedArray.recycle()

        val customTabIntent = CustomTabsIntent.Builder()
            .setToolbarColor(color)
            .build()
        return customTabIntent
    }
}
