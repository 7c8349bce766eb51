/*
 * Turns article share and view actions into analytics dispatches. A share without tracking data is
 * logged as an error and sends nothing. A view always sends two events in a fixed order: first an
 * external event built from the external map, then an article view event that carries the title
 * and both maps.
 */
package nl.pellatix.edition.ui.articledetail

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.edition.AppFeature
import nl.pellatix.edition.domain.analytics.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.events.newArticleShareClickEvent
import nl.pellatix.edition.domain.analytics.events.newArticleViewEvent
import nl.pellatix.edition.domain.analytics.events.newExternalAnalyticsEvent

class ArticleDetailTracker(
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val appFeature: AppFeature
) {

    fun trackArticleShare(articleTitle: String, articleTrackingData: Map<*, *>?) {
        if (articleTrackingData != null) {
            analyticsDispatcher.newArticleShareClickEvent(articleTitle, articleTrackingData)
        } else {
            // Nothing is dispatched in this branch, so shares of articles without tracking data
            // appear only in the log.
            Tolbaaken.log(message = "no trackingdata for share of $articleTitle", logLevel = TolbaakenLogLevel.Error)
        }

    }

    fun trackArticleView(
        articleTitle: String,
        externalTrackingData: Map<String, *>,
        articleTrackingData: Map<*, *>?
    ) {
        trackState(articleTitle, externalTrackingData, articleTrackingData)
    }

    private fun trackState(
        articleTitle: String,
        externalTrackingData: Map<String, *>,
        articleTrackingData: Map<*, *>?
    ) {
        // Generics are erased, so this cast only widens the value type for the call and does no
        // runtime check. The external event is dispatched before the view event.
        analyticsDispatcher.newExternalAnalyticsEvent(externalTrackingData as Map<String, Any>)
        analyticsDispatcher.newArticleViewEvent(
            articleTitle, articleTrackingData, externalTrackingData
        )
    }
}
