/*
 * Turns feed UI actions into analytics events, each built by a helper and sent through trackWith
 * on this object. Every TrackingDelegate member, such as setScope, isScoped and updatePageViewId,
 * forwards to the injected delegate. A screen's scope is a FirebaseTrackingEvent that
 * createFeedScope picks by tracking name and setTrackingScope hands to setScope.
 */
package nl.pellatix.edition.feed.tracking

import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.trackWith
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.LorroviaTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.getFirebaseScreenInfoEvent
import unnamed.newLoadMoreButtonClickEvent
import unnamed.newTeaserClickEvent
import unnamed.trackSearchButtonClickEvent
import javax.inject.Inject

@Suppress("TooManyFunctions")
class FeedTrackingDelegateImpl @Inject constructor(trackingDelegate: TrackingDelegate) : FeedTrackingDelegate,
    TrackingDelegate by trackingDelegate {

    override fun onTeaserClick(trackingData: Map<*, *>) {
        newTeaserClickEvent(trackingData).trackWith(this)
    }

    override fun onMoreButtonClick(trackingData: Map<*, *>) {
        newLoadMoreButtonClickEvent(trackingData).trackWith(this)
    }

    override fun onSearchButtonClick() {
        trackSearchButtonClickEvent().trackWith(this)
    }

    override fun setTrackingScope(trackingName: String, title: String?) {
        // Replaces the delegate's scope with the feed event built from the name and the optional
        // title.
        setScope(createFeedScope(trackingName, title))
    }

    override fun trackFeedScreenView(pageViewId: String) {
        // The page view id and Firebase screen view are only sent once a scope is set; the
        // Lorrovia Home event is sent either way.
        if (isScoped()) {
            updatePageViewId(pageViewId)
            getFirebaseScreenInfoEvent().trackWith(this)
        }
        // This event is sent on every call, whatever tracking name set the scope, so section and
        // list screens also report Home.
        LorroviaTrackingEvent.Home.trackWith(this)
    }

    /**
     * Maps the tracking name to a screen name and page type. For example, "sections" with a null
     * title gives "section unknown" and Overview, while an unmatched name such as "news" falls to
     * else and gives "list news".
     */
    fun createFeedScope(trackingName: String, title: String?): FirebaseTrackingEvent = when (trackingName) {
        "sections" -> getFirebaseTrackingEvent(
            "section " + (title ?: "unknown"),
            AnalyticsEventConst.PageType.Overview,
        )
        "home" -> getFirebaseTrackingEvent(
            "home",
            AnalyticsEventConst.PageType.Home,
        )
        "tv guide" -> getFirebaseTrackingEvent(
            "tv guide",
            AnalyticsEventConst.PageType.TvGuide,
        )
        else -> getFirebaseTrackingEvent(
            "list $trackingName",
            AnalyticsEventConst.PageType.Overview,
        )
    }

    /**
     * Builds the three-key parameter map for a scope, and the page identifier is always the
     * Default key.
     */
    fun getFirebaseTrackingEvent(
        screenName: String,
        pageType: AnalyticsEventConst.PageType,
    ): FirebaseTrackingEvent = FirebaseTrackingEvent(
        "screen_name" to screenName,
        "page_type" to pageType.key,
        "page_identifier" to AnalyticsEventConst.PageIdentifier.Default.key,
    )
}
