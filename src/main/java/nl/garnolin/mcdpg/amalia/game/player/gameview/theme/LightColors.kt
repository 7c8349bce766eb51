package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * The [GameContainerColors] to be used for light mode.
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
 * @see GameContainerColors
 */
public class LightColors(
    idleContainerBackground: Color = AmaliaColors.WildSand,
    adContainerBackground: Color = AmaliaColors.White,
    adContainerText: Color = AmaliaColors.BlackPearl,
    completedSuccessBackground: Color = AmaliaColors.DarkLemonLime,
    completedSuccessText: Color = AmaliaColors.White,
    loadingIndicator: Color = AmaliaColors.BlackPearl,
    errorMessageText: Color = AmaliaColors.BlackPearl,
    errorCodeText: Color = AmaliaColors.Vulcan,
    errorRetryButton: Color = AmaliaColors.BlackPearl,
    errorRetryButtonText: Color = AmaliaColors.White,
) : GameContainerColors(
        idleContainerBackground,
        adContainerBackground,
        adContainerText,
        completedSuccessBackground,
        completedSuccessText,
        loadingIndicator,
        errorMessageText,
        errorCodeText,
        errorRetryButton,
        errorRetryButtonText,
    )
