package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Factory class for creating [GameContainerTypography]s
 *
 * @see GameContainerTypography
 */
public object GameContainerTypographyProvider {
    /**
     * Factory for providing the correct [GameContainerTypography].
     *
     * @param colors The theme [GameContainerColors].
     *
     * @return The [GameContainerTypography] provided by the parameters.
     */
    public fun create(colors: GameContainerColors): GameContainerTypography = GameContainerTypography(
        completedSuccessTitle = TextStyle(
            color = colors.completedSuccessText,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        ),
        completedSuccessSubtitle = TextStyle(
            color = colors.completedSuccessText,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        ),
        completedSuccessSecondaryButtonText = TextStyle(
            color = colors.completedSuccessText,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        ),
        errorTitle = TextStyle(
            color = colors.errorMessageText,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        ),
        errorMessage = TextStyle(
            color = colors.errorMessageText,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Center,
        ),
        errorRetry = TextStyle(
            color = colors.errorRetryButtonText,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        ),
        errorCode = TextStyle(
            color = colors.errorCodeText,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Center,
        ),
    )
}
