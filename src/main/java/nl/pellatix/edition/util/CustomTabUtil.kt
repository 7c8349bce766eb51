/*
 * Builds Custom Tabs intents for external URLs, with the toolbar tinted from the theme.
 * createExternalContentIntent turns an HttpUrl into a string. createCustomTabsIntent then applies
 * the theme color and the system color scheme and sets the URL as the intent's data.
 */
package nl.pellatix.edition.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.res.ResourcesCompat
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.common.extensions.useStyledAttributes
import okhttp3.HttpUrl

object CustomTabUtil {
    /**
     * Reads chromeTabToolbarColor from the current theme, falling back to black when the attribute
     * is not set.
     */
    fun Context.toolbarColor(): Int = useStyledAttributes(intArrayOf(R.attr.chromeTabToolbarColor)) { attr ->
        attr.getColor(
            0,
            ResourcesCompat.getColor(resources, android.R.color.black, null)
        )
    }

    fun HttpUrl.createExternalContentIntent(context: Context): Intent =
        createCustomTabsIntent(toString(), context).intent

    private fun createCustomTabsIntent(url: String, context: Context): CustomTabsIntent {
        val toolbarColor = context.toolbarColor()
        return CustomTabsIntent.Builder()
            .setToolbarColor(toolbarColor)
            .setColorScheme(CustomTabsIntent.COLOR_SCHEME_SYSTEM)
            .build()
            .apply { intent.data = Uri.parse(url) }
    }
}
