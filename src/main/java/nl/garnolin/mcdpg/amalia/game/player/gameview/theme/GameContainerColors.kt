package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.graphics.Color

/**
 * Holds all color values used in the game container.
 *
 * @param idleContainerBackground The background of the container when the state is idle and the thumbnail is shown.
 * @param adContainerBackground The background of the container when an ad is shown.
 * @param adContainerText The color of the text inside the container when an ad is shown.
 * @param completedSuccessBackground The background of the container when the state is completed successfully.
 * @param completedSuccessText The color of text inside the container when the state is completed successfully.
 * @param loadingIndicator The color of the loader.
 * @param errorMessageText The color of the error message title and reasons.
 * @param errorCodeText The color of the error code.
 * @param errorRetryButton The background of the retry button.
 * @param errorRetryButtonText The text color of retry button.
 *
 * @see DarkColors
 * @see LightColors
 */
public abstract class GameContainerColors(
    public val idleContainerBackground: Color,
    public val adContainerBackground: Color,
    public val adContainerText: Color,
    public val completedSuccessBackground: Color,
    public val completedSuccessText: Color,
    public val loadingIndicator: Color,
    public val errorMessageText: Color,
    public val errorCodeText: Color,
    public val errorRetryButton: Color,
    public val errorRetryButtonText: Color,
)
