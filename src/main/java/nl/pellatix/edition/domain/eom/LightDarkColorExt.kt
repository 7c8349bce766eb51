package nl.pellatix.edition.domain.eom

import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import nl.pellatix.data.datamodel.eom.FlexGradient
import nl.pellatix.data.datamodel.eom.LightDarkColor

/**
 * The dark colour when the app runs in night mode, else the light one. Written from its callers
 * (util/flexbox, ui/eom).
 */
fun getCurrentColor(color: LightDarkColor): Int =
    if (isNightMode()) color.dark else color.light

private fun isNightMode(): Boolean = when (AppCompatDelegate.getDefaultNightMode()) {
    AppCompatDelegate.MODE_NIGHT_YES -> true
    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED ->
        (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    else -> false
}

fun getCurrentColors(gradient: FlexGradient): IntArray = gradient.colors.map { getCurrentColor(it) }.toIntArray()
