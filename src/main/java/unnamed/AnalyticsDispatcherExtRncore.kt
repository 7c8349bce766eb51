package unnamed

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.events.newArticleShareClickEvent
import nl.pellatix.edition.domain.analytics.events.newArticleViewEvent

/**
 * The older article screen's share click (written from its caller, viewmodel/ArticleDetailViewModel), built by the
 * older domain.analytics.AnalyticsDispatcher's factory of the same name (events/AnalyticsEvents.kt).
 */
fun AnalyticsDispatcher.newArticleShareClickEvent(articleTitle: String, articleTrackingData: Map<*, *>?) =
    trackOlderEvent { it.newArticleShareClickEvent(articleTitle, articleTrackingData) }

/**
 * The older article screen's view (written from its caller, ui/articledetail/ArticleDetailSDKActivity), built by the
 * older domain.analytics.AnalyticsDispatcher's factory of the same name (nothing is sent without the article's
 * tracking data), with the page view id that the article's ads share.
 */
fun AnalyticsDispatcher.newArticleViewEvent(
    articleTitle: String,
    articleTrackingData: Map<*, *>?,
    gridClickTrackingData: Map<*, *>?,
    pageViewId: String,
) = trackOlderEvent("page_view_id" to pageViewId) {
    it.newArticleViewEvent(articleTitle, articleTrackingData, gridClickTrackingData)
}
