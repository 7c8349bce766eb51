/*
 * Sets default snackbar colours: blue text on a white background, and a blue button with white
 * text. Providers can replace them.
 */
package nl.garnolin.mcdpg.amalia.compose.snackbar

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.compose.theme.colors.AmaliaColors

internal val LocalAmaliaSnackbarColors =
    staticCompositionLocalOf {
        AmaliaSnackbarColors(
            text = AmaliaColors.OxfordBlue,
            buttonText = AmaliaColors.White,
            background = AmaliaColors.White,
            buttonBackground = AmaliaColors.OxfordBlue,
        )
    }
