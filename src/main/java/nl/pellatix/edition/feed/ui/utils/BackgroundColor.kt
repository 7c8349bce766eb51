/*
 * Chooses a tile background from an optional hex colour. In dark theme, white or null maps to the
 * theme background and any other value maps to a neutral grey. In light theme, the hex colour
 * itself is used, falling back to the theme background.
 */
package nl.pellatix.edition.feed.ui.utils

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import nl.pellatix.edition.feed.R
import nl.pellatix.edition.feed.utils.toSafeComposeColor
import nl.pellatix.ui.compose.AppTheme

@Composable
fun BackgroundColor(colorHex: String?): Color {
    val lightBackgroundColor = colorHex.let {
        when (colorHex) {
            null -> null
            else -> {
                // Case-sensitive exact match, so "#ffffff" gets the grey.
                if (colorHex == "#FFFFFF") {
                    AppTheme.colors.background
                } else {
                    colorResource(id = R.color.neutral_300)
                }
            }
        }
    }
    val darkBackgroundColor = lightBackgroundColor ?: AppTheme.colors.background
    val tilePillBackgroundColor = colorHex?.toSafeComposeColor() ?: AppTheme.colors.background
    return if (isSystemInDarkTheme()) {
        darkBackgroundColor
    } else {
        tilePillBackgroundColor
    }
}
