/*
 * Holds a featured section's item type together with its display title.
 */
package nl.pellatix.edition.ui.sections.model

import nl.pellatix.domain.sections.model.FeaturedSectionItem

data class FeatureSectionUiModel(
    val type: FeaturedSectionItem,
    val title: String
)
