/*
 * Sends web view analytics events through the injected TrackingDelegate. The class also implements
 * that interface by delegation, so it can pass itself to trackWithoutScopeWith. URL opens and
 * loading errors go through WebViewScreenViewParser and become screen_info events. Bookmark
 * changes are sent directly, with the raw URL as both screen name and content id.
 */
package nl.pellatix.edition.component.web.ui.tracking

import java.util.UUID

import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.trackWithoutScopeWith
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst
import nl.pellatix.edition.feature.component.tracking.legacy.getPageTheme
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent

class WebViewTracker(
    private val trackingDelegate: TrackingDelegate,
    private val webViewScreenViewParser: WebViewScreenViewParser,
) : TrackingDelegate by trackingDelegate {

    fun trackBookmarkEvent(url: String, isAdded: Boolean) {
        FirebaseTrackingEvent(
            "event" to if (isAdded) "add_to_list" else "remove_from_list",
            "page_identifier" to AnalyticsEventConst.PageIdentifier.Default.key,
            "screen_name" to url,
            "content_id" to url,
            "page_type" to AnalyticsEventConst.PageType.Article.key,
        ).trackWithoutScopeWith(this)
    }

    fun trackUrlOpen(originalUrl: String) {
        // Nothing is tracked when the parser returns null.
        webViewScreenViewParser(originalUrl, emptyMap())
            ?.let { getFirebaseTrackingEvent(it) }
            ?.also { firebaseTrackingEvent ->
                firebaseTrackingEvent.trackWithoutScopeWith(this)
            }
    }

    fun trackLoadingError(throwable: Throwable, url: String) {
        // Falls back to toString when the throwable has no message, so error_message is never
        // null.
        val error = throwable.message ?: throwable.toString()
        webViewScreenViewParser(url, mapOf("error_message" to error))
            ?.let { getFirebaseTrackingEvent(it) }
            ?.also { firebaseTrackingEvent ->
                firebaseTrackingEvent.trackWithoutScopeWith(this)
            }
    }

    private fun getFirebaseTrackingEvent(
        data: WebViewScreenEventData
    ): FirebaseTrackingEvent = FirebaseTrackingEvent(
        "event" to "screen_info",
        "screen_name" to data.screenName,
        "page_type" to AnalyticsEventConst.PageType.WebView.key,
        "page_identifier" to AnalyticsEventConst.PageIdentifier.Default.key,
        "navigation_type" to AnalyticsEventConst.InteractionType.Tap.key,
        "page_theme" to getPageTheme(),
        "pageViewId" to UUID.randomUUID().toString(),
    ).apply {
        // Parser data is added after the fixed keys, such as screen_hostname, content_id,
        // page_category and any error_message.
        data.extraTrackingData.forEach { (key, value) ->
            put(key to value)
        }
    }
}
