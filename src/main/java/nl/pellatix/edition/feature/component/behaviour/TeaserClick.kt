/*
 * Turns a click on a teaser into a TeaserInteraction and passes it to a callback supplied by the
 * caller. For each click, tracking data is built from the teaser's trackingViewData and paired
 * with its read history id. The destination is then mapped through getTeaserInteraction. An
 * Unknown destination maps to null, so the callback is not called. A click on a podcast's play
 * button prefers the play button's own destination and falls back to the normal teaser click.
 */
package nl.pellatix.edition.feature.component.behaviour

import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.model.SectionHeaderViewData
import nl.pellatix.edition.feature.component.model.teasers.PodcastTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.TeaserViewData
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.tracking.createTrackingInfoTeaser

fun TeaserViewData.teaserClicked(
    onInteraction: (TeaserInteraction) -> Unit
) {
	// The callback runs only when the destination maps to an interaction; for Unknown nothing is
	// reported.
	this.toTeaserInteraction(teaserDestination)?.let(onInteraction)
}

fun PodcastTeaserViewData.playButtonClicked(
    onInteraction: (TeaserInteraction) -> Unit
) {
	// The fallback to teaserClicked runs in two cases: when playButtonDestination is null, and
	// when it maps to null because it is Unknown.
	playButtonDestination?.let { this.toTeaserInteraction(it) }?.let(onInteraction)
		?: teaserClicked(onInteraction)
}

private fun TeaserViewData.toTeaserInteraction(teaserDestination: TeaserDestination): TeaserInteraction? {
	// Tracking data comes from the teaser's own teaserDestination, not the destination passed in.
	// So on a play button click, contentId and url still describe the teaser's main destination.
	val trackingInfo = toTrackingData()
	return getTeaserInteraction(teaserDestination, readHistory.readHistoryId, trackingInfo)
}

/**
 * Maps a teaser destination to the interaction to report; an unknown destination gives null.
 */
fun getTeaserInteraction(
	teaserDestination: TeaserDestination,
	readHistoryId: String?,
	trackingData: Map<String, Any?>
): TeaserInteraction? {
	// The when covers every destination case. Podcast clicks are the only interaction built
	// without the read history id.
	return when (teaserDestination) {
		is TeaserDestination.Article -> TeaserInteraction.ArticleClick(
			teaserDestination.shortId,
			trackingData,
			readHistoryId
		)

		is TeaserDestination.Game -> TeaserInteraction.GameClick(
			teaserDestination.gameId,
			trackingData,
			readHistoryId
		)

		is TeaserDestination.Dossier -> TeaserInteraction.DossierClick(
			teaserDestination.externalUrl,
			trackingData,
			readHistoryId
		)

		is TeaserDestination.Podcast -> TeaserInteraction.PodcastClick(
			teaserDestination.podcastId,
			trackingData
		)

		is TeaserDestination.Url -> TeaserInteraction.UrlClick(
			teaserDestination.externalUrl,
			trackingData,
			readHistoryId
		)

		TeaserDestination.Unknown -> null
	}
}


/**
 * contentId is set only for an Article destination. url is taken from a Url destination, or else
 * from a Dossier destination, and is null otherwise. For example, a Dossier destination gives a
 * null contentId and its externalUrl as url.
 */
private fun TeaserViewData.toTrackingData() = createTrackingInfoTeaser(
	teaserPosition = trackingViewData?.teaserPosition,
	sectionPosition = trackingViewData?.sectionPosition,
	contentId = (teaserDestination as? TeaserDestination.Article)?.shortId,
	sourceBrand = trackingViewData?.uamBrandId,
	url = (teaserDestination as? TeaserDestination.Url)?.externalUrl
		?: (teaserDestination as? TeaserDestination.Dossier)?.externalUrl,
	sectionName = trackingViewData?.sectionName,
	list = null,
)

/**
 * The header's own id is reported as contentId. trackingViewData is read without null checks here.
 */
fun SectionHeaderViewData.toTrackingInfo() = createTrackingInfoTeaser(
	sectionPosition = trackingViewData.sectionPosition,
	teaserPosition = trackingViewData.teaserPosition,
	sourceBrand = trackingViewData.uamBrandId,
	contentId = id,
	url = null,
	sectionName = trackingViewData.sectionName,
	list = null,
)
