/*
 * Groups a view-data string with the responsive text style and optional color used to render it.
 */
package nl.pellatix.edition.ui.components.system

import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

data class StyleableViewDataString(
	val text: ViewDataString,
	val style: ResponsiveTextStyle,
	val color: ViewDataColor? = null,
)
