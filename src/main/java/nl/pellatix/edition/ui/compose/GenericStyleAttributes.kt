/*
 * Chooses between this integer and a dark-mode alternative, depending on whether dark mode is
 * enabled when the composable runs.
 */
package nl.pellatix.edition.ui.compose

import androidx.compose.runtime.Composable
import nl.pellatix.common.extensions.isDarkModeEnabled

@Composable
fun Int.andInDarkMode(darkValue: Int): Int {
    return if (isDarkModeEnabled()) {
        darkValue
    } else {
        this
    }
}
