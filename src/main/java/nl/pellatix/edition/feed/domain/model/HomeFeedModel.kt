/*
 * Common base type for home feed results, returned by both repository fetches.
 */
package nl.pellatix.edition.feed.domain.model

public sealed class HomeFeedModel
