package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.text.TextStyle

/**
 * Holds all [TextStyle]s used in the game container.
 *
 * @property completedSuccessTitle Style used in the title text view in success completed state.
 * @property completedSuccessSubtitle Style used in the subtitle text view in success completed state.
 * @property completedSuccessSecondaryButtonText Style used in the secondary button text view in success completed state.
 * @property errorTitle Style used in the title text view in error state.
 * @property errorMessage Style used in the message text view in error state.
 * @property errorRetry Style used in the retry text view in error state.
 * @property errorCode Style used in the error code text view in error state.
 */
public data class GameContainerTypography(
    val completedSuccessTitle: TextStyle,
    val completedSuccessSubtitle: TextStyle,
    val completedSuccessSecondaryButtonText: TextStyle,
    val errorTitle: TextStyle,
    val errorMessage: TextStyle,
    val errorRetry: TextStyle,
    val errorCode: TextStyle,
)
