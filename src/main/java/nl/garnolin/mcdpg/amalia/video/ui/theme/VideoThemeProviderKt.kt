/*
 * Builds the video theme on top of the app theme. Inside AmaliaThemeProvider it reads the app
 * colours and typography. It derives video colours from the secondary brand pair and video
 * typography from body1, then provides both to content.
 */
package nl.garnolin.mcdpg.amalia.video.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaThemeProvider
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

@Composable
internal fun VideoThemeProvider(content: @Composable () -> Unit) {
    AmaliaThemeProvider {
        val amaliaColors = LocalAmaliaColors.current
        val amaliaTypography = LocalAmaliaTypography.current

        CompositionLocalProvider(
            LocalVideoColors provides VideoColors.create(amaliaColors.brandSecondary, amaliaColors.onBrandSecondary),
            LocalVideoTypography provides VideoTypography.create(amaliaTypography.body1)
        ) {
            content()
        }
    }
}
