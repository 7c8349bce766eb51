/*
 * Sealed root of the feed tile kinds, so a when can cover every subclass.
 */
package nl.pellatix.edition.feed.models.tiles

sealed class FeedTileViewData
