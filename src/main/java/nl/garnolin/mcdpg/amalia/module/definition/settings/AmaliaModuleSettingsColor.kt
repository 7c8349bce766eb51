/*
 * Models a configured colour as either a packed ARGB value or a colour resource id. Either form
 * converts to a Compose Color, and a resource is resolved through a Context taken from the
 * composition or passed in directly.
 */
package nl.garnolin.mcdpg.amalia.module.definition.settings

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/**
 * A colour a module is configured with: an ARGB literal or a colour resource.
 */
sealed class AmaliaModuleSettingsColor {
    data class Literal(val value: Long) : AmaliaModuleSettingsColor() {
        /**
         * Masking keeps only the low 32 bits, so a negative Int such as -16777216 becomes
         * 4278190080 and equals the same colour given as a Long.
         */
        constructor(value: Int) : this(value.toLong() and 0xFFFFFFFFL)
    }

    data class Resource(@ColorRes val value: Int) : AmaliaModuleSettingsColor()
}

@Composable
fun AmaliaModuleSettingsColor.toComposeColor(): Color {
    val context = LocalContext.current
    return toComposeColor(context)
}

fun AmaliaModuleSettingsColor.toComposeColor(context: Context): Color {
    return when (this) {
        is AmaliaModuleSettingsColor.Literal -> Color(this.value)
        is AmaliaModuleSettingsColor.Resource -> Color(ContextCompat.getColor(context, this.value))
    }
}
