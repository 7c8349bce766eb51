/*
 * Holds a block group's styling, which is only its color theme.
 */
package nl.pellatix.edition.overview.domain.model

data class OverviewBlockGroupStyle(
    val colorTheme: GroupColorTheme,
)
