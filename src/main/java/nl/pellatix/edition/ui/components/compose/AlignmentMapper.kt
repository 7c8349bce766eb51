/*
 * Maps Compose alignments to matching text or horizontal alignments. Only the exact centered value
 * maps to center. Any other alignment, such as Top or End, falls back to Start.
 */
package nl.pellatix.edition.ui.components.compose

import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Horizontal
import androidx.compose.ui.Alignment.Vertical
import androidx.compose.ui.text.style.TextAlign

fun Vertical.getTextAlign(): TextAlign =
    if (this == Alignment.CenterVertically) {
        TextAlign.Center
    } else {
        TextAlign.Start
    }

fun Horizontal.getTextAlign(): TextAlign =
    if (this == Alignment.CenterHorizontally) {
        TextAlign.Center
    } else {
        TextAlign.Start
    }

fun Vertical.getHorizontalAlignment(): Horizontal = if (this == Alignment.CenterVertically) {
    Alignment.CenterHorizontally
} else {
    Alignment.Start
}
