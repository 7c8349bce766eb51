package nl.pellatix.edition.domain.eom

import androidx.appcompat.app.AppCompatDelegate
import nl.pellatix.data.datamodel.eom.FlexGradient
import nl.pellatix.data.datamodel.eom.LightDarkColor

/**
 * The dark colour when the app runs in night mode, else the light one. Written from its callers
 * (util/flexbox, ui/eom).
 */
fun getCurrentColor(color: LightDarkColor): Int =
    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) color.dark else color.light

fun getCurrentColors(gradient: FlexGradient): IntArray = gradient.colors.map { getCurrentColor(it) }.toIntArray()
