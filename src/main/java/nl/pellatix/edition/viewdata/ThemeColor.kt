/*
 * A closed set of theme colors, with one primary foreground entry.
 */
package nl.pellatix.edition.viewdata

sealed class ThemeColor : ViewDataColor {
    data object ForegroundPrimary : ThemeColor()
}
