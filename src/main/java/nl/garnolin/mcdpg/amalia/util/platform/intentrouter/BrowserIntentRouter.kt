package nl.garnolin.mcdpg.amalia.util.platform.intentrouter

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.ColorInt
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * This class contains logic to open an intent for a browser
 * If this fails, it defaults to a standard "VIEW" action for the Uri
 * If that also fails, the failure is logged
 */
class BrowserIntentRouter {

    /**
     * @param context Android context
     * @param url The URL to open in a browser / custom tab
     * @param toolbarColor Toolbar color for custom tab, @see [CustomTabsIntent.Builder.setToolbarColor]
     */
    fun openBrowser(context: Context, url: String, @ColorInt toolbarColor: Int? = null) {
        // Uri.parse does not validate, so a malformed URL only surfaces as a launch failure below.
        val webpage = Uri.parse(url)
        openCustomTab(context, webpage, toolbarColor) {
            openFallbackBrowser(context, webpage)
        }
    }

    /**
     * Open the Uri with a plain VIEW intent
     */
    fun openFallbackBrowser(context: Context, webpage: Uri?) {
        // Last resort: any failure, such as no app handling VIEW, is logged and never thrown.
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        try {
            context.startActivity(intent)
        } catch (t: Throwable) {
            log("Opening custom tab and fallback browser failed: $t")
        }
    }

    /**
     * Open a custom tab with a specified URI, and if it does not work then
     * execute the @param onFailure
     */
    fun openCustomTab(
        context: Context,
        webpage: Uri,
        toolbarColor: Int?,
        onFailure: () -> Unit
    ) {
        // The page title is shown; a toolbar colour is applied only when one is given.
        val customTabsIntent = CustomTabsIntent.Builder()
            .setShowTitle(true)
            .run {
                setToolbarColor(toolbarColor)
            }
            .build()

        try {
            // Any Throwable, such as no browser being available, triggers onFailure instead of
            // propagating.
            customTabsIntent.launchUrl(context, webpage)
        } catch (t: Throwable) {
            onFailure()
        }
    }

    /**
     * A null colour leaves the builder unchanged, keeping the default scheme.
     */
    fun CustomTabsIntent.Builder.setToolbarColor(@ColorInt color: Int?) = apply {
        color?.let {
            CustomTabColorSchemeParams.Builder()
                .setToolbarColor(it)
                .build()?.let {
                    setDefaultColorSchemeParams(it)
                }
        }
    }
}
