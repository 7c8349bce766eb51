/*
 * Builds the privacy gate page URL by appending fixed and optional query parameters to the base
 * URL, inserting each value as given. Because the page path starts with a slash, a baseUrl that
 * ends with a slash produces a double slash.
 */
package be.garnolin.privacy.privacygatesdk.ui

import be.garnolin.privacy.privacygatesdk.observability.getDeviceInfo

internal object WebViewUrlFactory {
    @Suppress("LongParameterList")
    fun createPrivacyGateMobilePageUrl(
        baseUrl: String,
        integratorId: String,
        consentId: String,
        isResurface: Boolean,
        purposeToHighlight: String?,
        language: String?,
        darkModeEnabled: Boolean?
    ): String {
        return baseUrl +
            "/mobile-web-page.html" +
            "?consentId=$consentId" +
            "&integratorId=$integratorId" +
            "&isResurface=$isResurface" +
            purposeToHighlightParameterString(purposeToHighlight) +
            language?.let { "&language=$it" }.orEmpty() +
            "&sdkVersion=2.9.1" +
            "&androidApiLevel=${getDeviceInfo().androidApiLevel}" +
            darkModeEnabled?.let { "&darkModeEnabled=$it" }.orEmpty()
    }

    private fun purposeToHighlightParameterString(purposeToHighlight: String?): String {
        purposeToHighlight?.let { return "&purposeToHighlight=$purposeToHighlight" }
        return ""
    }
}
