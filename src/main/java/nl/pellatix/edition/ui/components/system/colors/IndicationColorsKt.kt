/*
 * Gives neutral_1000 from the dark or light palette, checking isDarkModeEnabled() again on every
 * read.
 */
@file:JvmName("IndicationColorsKt")

package nl.pellatix.edition.ui.components.system.colors

import androidx.compose.ui.graphics.Color
import nl.pellatix.common.extensions.isDarkModeEnabled

val indicationColor: Color
    get() {
        return if (isDarkModeEnabled()) {
            AppDarkColors.neutral_1000
        } else {
            AppLightColors.neutral_1000
        }
    }
