/*
 * A closed set of two singleton entries for a featured section list.
 */
package nl.pellatix.domain.sections.model

sealed class FeaturedSectionItem {
    object Edition : FeaturedSectionItem()
    object Puzzles : FeaturedSectionItem()
}
