/*
 * Sealed, so exactly two button styles exist: Primary and Secondary.
 */
package nl.pellatix.edition.ui.components.preferenceitem

sealed class ButtonStyle {
    object Primary : ButtonStyle()
    object Secondary : ButtonStyle()
}
