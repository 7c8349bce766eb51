/*
 * Closed root type for feed teaser groups, so a when over its subclasses can be exhaustive.
 */
package nl.pellatix.edition.feed.models.groups

sealed class FeedTeaserGroupViewData
