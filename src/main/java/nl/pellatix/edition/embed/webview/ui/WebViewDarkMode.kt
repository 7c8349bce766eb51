package nl.pellatix.edition.embed.webview.ui

import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import nl.pellatix.common.extensions.isDarkModeEnabled

/**
 * Lets the WebView darken the page while the app shows dark mode, where the WebView supports it.
 */
internal fun WebView.updateDarkMode() {
    if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
        WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, isDarkModeEnabled())
    }
}
