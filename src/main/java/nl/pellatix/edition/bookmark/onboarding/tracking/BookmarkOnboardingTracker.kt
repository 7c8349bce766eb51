/*
 * Logs a login-intent analytics event for a tap on the button in the bookmarks info screen. Each
 * call builds one FirebaseTrackingEvent from fixed key-value pairs plus the given content id and
 * the article source. It then dispatches the event through the injected TrackingDelegate without a
 * scope.
 */
package nl.pellatix.edition.bookmark.onboarding.tracking

import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.trackWithoutScopeWith
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst
import nl.pellatix.edition.feature.component.tracking.legacy.getPageTheme
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.navigation.model.ArticleSource
import javax.inject.Inject

class BookmarkOnboardingTracker @Inject constructor(
    private val trackingDelegate: TrackingDelegate
) {

    /**
     * The page theme is fetched at the moment of the tap. The page type is always the article page
     * type.
     */
    fun trackLoginClick(contentId: String, source: ArticleSource) {
        FirebaseTrackingEvent(
                "event" to "login_intent",
                "screen_name" to "bookmarks info screen",
                "content_id" to contentId,
                "type" to "button",
                "page_theme" to getPageTheme(),
                "page_type" to AnalyticsEventConst.PageType.Article.key,
                "page_identifier" to when (source) {
                    // This when is an expression with no else branch, so a new ArticleSource value
                    // will not compile until it is mapped to a page identifier here.
                    ArticleSource.DEFAULT -> AnalyticsEventConst.PageIdentifier.Default.key
                    ArticleSource.DIGITAL_PAPER -> AnalyticsEventConst.PageIdentifier.Digital.key
                    ArticleSource.CLASSIC_PAPER -> AnalyticsEventConst.PageIdentifier.Classic.key
                }
            ).trackWithoutScopeWith(trackingDelegate)
    }
}
