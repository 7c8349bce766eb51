/*
 * Holds a content element per screen size; large takes the default value when it is omitted.
 */
package nl.pellatix.edition.overview.domain.model.content

data class OverviewPageResponsiveContentElement(
    val default: OverviewPageContentElement,
    val large: OverviewPageContentElement = default,
)
