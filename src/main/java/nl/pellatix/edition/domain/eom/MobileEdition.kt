/*
 * Extension properties that choose the dark or light variant of themed colors, checking
 * isDarkModeEnabled() again on every read.
 */
package nl.pellatix.edition.domain.eom

import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.data.datamodel.eom.FlexGradient
import nl.pellatix.data.datamodel.eom.LightDarkColor
import nl.pellatix.data.datamodel.eom.LightDarkColorStrings

val LightDarkColorStrings.currentColor: String
   get() = if (isDarkModeEnabled()) dark else light

val LightDarkColor.currentColor: Int
   get() = if (isDarkModeEnabled()) dark else light

/**
 * Resolves each gradient color, keeping its original order.
 */
val FlexGradient.currentColors: IntArray
   get() = colors.map { it.currentColor }.toIntArray()
