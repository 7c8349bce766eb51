/*
 * Lookup for video colours, which throws if no provider sits above the reader.
 */
package nl.garnolin.mcdpg.amalia.video.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

internal val LocalVideoColors = staticCompositionLocalOf<VideoColors> { error("VideoColors not provided") }
