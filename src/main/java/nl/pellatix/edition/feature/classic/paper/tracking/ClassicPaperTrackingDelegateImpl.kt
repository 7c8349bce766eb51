/*
 * Sends analytics for the classic paper through the TrackingDelegate it is given.
 * onClassicPaperLoaded must run first. It sets a scope built from brand, device, user and edition
 * fields. Page and overview events are skipped until that scope exists.
 */
package nl.pellatix.edition.feature.classic.paper.tracking

import nl.pellatix.common.DpgBrand
import nl.pellatix.common.shortName
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.trackWith
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst
import nl.pellatix.edition.feature.component.tracking.legacy.getPageTheme
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.identity.domain.usecase.GetUserIdUseCase
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase

/**
 * Scope checks, setScope and event sending all come from the supplied trackingDelegate.
 * trackWith(this) therefore hands events to that same delegate.
 */
internal class ClassicPaperTrackingDelegateImpl(
    private val isTablet: Boolean,
    private val dpgBrand: DpgBrand,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val isLoggedInUseCase: IsLoggedInUseCase,
    trackingDelegate: TrackingDelegate,
): ClassicPaperTrackingDelegate, TrackingDelegate by trackingDelegate {

    override fun onClassicPaperLoaded(
        pageViewId: String,
        classicPaperId: String,
        publicationDate: String,
    ) {
        // A scope is set only while none exists, so later calls with other ids leave the first
        // scope in place.
        if (!isScoped()) {
            setScope(
                getClassicPaperScope(
                    pageViewId = pageViewId,
                    classicPaperId = classicPaperId,
                    publicationDate = publicationDate,
                ),
            )
        }
    }

    /**
     * User id and login state are read when this runs, so the scope records the user at first
     * load. Both content_id and edition_id take classicPaperId.
     */
    fun getClassicPaperScope(
        pageViewId: String,
        classicPaperId: String,
        publicationDate: String
    ) = FirebaseTrackingEvent(
        "brand_name" to dpgBrand.shortName(),
        "content_id" to classicPaperId,
        "page_theme" to getPageTheme(),
        "device_category" to if (isTablet) "Tablet" else "Phone",
        "edition_date" to publicationDate,
        "edition_id" to classicPaperId,
        "gigya_id" to getUserIdUseCase(),
        "logged_in" to if (isLoggedInUseCase()) "yes" else "no",
        "pageViewId" to pageViewId,
        "page_identifier" to AnalyticsEventConst.PageIdentifier.Classic.key,
    )

    override fun trackPageLoadedEvent(pageNumber: Int) {
        if (isScoped()) {
            // For pageNumber 3 this sends screen_name "page 3" and page_number "3".
            FirebaseTrackingEvent(
                "event" to "screen_info",
                "screen_name" to "page $pageNumber",
                "page_number" to pageNumber.toString(),
                "page_type" to AnalyticsEventConst.PageType.Classic.key,
            ).trackWith(this)
        }
    }

    /**
     * Like page events, this is silently skipped when onClassicPaperLoaded has not set a scope
     * yet.
     */
    override fun trackOverviewEvent() {
        if (isScoped()) {
            FirebaseTrackingEvent(
                "event" to "screen_info",
                "screen_name" to "newspaper overview",
                "page_type" to AnalyticsEventConst.PageType.Overview.key,
            ).trackWith(this)
        }
    }

}
