/*
 * Builds analytics events for bookmark and share taps on the article toolbar and sends them
 * through track. The class implements TrackingDelegate by forwarding every member to the injected
 * delegate, so track here is the delegate's own method. The Context is used only to resolve the
 * share title from resources.
 */
package nl.pellatix.edition.component.toolbar

import android.content.Context
import nl.pellatix.edition.component.toolbar.ui.ToolbarState
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.utils.AnalyticsUtils
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.navigation.model.ShareEvent

class ArticleToolbarTracker(
    private val trackingDelegate: TrackingDelegate,
    private val context: Context,
) : TrackingDelegate by trackingDelegate {

    /**
     * Sends add_to_list when bookmarked is true and remove_from_list otherwise. The screen name
     * comes from the article's tracking title and tracking data, and the event is tagged with the
     * default page identifier and the article page type.
     */
    fun trackBookmarkEvent(bookmarked: Boolean, article: ToolbarState.ArticleToolbar) {
        track(FirebaseTrackingEvent(
            "event" to if (bookmarked) "add_to_list" else "remove_from_list",
            "page_identifier" to AnalyticsEventConst.PageIdentifier.Default.key,
            "screen_name" to AnalyticsUtils.parseLiveScreenName(
                article.articleTrackingTitle,
                article.articleTrackingData
            ),
            "content_id" to article.articleId,
            "page_type" to AnalyticsEventConst.PageType.Article.key
        ),
            false
        )
    }

    fun trackArticleShareClickEvent(
        shareViewData: ShareEvent.ViewData,
        currentArticle: ToolbarState.ArticleToolbar
    ) {
        // Unlike the bookmark event, this one carries only the event name and a social screen
        // name, which is built from the share title rather than the article tracking title.
        track(
            FirebaseTrackingEvent(
                "event" to "share",
                "social_screen_name" to
                        AnalyticsUtils.parseLiveScreenName(
                            shareViewData.shareTitle(context.resources),
                            currentArticle.articleTrackingData
                        )
            ),
            false
        )
    }
}
