/*
 * Supplies snackbar colors to composables; when no value is provided, the default is white text
 * and white button text on an OxfordBlue background and button.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

internal val LocalAmaliaSnackbarColors: ProvidableCompositionLocal<AmaliaSnackbarColors> =
    staticCompositionLocalOf {
        AmaliaSnackbarColors(
            background = AmaliaColors.OxfordBlue,
            text = AmaliaColors.White,
            buttonText = AmaliaColors.White,
            buttonBackground = AmaliaColors.OxfordBlue
        )
    }
