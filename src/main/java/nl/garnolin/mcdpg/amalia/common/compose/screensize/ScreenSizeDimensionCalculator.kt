package nl.garnolin.mcdpg.amalia.common.compose.screensize

/**
 * Calculates dimensions for [ScreenSizeDimensionProvider]
 */
internal class ScreenSizeDimensionCalculator
