/*
 * Models a view state with exactly two object cases, visible and hidden.
 */
package nl.pellatix.edition.ui.components.widget.fontscale

sealed class FontScaleViewState {
    data object Visible : FontScaleViewState()
    data object Hidden : FontScaleViewState()
}
