package nl.pellatix.edition.ui.components.system

import androidx.compose.ui.unit.em

/**
 * Object holding the letter spacing values for the app.
 * Each value corresponds to a specific letter spacing size, allowing for consistent typography across the app.
 *
 */
object LetterSpacing {
    /**
     * Em scales with font size: x30 at 16sp gives 0.18 × 16 = 2.88sp. Spacing tightens as suffixes
     * grow.
     */
    val x30 = 0.18.em
    val x40 = 0.09.em
    val x50 = 0.06.em
    val x60 = 0.03.em
    val x70 = 0.015.em
    val x75 = 0.01.em
    val x80 = 0.005.em
    val x90 = 0.0025.em
    val x100 = 0.0.em
    val x110 = -0.0025.em
    val x120 = -0.005.em
    val x130 = -0.015.em
    val x140 = -0.03.em
    val x150 = -0.06.em
    val x160 = -0.09.em
    val x170 = -0.18.em
}
