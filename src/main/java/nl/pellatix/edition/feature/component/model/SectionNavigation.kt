/*
 * Closed set of section navigation targets: an overview URL path, a feed id, or none.
 */
package nl.pellatix.edition.feature.component.model

sealed class SectionNavigation {

    data class Overview(val urlPath: String): SectionNavigation()
    data class Feed(val id: String): SectionNavigation()
    data object None: SectionNavigation()
}
