package nl.pellatix.edition.archive.presentation.ui.body.error

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.archive.presentation.ui.header.main.getDefaultTextStyle
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * The message of an empty or failed archive list: the brand's archive text style at body size.
 */
internal fun getArchiveErrorTextStyle(brand: DpgBrand): ResponsiveTextStyle =
    ResponsiveTextStyle(compact = brand.getDefaultTextStyle().copy(fontSize = FontSize.X100))
