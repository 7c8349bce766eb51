/*
 * Pairs an idle color with a focused one, which defaults to idle.
 */
package nl.pellatix.edition.viewdata

data class FocusableRawViewDataColor(
    val idle: RawColor,
    val focused: RawColor = idle,
)
