/*
 * Reports onboarding dialog page views as Firebase screen_info events. trackScreenView turns the
 * source and item into event fields through the two extension functions, then sends the event with
 * trackWithoutScopeWith through the TrackingDelegate this class delegates to.
 */
package nl.pellatix.edition.feature.component.onboarding.dialog.tracking

import java.util.UUID

import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogItem
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogSource
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.trackWithoutScopeWith
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import javax.inject.Inject

/**
 * Implementing TrackingDelegate by delegation is what lets this instance itself be passed as the
 * tracker to trackWithoutScopeWith.
 */
internal class OnboardingDialogTrackingDelegateImpl @Inject constructor(
    trackingDelegate: TrackingDelegate,
) : OnboardingDialogTrackingDelegate, TrackingDelegate by trackingDelegate {

    override fun trackScreenView(source: OnboardingDialogSource, item: OnboardingDialogItem) {
        // A new random UUID is made on every call, so each page view gets its own pageViewId even
        // when the same page is shown again.
        FirebaseTrackingEvent(
            "event" to "screen_info",
            "screen_name" to item.toTrackingTitle(),
            "page_type" to AnalyticsEventConst.PageType.Onboarding.key,
            "page_identifier" to source.toTrackingPageIdentifier().key,
            "pageViewId" to UUID.randomUUID().toString(),
        ).trackWithoutScopeWith(this)
    }

    /**
     * The when has no else branch, so a new OnboardingDialogSource value will not compile until it
     * is mapped here.
     */
    fun OnboardingDialogSource.toTrackingPageIdentifier(): AnalyticsEventConst.PageIdentifier {
        return when (this) {
            OnboardingDialogSource.Undefined -> AnalyticsEventConst.PageIdentifier.Default
            OnboardingDialogSource.Edition -> AnalyticsEventConst.PageIdentifier.Classic
        }
    }

    /**
     * These labels go out verbatim as screen_name, so editing one changes the reported screen
     * name, and a new item needs its own branch.
     */
    fun OnboardingDialogItem.toTrackingTitle(): String {
        return when (this) {
            OnboardingDialogItem.ClassicDigitalToggle -> "page 1: toggle classic / digital"
            OnboardingDialogItem.PinchToOverview -> "page 2: pinch to overview"
            OnboardingDialogItem.ArticlePager -> "page 3: article pager"
            OnboardingDialogItem.ArticleTap -> "page 4: article tap"
            OnboardingDialogItem.SwipeToBottomNavigation -> "page 5: swipe to bottom navigation"
            OnboardingDialogItem.MultiDownload -> "page 6: download multiple papers"
        }
    }
}
