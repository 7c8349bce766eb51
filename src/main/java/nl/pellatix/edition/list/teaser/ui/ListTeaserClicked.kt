/*
 * Turns a click on a list teaser into a TeaserInteraction and hands it to the caller's callback.
 * teaserClicked gathers tracking info and a read-history identifier from the item.
 * onListTeaserClicked then picks the interaction kind from whichever ids are set.
 */
package nl.pellatix.edition.list.teaser.ui

import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.teasers.domain.model.generateReadHistoryIdentifier
import nl.pellatix.edition.teasers.domain.model.teasers.element.GameId
import nl.pellatix.edition.teasers.domain.model.toReadHistoryIdAndType
import nl.pellatix.edition.teasers.domain.model.tracking.createTrackingInfoTeaser

internal fun ListTeaserItemViewData.teaserClicked(
    onInteraction: (TeaserInteraction) -> Unit,
    listTitle: String?,
) = onListTeaserClicked(
    onTeaserClicked = onInteraction,
    trackingInfo = toTrackingInfo(listTitle),
    shortId = shortId,
    externalUrl = externalUrl,
    gameId = gameId,
    readHistoryIdentifier = generateReadHistoryIdentifier(shortId, externalUrl, gameId.toReadHistoryIdAndType())
)

/**
 * Teaser position, section position and section name all come from trackingData, so all three are
 * null when trackingData is null.
 */
internal fun ListTeaserItemViewData.toTrackingInfo(
    listTitle: String?
) = createTrackingInfoTeaser(
    trackingData?.teaserPosition,
    trackingData?.sectionPosition,
    shortId,
    externalUrl,
    externalUrl,
    trackingData?.sectionName,
    listTitle
)

fun onListTeaserClicked(
    onTeaserClicked: (TeaserInteraction) -> Unit,
    trackingInfo: Map<String, String>,
    shortId: String?,
    externalUrl: String?,
    gameId: GameId?,
    readHistoryIdentifier: String?,
) {
    onTeaserClicked(
        when (gameId) {
            // When all three ids are null, the return exits the whole function, so the callback is
            // never called.
            null -> when {
                // Without a game id, a short id takes precedence over the URL.
                shortId != null -> {
                    TeaserInteraction.ArticleClick(
                        shortId,
                        trackingInfo,
                        readHistoryIdentifier
                    )
                }
                externalUrl != null -> when {
                    // A URL ending in "-storystream" becomes a DossierClick; any other URL becomes
                    // a UrlClick.
                    externalUrl.endsWith("-storystream") -> TeaserInteraction.DossierClick(
                        externalUrl,
                        trackingInfo,
                        readHistoryIdentifier
                    )
                    else -> TeaserInteraction.UrlClick(
                        externalUrl,
                        trackingInfo,
                        readHistoryIdentifier
                    )
                }
                else -> return
            }
            else -> TeaserInteraction.GameClick(
                gameId,
                trackingInfo,
                readHistoryIdentifier
            )
        }
    )
}
