package nl.pellatix.edition.archive.presentation.ui.body.shared

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.archive.presentation.ui.header.main.getDefaultTextStyle
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * The date under an archive cover: the brand's archive text style at the small size.
 */
internal fun DpgBrand.getDateStyle(): ResponsiveTextStyle =
    ResponsiveTextStyle(compact = getDefaultTextStyle().copy(fontSize = FontSize.X80))
