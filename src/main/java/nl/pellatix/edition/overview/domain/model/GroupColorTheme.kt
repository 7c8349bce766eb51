/*
 * Domain form of a block group's colour theme, three levels.
 */
package nl.pellatix.edition.overview.domain.model

sealed class GroupColorTheme {
    data object Primary : GroupColorTheme()
    data object Secondary : GroupColorTheme()
    data object Tertiary : GroupColorTheme()
}
