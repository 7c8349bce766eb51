package unnamed

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsEventConst
import nl.pellatix.edition.domain.analytics.dispatcher.PrimitiveBundle
import nl.pellatix.edition.domain.analytics.events.TrackingUtils

/**
 * The older article screen's share click (written from its caller, viewmodel/ArticleDetailViewModel), with the name
 * and fields of the older domain.analytics.AnalyticsDispatcher's factory of the same name (events/AnalyticsEvents.kt).
 */
fun AnalyticsDispatcher.newArticleShareClickEvent(articleTitle: String, articleTrackingData: Map<*, *>?) =
    trackEvent(PrimitiveBundle().apply {
        putStrings("event" to "share", "social_screen_name" to TrackingUtils.parseLiveScreenName(articleTitle, articleTrackingData))
    })

/**
 * The older article screen's view (written from its caller, ui/articledetail/ArticleDetailSDKActivity), as the older
 * domain.analytics.AnalyticsDispatcher's factory of the same name: nothing is sent without the article's tracking
 * data; the event carries it, the route's tracking data and the page view id that the article's ads share.
 */
fun AnalyticsDispatcher.newArticleViewEvent(
    articleTitle: String,
    articleTrackingData: Map<*, *>?,
    gridClickTrackingData: Map<*, *>?,
    pageViewId: String,
) {
    if (articleTrackingData == null) return
    trackEvent(PrimitiveBundle().apply {
        putStrings("event" to "screen_info", "page_type" to AnalyticsEventConst.PageType.ARTICLE.key, "page_view_id" to pageViewId)
        articleTrackingData.forEach { (key, value) -> putSanitized(key.toString(), value) }
        gridClickTrackingData?.forEach { (key, value) -> putSanitized(key.toString(), value) }
        putString("screen_name", TrackingUtils.parseLiveScreenName(articleTitle, articleTrackingData))
    })
}
