package be.pellatix.advertising.banner.outbrain

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import be.pellatix.advertising.banner.base.BrowserLauncher

/**
 * Opens the URLs of Outbrain clicks: in a Custom Tab (the about page, paid recommendations,
 * disclosures) or in the browser (organic recommendations).
 */
class OutbrainUrlHandler(
    private val browserLauncher: BrowserLauncher = BrowserLauncher()
) {
    fun launchTabUrl(context: Context, url: String) {
        val intent = CustomTabsIntent.Builder().build()
        intent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.launchUrl(context, Uri.parse(url))
    }

    fun launchBrowserUrl(context: Context, url: String) {
        browserLauncher.openUrl(context, url)
    }
}
