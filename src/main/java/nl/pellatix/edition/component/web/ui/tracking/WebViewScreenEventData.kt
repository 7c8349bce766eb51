/*
 * Carries a web view screen name and its extra tracking values.
 */
package nl.pellatix.edition.component.web.ui.tracking

data class WebViewScreenEventData(
    val screenName: String,
    val extraTrackingData: Map<String, Any?>,
)
