package nl.garnolin.mcdpg.amalia.util.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.ColorInt
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import nl.garnolin.mcdpg.amalia.sdk.ext.log

public class BrowserIntentRouter {

    /**
     * Opens a custom tab or fallback user browser to the provided[url]
     *
     * @param context context the activity context
     * @param url url the URL to open
     * @param toolbarColor toolbarColor the toolbar color for the custom tab as a [ColorInt] or null for the system default
     */
    public fun openBrowser(context: Context, url: String, @ColorInt toolbarColor: Int?) {
        val uri = Uri.parse(url)

        // The plain browser is tried only if launching the custom tab throws, for example when no
        // app can handle it.
        openCustomTab(context, uri, toolbarColor) {
            openFallbackBrowser(context, uri)
        }
    }

    private fun openFallbackBrowser(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)

        try {
            context.startActivity(intent)
        } catch (thr: Throwable) {
            log("Opening custom tab and fallback browser failed: $thr")
        }
    }

    private fun openCustomTab(context: Context, uri: Uri, @ColorInt toolbarColor: Int?, onFallbackBrowser: () -> Unit) {
        val customTabs = CustomTabsIntent.Builder()
            .setShowTitle(true)

        val builder = setToolbarColor(customTabs, toolbarColor)

        val tabsIntent = builder.build()

        try {
            tabsIntent.launchUrl(context, uri)
        } catch (_: Throwable) {
            onFallbackBrowser()
        }
    }

    private fun setToolbarColor(builder: CustomTabsIntent.Builder, @ColorInt toolbarColor: Int?): CustomTabsIntent.Builder {
        // With no color given, the builder is returned unchanged and the custom tab keeps its
        // default toolbar.
        if (toolbarColor == null) return builder
        val colorSchemeParams = CustomTabColorSchemeParams.Builder().setToolbarColor(toolbarColor).build() ?: return builder

        return builder.setDefaultColorSchemeParams(colorSchemeParams)
    }
}
