/*
 * Turns overview screen events, scope changes and clicks into tracking events, then sends them
 * through the injected TrackingDelegate. Calls such as track, setScope and updatePageViewId go
 * straight to that delegate, because this class implements the interface by delegation. A Page
 * scope stores its page in currentPage, and later teaser and load-more events read it for list
 * name and position fields. Until a Page scope has been set, those fields are empty or null. Each
 * scope merges page-specific fields with default brand, device and login fields.
 */
package nl.pellatix.edition.overview.data.tracking

import javax.inject.Named
import javax.inject.Inject
import com.q42.tolbaaken.Tolbaaken
import java.util.concurrent.atomic.AtomicReference
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.trackWith
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst
import nl.pellatix.edition.feature.component.tracking.model.event.getFirebaseScreenInfoEvent
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.LorroviaTrackingEvent
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.overview.domain.model.OverviewPage
import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction
import nl.pellatix.edition.overview.domain.model.OverviewPageType
import nl.pellatix.edition.overview.domain.model.OverviewTrackingIdentifiers
import nl.pellatix.edition.overview.domain.tracking.OverviewTrackingClick
import nl.pellatix.edition.overview.domain.tracking.OverviewTrackingRepository
import nl.pellatix.edition.overview.domain.tracking.OverviewTrackingScope
import nl.pellatix.edition.overview.domain.tracking.OverviewTrackingScreenEvent

class OverviewTrackingRepositoryImpl @Inject constructor(
    private val dpgBrand: DpgBrand,
    @Named("isTablet") private val isTablet: Boolean,
    private val authenticationFlowHelper: AuthenticationFlowHelper,
    private val trackingDelegate: TrackingDelegate,
    private val positionProvider: OverviewTrackingBlockPositionProvider
) : OverviewTrackingRepository, TrackingDelegate by trackingDelegate {
    /**
     * Holds the page from the most recent Page scope. An Error scope does not clear it, so the
     * previous page stays in use for later clicks.
     */
    private val currentPage = AtomicReference<OverviewPage?>(null)

    override fun trackScreenEvent(event: OverviewTrackingScreenEvent) {

        when (event) {
            is OverviewTrackingScreenEvent.View -> {
                // Sets the page view id first, then tracks the screen info event and the Lorrovia
                // SectionsPage event.
                trackScreenView(pageViewId = event.pageViewId)
            }

            OverviewTrackingScreenEvent.Leave -> {
                // Leaving the screen only writes a debug log; no event is tracked.
                Tolbaaken.d { "Screen leave not implemented yet" }
            }
        }
    }

    override fun setScope(scope: OverviewTrackingScope) {
        when (scope) {
            is OverviewTrackingScope.Page -> {
                currentPage.set(scope.overviewPage)
                // This call goes to the delegate's setScope, not back into this method, because
                // its argument is a FirebaseTrackingEvent rather than an OverviewTrackingScope.
                setScope(
                    scope = getScope(
                        page = scope.overviewPage,
                        urlPath = scope.urlPath
                    ).appendOrOverride(
                        other = getDefaultScope()
                    )
                )
            }
            // Uses a fixed screen name together with the default fields.
            OverviewTrackingScope.Error -> {
                setScope(
                    scope = FirebaseTrackingEvent("screen_name" to "screen_error")
                        .appendOrOverride(
                            other = getDefaultScope()
                        )
                )
            }
        }
    }

    override fun trackClick(click: OverviewTrackingClick) {
        when (click) {
            is OverviewTrackingClick.Footer -> trackFooterClick(identifiers = click.data)
            is OverviewTrackingClick.Tab -> trackTabBarItemClick(
                text = click.name,
                position = click.position,
                elementsTotal = click.elementsTotal
            )
            is OverviewTrackingClick.Block -> trackBlockClick(data = click.data)
            is OverviewTrackingClick.Bookmark -> trackBookmarkClick(
                data = click.data,
                bookmarked = click.bookmarked
            )
            OverviewTrackingClick.LoadMore -> trackLoadMoreClick()
        }
    }

    private fun trackFooterClick(identifiers: OverviewTrackingIdentifiers) {
        // Only footer clicks with an audio tap action produce an event; every other tap action is
        // ignored.
        when (identifiers.tapAction) {
            is OverviewPageTapAction.Audio -> trackAudioClick(identifiers = identifiers)
            else -> {
            }
        }
    }

    private fun trackScreenView(pageViewId: String) {
        // The id is updated before the two events below are tracked.
        updatePageViewId(pageViewId = pageViewId)
        getFirebaseScreenInfoEvent().trackWith(this)
        LorroviaTrackingEvent.SectionsPage.trackWith(this)
    }

    private fun trackTabBarItemClick(
        text: String,
        position: Int,
        elementsTotal: Int
    ) {
        track(
            trackingEvent = FirebaseTrackingEvent(
                "event" to "menu_click",
                "type" to "tab_bar",
                "text" to text,
                "position" to position,
                "element_total" to elementsTotal
            )
        )
    }

    /**
     * list_name is null until a Page scope has been set, and the button text is a fixed label.
     */
    private fun trackLoadMoreClick() {
        track(
            trackingEvent = FirebaseTrackingEvent(
                "event" to "load_more",
                "list_name" to currentPage.get()?.urlPath,
                "type" to "button",
                "text" to "Toon meer"
            )
        )
    }

    /**
     * Has the same fields as a block click, but the event name marks it as a play action.
     */
    private fun trackAudioClick(identifiers: OverviewTrackingIdentifiers) {
        track(
            trackingEvent = FirebaseTrackingEvent(
                "event" to "teaser_play_click",
                "teaser_title" to identifiers.title,
                "teaser_content_id" to identifiers.tapAction.getContentId(),
                "teaser_content_type" to identifiers.tapAction.getPageType()?.key
            ).appendOrOverride(
                other = getTeaserPositionData(
                    itemUuid = identifiers.uuid
                )
            )
        )
    }

    /**
     * Also callable directly, besides going through trackClick.
     */
    fun trackBlockClick(data: OverviewTrackingIdentifiers) {
        track(
            trackingEvent = FirebaseTrackingEvent(
                "event" to "teaser_click",
                "teaser_title" to data.title,
                "teaser_content_id" to data.tapAction.getContentId(),
                "teaser_content_type" to data.tapAction.getPageType()?.key
            ).appendOrOverride(
                other = getTeaserPositionData(
                    itemUuid = data.uuid
                )
            )
        )
    }

    /**
     * The event name depends on the new state: true gives teaser_bookmark_add and false gives
     * teaser_bookmark_remove.
     */
    fun trackBookmarkClick(data: OverviewTrackingIdentifiers, bookmarked: Boolean) {
        track(
            trackingEvent = FirebaseTrackingEvent(
                "event" to if (bookmarked) "teaser_bookmark_add" else "teaser_bookmark_remove",
                "teaser_title" to data.title,
                "teaser_content_id" to data.tapAction.getContentId(),
                "teaser_content_type" to data.tapAction.getPageType()?.key
            ).appendOrOverride(
                other = getTeaserPositionData(
                    itemUuid = data.uuid
                )
            )
        )
    }

    private fun getScope(
        page: OverviewPage,
        urlPath: String?
    ): FirebaseTrackingEvent {
        // Builds the lowercased type name plus the page's path, so a Home page with urlPath
        // "nieuws" gives "home nieuws". A null urlPath is rendered as the text "null".
        val screenName = "${page.type.name.lowercase()} ${page.urlPath}"
        // Set only when both the page's urlPath and the scope's urlPath are non-null. The scope
        // path loses its leading and trailing slashes, so "/sport/" with page path "voetbal" gives
        // "sport.voetbal"; otherwise page_category is null.
        val category = page.urlPath
            ?.let { little ->
                urlPath
                    ?.trim('/')
                    ?.let { big -> "$big.$little" }
            }
        return FirebaseTrackingEvent(
            "screen_name" to screenName,
            "page_category" to category,
            "page_type" to page.type.getPageType()
        )
    }

    /**
     * Login state is read on every call, so each scope reflects whether the user is logged in at
     * the moment setScope runs.
     */
    private fun getDefaultScope(): FirebaseTrackingEvent {
        return FirebaseTrackingEvent(
            "page_identifier" to "Default",
            "brand_name" to dpgBrand.name,
            "platform_type" to "App",
            "device_category" to if (isTablet) "Tablet" else "Phone",
            "logged_in" to if (authenticationFlowHelper.isLoggedIn()) "yes" else "no"
        )
    }

    /**
     * Returns an empty event when no page is known. If the provider finds no position, the three
     * position keys are still added, with null values.
     */
    private fun getTeaserPositionData(itemUuid: String): FirebaseTrackingEvent =
        FirebaseTrackingEvent().run {
            val page = currentPage.get() ?: return this
            positionProvider.invoke(page, itemUuid).let { pos ->
                appendOrOverride(
                    other = FirebaseTrackingEvent(
                        "teaser_position" to pos?.teaserPosition,
                        "teaser_group_position" to pos?.groupPosition,
                        "teaser_group_name" to pos?.groupName
                    )
                )
            }
        }

    /**
     * Picks the identifier for each tap action type. Audio prefers shortId and falls back to id,
     * while None and Unknown give null.
     */
    private fun OverviewPageTapAction.getContentId(): String? {
        return when (this) {
            is OverviewPageTapAction.Article -> id
            is OverviewPageTapAction.Overview -> encodedUrlPath
            is OverviewPageTapAction.Url -> url
            is OverviewPageTapAction.Audio -> shortId ?: id
            OverviewPageTapAction.None,
            OverviewPageTapAction.Unknown -> null
        }
    }

    /**
     * Maps the tap action to an analytics page type, with audio counted as Podcast. None and
     * Unknown give null, which leaves teaser_content_type null.
     */
    private fun OverviewPageTapAction.getPageType(): AnalyticsEventConst.PageType? {
        return when (this) {
            is OverviewPageTapAction.Article -> AnalyticsEventConst.PageType.Article
            is OverviewPageTapAction.Overview -> AnalyticsEventConst.PageType.Overview
            is OverviewPageTapAction.Url -> AnalyticsEventConst.PageType.Url
            is OverviewPageTapAction.Audio -> AnalyticsEventConst.PageType.Podcast
            OverviewPageTapAction.None,
            OverviewPageTapAction.Unknown -> null
        }
    }

    /**
     * Section pages are reported with the Overview key. Because this when is exhaustive, adding a
     * new OverviewPageType requires adding a branch here.
     */
    private fun OverviewPageType.getPageType(): String {
        return when (this) {
            OverviewPageType.Home -> AnalyticsEventConst.PageType.Home.key
            OverviewPageType.Section -> AnalyticsEventConst.PageType.Overview.key
            OverviewPageType.Dossier -> AnalyticsEventConst.PageType.Dossier.key
        }
    }
}
