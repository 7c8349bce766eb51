/*
 * Picks which toolbar icon a menu shows: back, close or none.
 */
package nl.pellatix.edition.ui.menu

enum class ToolbarIcon {
    BACK,
    CLOSE,
    NONE
}
