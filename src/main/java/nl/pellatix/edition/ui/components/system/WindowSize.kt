/*
 * Holds a window's width and height size classes; only code in the same module can construct one.
 */
package nl.pellatix.edition.ui.components.system

import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass

class WindowSize internal constructor(
	val width: WindowWidthSizeClass,
	val height: WindowHeightSizeClass,
)
