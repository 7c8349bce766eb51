/*
 * Lookup for video typography, which throws if no provider sits above the reader.
 */
package nl.garnolin.mcdpg.amalia.video.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

internal val LocalVideoTypography = staticCompositionLocalOf<VideoTypography> { error("VideoTypography not provided") }
