package nl.garnolin.mcdpg.amalia.common.compose.accessibility

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Composition local that provides whether a screen reader is active.
 */
public val AmaliaLocalScreenReaderActive: ProvidableCompositionLocal<Boolean> = compositionLocalOf { false }
