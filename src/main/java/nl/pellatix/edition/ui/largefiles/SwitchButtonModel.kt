/*
 * Holds a switch's title and summary string resource ids and its on state.
 */
package nl.pellatix.edition.ui.largefiles

import androidx.annotation.StringRes

/**
 * The generated equals also compares the private highlight flag and the mutable checked value.
 */
data class SwitchButtonModel(
    @StringRes val title: Int,
    @StringRes val summary: Int,
    var checked: Boolean = true,
    private val isHighlighted: Boolean = false
)
