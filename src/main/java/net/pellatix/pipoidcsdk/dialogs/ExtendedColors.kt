/*
 * Holds the two colors beyond the core scheme: divider and hyperlink.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.ui.graphics.Color

data class ExtendedColors(
    val divider: Color,
    val hyperlink: Color
)
