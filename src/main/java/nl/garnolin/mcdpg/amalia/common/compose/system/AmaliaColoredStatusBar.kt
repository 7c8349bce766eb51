/*
 * Colors the system status bar and chooses dark or light icons from composition.
 */
package nl.garnolin.mcdpg.amalia.common.compose.system

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
internal fun AmaliaColoredStatusBar(
    color: Color,
    darkIcons: Boolean,
) {
    val systemUiController = rememberSystemUiController()
    // Keyed on both arguments, so the call reruns only when the color or the icon setting changes,
    // not on every recomposition.
    LaunchedEffect(color, darkIcons) {
        systemUiController.setStatusBarColor(
            color = color,
            darkIcons = darkIcons,
        )
    }
}
