package nl.pellatix.edition.ui.components.system

import androidx.compose.ui.unit.em

/**
 * Object holding the line height values for the app.
 * Each value corresponds to a specific line height size, allowing for consistent typography across the app.
 *
 * Values range from 100% to 165% line height.
 */
object LineHeight {
    /**
     * Suffix is the percentage of font size: x150 at 16sp gives a 1.5 × 16 = 24sp line.
     */
    val x100 = 1.0.em
    val x105 = 1.05.em
    val x110 = 1.1.em
    val x115 = 1.15.em
    val x120 = 1.2.em
    val x125 = 1.25.em
    val x130 = 1.3.em
    val x135 = 1.35.em
    val x140 = 1.4.em
    val x145 = 1.45.em
    val x150 = 1.5.em
    val x155 = 1.55.em
    val x160 = 1.6.em
    val x165 = 1.65.em

    /** The same values under the upper-case names some screens use (X200 = x200). */
    @get:JvmName("getUpperX100")
    val X100 = x100
    @get:JvmName("getUpperX115")
    val X115 = x115
    @get:JvmName("getUpperX125")
    val X125 = x125
    @get:JvmName("getUpperX140")
    val X140 = x140
    @get:JvmName("getUpperX150")
    val X150 = x150
}
