/*
 * Lazy-list item content, as a composable LazyItemScope extension function object, that draws
 * FeaturedSectionsView for the given featured state. It passes the review banner callback through
 * unchanged. It adapts the three-argument featured click into a two-argument one that appends
 * puzzlesTitle.
 */
package nl.pellatix.edition.feature.sections.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import nl.pellatix.edition.feature.sections.model.FeaturedItem
import nl.pellatix.edition.feature.sections.model.FeaturedSectionsViewState
import nl.pellatix.edition.review.OnReviewBannerInteraction

internal class SectionsViewFeaturedSectionsContent(
    private val featuredSectionsViewState: FeaturedSectionsViewState,
    private val onFeaturedSectionClick: (FeaturedItem, String, String) -> Unit,
    private val puzzlesTitle: String,
    private val onReviewBannerInteraction: (OnReviewBannerInteraction) -> Unit,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Remembered on the callback and puzzlesTitle so recomposition reuses one lambda; a click
        // on item i with title t becomes onFeaturedSectionClick(i, t, puzzlesTitle).
        val onClick = remember(onFeaturedSectionClick, puzzlesTitle) {
            { featuredItem: FeaturedItem, title: String ->
                onFeaturedSectionClick(featuredItem, title, puzzlesTitle)
            }
        }
        FeaturedSectionsView(
            featuredSectionsViewState = featuredSectionsViewState,
            onFeaturedSectionClick = onClick,
            onReviewBannerInteraction = onReviewBannerInteraction,
        )
    }
}
