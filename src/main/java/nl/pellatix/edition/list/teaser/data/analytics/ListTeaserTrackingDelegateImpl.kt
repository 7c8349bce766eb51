/*
 * Sends analytics for the saved-articles teaser list, forwarding every TrackingDelegate call to
 * the injected instance. onScreenViewLoaded sets the screen scope, and trackScreenView sends a
 * screen-info event only while scoped. List interactions become Firebase events: a load-more
 * event, or a teaser click built from a string map.
 */
package nl.pellatix.edition.list.teaser.data.analytics

import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.trackWith
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.getFirebaseScreenInfoEvent
import nl.pellatix.edition.list.teaser.ui.ListInteraction
import unnamed.newTeaserClickEvent
import javax.inject.Inject

class ListTeaserTrackingDelegateImpl @Inject constructor(
    private val trackingDelegate: TrackingDelegate,
) : ListTeaserTrackingDelegate, TrackingDelegate by trackingDelegate {

    /**
     * Both subclasses of the sealed ListInteraction have a branch here.
     */
    override fun trackListInteraction(interaction: ListInteraction) {
        when (interaction) {
            is ListInteraction.ItemClick -> trackItemClick(interaction)
            is ListInteraction.LoadMoreList -> trackLoadMore(interaction)
        }
    }

    /**
     * Sets the scope that trackScreenView checks with isScoped; the screen name and page type are
     * fixed to the bookmarks list.
     */
    override fun onScreenViewLoaded() {
        setScope(
            FirebaseTrackingEvent(
                "screen_name" to "list Bewaarde artikelen",
                "page_type" to AnalyticsEventConst.PageType.Bookmarks.key,
                "page_identifier" to AnalyticsEventConst.PageIdentifier.Default.key
            )
        )
    }

    override fun trackScreenView(pageViewId: String) {
        // Nothing is sent while isScoped() is false; within this class, onScreenViewLoaded is the
        // method that calls setScope.
        if (isScoped()) {
            // The page view id is updated first, then the screen-info event is created and sent
            // through this delegate.
            updatePageViewId(pageViewId)
            getFirebaseScreenInfoEvent().trackWith(this)
        }
    }

    fun trackLoadMore(interaction: ListInteraction.LoadMoreList) {
        // Example: listTitle "Sport" gives list_name "Sport" and text "meer Sport".
        val event = FirebaseTrackingEvent(
            "event" to "load_more",
            "type" to "button",
            "list_name" to interaction.listTitle,
            "text" to "meer ${interaction.listTitle}"
        )
        event.trackWith(this)
    }

    /**
     * Builds the click parameters from the interaction's positions, item ids and section name,
     * then wraps them with newTeaserClickEvent and sends the result.
     */
    fun trackItemClick(interaction: ListInteraction.ItemClick){
        newTeaserClickEvent(
            createTrackingInfoTeaser(
                teaserPosition = interaction.teaserPosition,
                sectionPosition = interaction.sectionPosition,
                shortId = interaction.itemViewData.shortId,
                externalUrl = interaction.itemViewData.externalUrl,
                sectionName = interaction.itemViewData.trackingData?.sectionName,
                listTitle = interaction.listTitle
            )
        ).trackWith(this)
    }

    fun createTrackingInfoTeaser(
        teaserPosition: Int,
        sectionPosition: Int?,
        shortId: String?,
        externalUrl: String?,
        sectionName: String?,
        listTitle: String?,
    ): MutableMap<String, String> {
        // Example: position 3, no section, shortId "abc" and a null listTitle give teaser_position
        // "3", list "none", content_id "abc" and teaser_type "article".
        return mutableMapOf<String, String>().apply {
            this["teaser_position"] = teaserPosition.toString()
            this["list"] = listTitle ?: "none"
            sectionPosition?.let {
                this["section_position"] = it.toString()
            }
            sectionName?.let {
                this["section_name"] = it
            }
            // A short id wins, so externalUrl is ignored when both are set; when both are null, no
            // teaser_type key is written.
            if (shortId != null) {
                this["content_id"] = shortId
                this["teaser_type"] = "article"
            } else if (externalUrl != null) {
                if (externalUrl.endsWith("-storystream")) {
                    this["teaser_type"] = "dossier"
                } else {
                    this["teaser_type"] = "url"
                }
            }
        }
    }
}
