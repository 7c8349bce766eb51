/*
 * Turns a module settings color into a Compose Color by its variant: a literal value goes straight
 * to ColorProvider, while a resource is resolved with the held context.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme

import android.content.Context
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.ColorProvider
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

class ColorFactory(val context: Context) {
  fun create(color: AmaliaModuleSettingsColor): Color {
    // With no else branch, this when covers every variant.
    return when (color) {
      is AmaliaModuleSettingsColor.Literal -> ColorProvider.fromLiteral(color.value)
      is AmaliaModuleSettingsColor.Resource -> ColorProvider.fromRes(context, color.value)
    }
  }
}
