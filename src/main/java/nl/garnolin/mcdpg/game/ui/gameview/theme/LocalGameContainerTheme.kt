package nl.garnolin.mcdpg.game.ui.gameview.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * With this composition local you can access the theme for the [GameContainer].
 */
public val LocalGameContainerTheme: ProvidableCompositionLocal<GameContainerTheme> =
    staticCompositionLocalOf { GameContainerTheme() }
