/*
 * Builds string-keyed tracking maps for feed items. Each extension on FeedTrackingData takes an
 * id, an optional external url and an optional list title from a list, section or teaser. It
 * passes them, with the stored positions and section name, to one private builder. That builder
 * fills keys in a fixed order, so a later step can overwrite an earlier value for teaser_type.
 * Header builders pass no url, so their teaser type comes only from the id.
 */
package nl.pellatix.edition.feed.domain.model.tracking

import nl.pellatix.edition.feed.domain.model.Section
import nl.pellatix.edition.feed.domain.model.teaser.extra.ListTeaserItem
import nl.pellatix.edition.feed.domain.model.teaser.type.BalconyTeaser
import nl.pellatix.edition.feed.domain.model.teaser.type.BasicTeaser
import nl.pellatix.edition.feed.domain.model.teaser.type.ColumnTeaser
import nl.pellatix.edition.feed.domain.model.teaser.type.ImageTeaser
import nl.pellatix.edition.feed.domain.model.teaser.type.ListTeaser
import nl.pellatix.edition.feed.domain.model.teaser.type.PodcastTeaser
import nl.pellatix.edition.feed.domain.model.teaser.type.QuoteTeaser

fun FeedTrackingData.toListTeaserHeaderTrackingInfo(item: ListTeaser, listTitle: String?): Map<String ,String> {
    // The list key is stored as content_id. With no url, teaser_type stays "article" whenever that
    // key is non-null.
    return createTrackingInfoTeaser(teaserPosition, sectionPosition, item.listKey, null, sectionName, listTitle)
}

fun FeedTrackingData.toSectionHeaderTackingInfo(item: Section): Map<String, String> {
    // The section id is stored as content_id. The "list" key is "none" because no title is passed.
    return createTrackingInfoTeaser(teaserPosition, sectionPosition, item.id, null, sectionName, null)
}

fun FeedTrackingData.toListTeaserItemTrackingInfo(item: ListTeaserItem, listTitle: String?): Map<String, String> {
    // List items pass the list title, so "list" holds that title rather than "none".
    return createTrackingInfoTeaser(teaserPosition, sectionPosition, item.shortId, item.externalUrl, sectionName, listTitle)
}

fun FeedTrackingData.toImageTeaserItemTrackingInfo(teaser: ImageTeaser): Map<String, String> {
    return createTrackingInfoTeaser(teaserPosition, sectionPosition, teaser.shortId, teaser.externalUrl, sectionName, null)
}

fun FeedTrackingData.toQuoteTeaserItemTrackingInfo(teaser: QuoteTeaser): Map<String, String> {
    return createTrackingInfoTeaser(teaserPosition, sectionPosition, teaser.shortId, teaser.externalUrl, sectionName, null)
}

fun FeedTrackingData.toPodcastTeaserItemTrackingInfo(teaser: PodcastTeaser): Map<String, String> {
    return createTrackingInfoTeaser(teaserPosition, sectionPosition, teaser.shortId, teaser.externalUrl, sectionName, null)
}

fun FeedTrackingData.toBasicTeaserItemTrackingInfo(teaser: BasicTeaser): Map<String, String> {
    return createTrackingInfoTeaser(teaserPosition, sectionPosition, teaser.shortId, teaser.externalUrl, sectionName, null)
}

fun FeedTrackingData.toBalconyTeaserItemTrackingInfo(teaser: BalconyTeaser): Map<String, String> {
    return createTrackingInfoTeaser(teaserPosition, sectionPosition, teaser.shortId, teaser.externalUrl, sectionName, null)
}

fun FeedTrackingData.toColumnTeaserItemTrackingInfo(teaser: ColumnTeaser): Map<String, String> {
    return createTrackingInfoTeaser(teaserPosition, sectionPosition, teaser.shortId, teaser.externalUrl, sectionName, null)
}

private fun createTrackingInfoTeaser(
    teaserPosition: Int,
    sectionPosition: Int?,
    shortId: String?,
    externalUrl: String?,
    sectionName: String?,
    listTitle: String?
    ): Map<String, String> =
    mutableMapOf<String,String>().apply {
        // teaser_position and list are set on every map. A missing title becomes the literal
        // "none".
        put("teaser_position", teaserPosition.toString())
        put("list", listTitle ?: "none")
        // This parameter is nullable, but every caller here passes the non-null Int field, so
        // these callers always set section_position.
        sectionPosition?.let {
            put("section_position", it.toString())
        }
        sectionName?.let {
            put("section_name", it)
        }

        // With neither a short id nor a url, the map has no teaser_type key at all.
        shortId?.let {
            put("content_id", it)
            put("teaser_type", "article")
        }

        // An external url overrides the teaser type set for a short id
        externalUrl?.let {
            // The url check runs after the short-id step. For example, a url ending in
            // "-storystream" gives "dossier", and any other url gives "url", replacing an earlier
            // "article".
            if (it.endsWith("-storystream")) {
                put("teaser_type", "dossier")
            } else {
                put("teaser_type", "url")
            }
        }
    }
