/*
 * Handles feed teaser clicks and background checks. Each teaser subtype's click builds its own
 * tracking map from the shared FeedTrackingData and passes its identifiers to one private
 * dispatcher. That dispatcher picks at most one FeedCallbacks call, by priority: game first, then
 * article short id, then external URL. List teaser items go the same way, but also pass the list
 * title into their tracking data.
 */
package nl.pellatix.edition.feed.utils

import nl.pellatix.edition.feed.domain.model.teaser.extra.ListTeaserItem
import nl.pellatix.edition.feed.domain.model.teaser.type.AbstractTeaser
import nl.pellatix.edition.feed.domain.model.teaser.type.BalconyTeaser
import nl.pellatix.edition.feed.domain.model.teaser.type.BasicTeaser
import nl.pellatix.edition.feed.domain.model.teaser.type.ColumnTeaser
import nl.pellatix.edition.feed.domain.model.teaser.type.ImageTeaser
import nl.pellatix.edition.feed.domain.model.teaser.type.PodcastTeaser
import nl.pellatix.edition.feed.domain.model.teaser.type.QuoteTeaser
import nl.pellatix.edition.feed.domain.model.tracking.FeedTrackingData
import nl.pellatix.edition.feed.domain.model.tracking.toBalconyTeaserItemTrackingInfo
import nl.pellatix.edition.feed.domain.model.tracking.toBasicTeaserItemTrackingInfo
import nl.pellatix.edition.feed.domain.model.tracking.toColumnTeaserItemTrackingInfo
import nl.pellatix.edition.feed.domain.model.tracking.toImageTeaserItemTrackingInfo
import nl.pellatix.edition.feed.domain.model.tracking.toListTeaserItemTrackingInfo
import nl.pellatix.edition.feed.domain.model.tracking.toPodcastTeaserItemTrackingInfo
import nl.pellatix.edition.feed.domain.model.tracking.toQuoteTeaserItemTrackingInfo
import nl.pellatix.edition.feed.ui.FeedCallbacks

/**
 * Only the four subtypes with a backgroundColor field are checked. The color counts only when it
 * is present and not exactly the string "#FFFFFF", so a lowercase "#ffffff" would still return
 * true.
 */
fun AbstractTeaser.hasBackgroundColor(): Boolean = when (this) {
    is BasicTeaser -> backgroundColor != null && backgroundColor != "#FFFFFF"
    is ColumnTeaser -> backgroundColor != null && backgroundColor != "#FFFFFF"
    is PodcastTeaser -> backgroundColor != null && backgroundColor != "#FFFFFF"
    is QuoteTeaser -> backgroundColor != null && backgroundColor != "#FFFFFF"
    else -> {
        // ImageTeaser, BalconyTeaser and any other subtype report no background.
        false
    }
}

internal fun AbstractTeaser.teaserClicked(feedCallbacks: FeedCallbacks, trackingData: FeedTrackingData) {
    // The branches differ only in which tracking conversion they call; any AbstractTeaser outside
    // these six subtypes produces no callback and no tracking.
    when (this) {
        is BasicTeaser -> {
            teaserClicked(
                feedCallbacks = feedCallbacks,
                trackingData = trackingData.toBasicTeaserItemTrackingInfo(this),
                shortId = this.shortId,
                externalUrl = this.externalUrl,
                isGame = this.isGameTeaser,
                gameId = this.gameId,
                genreId = this.genreId,
            )
        }
        is ImageTeaser -> {
            teaserClicked(
                feedCallbacks = feedCallbacks,
                trackingData = trackingData.toImageTeaserItemTrackingInfo(this),
                shortId = this.shortId,
                externalUrl = this.externalUrl,
                isGame = this.isGameTeaser,
                gameId = this.gameId,
                genreId = this.genreId,
            )
        }
        is ColumnTeaser -> {
            teaserClicked(
                feedCallbacks = feedCallbacks,
                trackingData = trackingData.toColumnTeaserItemTrackingInfo(this),
                shortId = this.shortId,
                externalUrl = this.externalUrl,
                isGame = this.isGameTeaser,
                gameId = this.gameId,
                genreId = this.genreId,
            )
        }
        is PodcastTeaser -> {
            teaserClicked(
                feedCallbacks = feedCallbacks,
                trackingData = trackingData.toPodcastTeaserItemTrackingInfo(this),
                shortId = this.shortId,
                externalUrl = this.externalUrl,
                isGame = this.isGameTeaser,
                gameId = this.gameId,
                genreId = this.genreId,
            )
        }
        is QuoteTeaser -> {
            teaserClicked(
                feedCallbacks = feedCallbacks,
                trackingData = trackingData.toQuoteTeaserItemTrackingInfo(this),
                shortId = this.shortId,
                externalUrl = this.externalUrl,
                isGame = this.isGameTeaser,
                gameId = this.gameId,
                genreId = this.genreId,
            )
        }
        is BalconyTeaser -> {
            teaserClicked(
                feedCallbacks = feedCallbacks,
                trackingData = trackingData.toBalconyTeaserItemTrackingInfo(this),
                shortId = this.shortId,
                externalUrl = this.externalUrl,
                isGame = this.isGameTeaser,
                gameId = this.gameId,
                genreId = this.genreId,
            )
        }
        else -> Unit
    }
}

/**
 * listTitle, which may be null, goes only into the tracking conversion and never affects which
 * callback fires.
 */
internal fun ListTeaserItem.teaserClicked(
    feedCallbacks: FeedCallbacks,
    trackingData: FeedTrackingData,
    listTitle: String?,
) {
    teaserClicked(
        feedCallbacks = feedCallbacks,
        trackingData = trackingData.toListTeaserItemTrackingInfo(this, listTitle),
        shortId = this.shortId,
        externalUrl = this.externalUrl,
        isGame = this.isGameTeaser,
        gameId = this.gameId,
        genreId = this.genreId,
    )
}

/**
 * A when stops at its first true branch, so a teaser with isGame set opens the game even if it
 * also has a shortId or externalUrl.
 */
private fun teaserClicked(
    feedCallbacks: FeedCallbacks,
    trackingData: Map<String, String>,
    shortId: String?,
    externalUrl: String?,
    isGame: Boolean,
    gameId: String?,
    genreId: String?,
) {
    // When isGame is false and both shortId and externalUrl are null, no branch matches and the
    // click does nothing.
    when {
        // gameId and genreId are forwarded as they are, even when null.
        isGame -> {
            feedCallbacks.onFunTeaserClick(
                gameId,
                genreId,
                trackingData
            )
        }
        // For example, with isGame false, shortId "abc" and an externalUrl set, the article opens
        // and the URL is ignored.
        shortId != null -> {
            feedCallbacks.onArticleClick(
                shortId,
                trackingData
            )
        }
        externalUrl != null -> {
            // URLs ending in the "-storystream" suffix open as a dossier; any other URL, for
            // example one ending in "-story", goes to the generic URL handler.
            if (externalUrl.endsWith("-storystream")) {
                feedCallbacks.onDossierClick(
                    externalUrl,
                    trackingData
                )
            } else {
                feedCallbacks.onUrlClick(
                    externalUrl,
                    trackingData
                )
            }
        }
    }
}
