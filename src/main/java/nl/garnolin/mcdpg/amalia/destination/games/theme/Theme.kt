/*
 * Wraps games destination content in a Material theme built from the theme data's colors and
 * typography. It then provides the theme data, string provider and spacing as composition locals.
 * Any content that reads LocalThemeData, LocalStringProvider or LocalDestinationSpacing must run
 * inside this wrapper.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.LocalDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeData

@Composable
internal fun Theme(
  themeData: ThemeData,
  stringProvider: StringProvider,
  destinationSpacing: AmaliaDestinationSpacing,
  content: @Composable () -> Unit
) {
  MaterialTheme(
    colorScheme = themeData.material.colors.toMaterialColorScheme(),
    typography = themeData.material.typography.toMaterialTypography()
  ) {
    // These providers sit inside MaterialTheme, so content sees both the Material values and these
    // locals.
    CompositionLocalProvider(
      LocalThemeData provides themeData,
      LocalStringProvider provides stringProvider,
      LocalDestinationSpacing provides destinationSpacing
    ) {
      content()
    }
  }
}
