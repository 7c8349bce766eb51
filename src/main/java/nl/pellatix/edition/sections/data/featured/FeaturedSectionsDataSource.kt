/*
 * Declares a synchronous, non-suspending call that returns the featured section items as a plain
 * list.
 */
package nl.pellatix.edition.sections.data.featured

import nl.pellatix.edition.sections.domain.model.FeaturedSectionItem

/**
 * Provides FeaturedSectionItem objects manually.
 */
internal interface FeaturedSectionsDataSource {
    fun fetchSections(): List<FeaturedSectionItem>
}
