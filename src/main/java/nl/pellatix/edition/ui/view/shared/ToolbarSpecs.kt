/*
 * Holds toolbar title text, pixel font size and gravity.
 */
package nl.pellatix.edition.ui.view.shared

import android.view.Gravity

class ToolbarSpecs(
   val titleFontSizePx: Int,
   val title: String?,
   val titleGravity: Int = Gravity.CENTER_HORIZONTAL
)
