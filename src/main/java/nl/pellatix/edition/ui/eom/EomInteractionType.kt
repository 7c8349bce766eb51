/*
 * Defines two interaction kinds, each carrying its own string value.
 */
package nl.pellatix.edition.ui.eom

enum class EomInteractionType(val value: String) {
    CLICK("click"),
    SWIPE("swipe"),
}
