/*
 * A home feed made of ordered sections plus an optional advertisement config JSON string passed
 * through unchanged.
 */
package nl.pellatix.edition.feed.models

import androidx.compose.runtime.Immutable
import nl.pellatix.edition.feed.models.sections.FeedSectionViewData

@Immutable
data class HomeSectionFeedViewData(
    val sections: List<FeedSectionViewData>,
    val advertisementConfigJson: String?,
): HomeFeedViewData()
