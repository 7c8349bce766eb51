/*
 * Models the featured sections screen state: Success holds the header and the featured list items,
 * and Empty holds nothing.
 */
package nl.pellatix.edition.feature.sections.model

import androidx.compose.runtime.Immutable

sealed class FeaturedSectionsViewState {

    @Immutable
    data class Success(
        val headerViewData: SectionHeaderViewData,
        val sections: List<FeaturedItemViewData>,
    ) : FeaturedSectionsViewState()

    @Immutable
    data object Empty : FeaturedSectionsViewState()
}
