/*
 * Home feed result that wraps a single list teaser.
 */
package nl.pellatix.edition.feed.domain.model

import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaser

public data class HomeListFeedModel(val listTeaser: ListTeaser) : HomeFeedModel()
