/*
 * Static composition local for ThemeData with no default value. Reading it where Theme has not
 * provided a value throws.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

val LocalThemeData =
  staticCompositionLocalOf<ThemeData> {
    throw AmaliaIllegalStateException("CompositionLocal ThemeData not present - should be provided during theme setup")
  }
