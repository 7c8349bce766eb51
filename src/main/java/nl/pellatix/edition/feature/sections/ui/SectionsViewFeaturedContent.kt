/*
 * Lazy-list item content for the featured block, written as a class implementing a composable
 * LazyItemScope extension function type. It renders FeaturedSectionsView with the given state and
 * review banner callback. It also turns the three-argument featured click callback into a
 * two-argument one by fixing the last argument to puzzlesTitle.
 */
package nl.pellatix.edition.feature.sections.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import nl.pellatix.edition.feature.sections.model.FeaturedItem
import nl.pellatix.edition.feature.sections.model.FeaturedSectionsViewState
import nl.pellatix.edition.review.OnReviewBannerInteraction

internal class SectionsViewFeaturedContent(
    private val featuredSectionsViewState: FeaturedSectionsViewState,
    private val onFeaturedSectionClick: (FeaturedItem, String, String) -> Unit,
    private val puzzlesTitle: String,
    private val onReviewBannerInteraction: (OnReviewBannerInteraction) -> Unit,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Keyed on the callback and puzzlesTitle, so the same lambda is kept across recompositions
        // and rebuilt only when one of them changes; tapping an item titled "Sport" calls
        // onFeaturedSectionClick(item, "Sport", puzzlesTitle).
        val onFeaturedClick = remember(onFeaturedSectionClick, puzzlesTitle) {
            { featuredItem: FeaturedItem, title: String ->
                onFeaturedSectionClick(featuredItem, title, puzzlesTitle)
            }
        }
        // Receives the two-argument lambda, so this view never has to know puzzlesTitle.
        FeaturedSectionsView(
            featuredSectionsViewState = featuredSectionsViewState,
            onFeaturedSectionClick = onFeaturedClick,
            onReviewBannerInteraction = onReviewBannerInteraction,
        )
    }
}
