/*
 * Builds a GameOverlayTheme for light or dark mode from MCDPGGameOverlayThemeData. createTheme
 * maps colors and icons separately. Toolbar colors are looked up through the Context from the
 * configured color resources. Skeleton colors ignore the theme data and use fixed AmaliaColors
 * chosen by isDarkTheme. Icon ids pass through unchanged.
 */
package nl.garnolin.mcdpg.overlay.game.ui.theme

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import nl.garnolin.mcdpg.amalia.compose.theme.colors.AmaliaColors

class GameOverlayThemeProvider(
    private val context: Context,
    private val themeData: MCDPGGameOverlayThemeData
) {

    fun createTheme(isDarkTheme: Boolean) = GameOverlayTheme(
        colors = themeData.colors.toDomain(context, isDarkTheme),
        icons = themeData.icons.toDomain()
    )

    /**
     * Only the skeleton colors depend on isDarkTheme; the toolbar resolves the same resource ids
     * in both modes, so any light or dark difference there depends on how the Context resolves
     * those resources.
     */
    private fun MCDPGGameOverlayThemeData.Colors.toDomain(
        context: Context,
        isDarkTheme: Boolean
    ): GameOverlayTheme.Colors {
        val skeletonBackground = if (isDarkTheme) {
            AmaliaColors.BlackRussian
        } else {
            AmaliaColors.WildSand
        }

        val skeletonHighlight = if (isDarkTheme) {
            AmaliaColors.BlackPearl
        } else {
            AmaliaColors.White
        }

        return GameOverlayTheme.Colors(
            toolbar = GameOverlayTheme.Colors.Toolbar(
                background = toolbarBackgroundRes.toComposeColor(context),
                closeIcon = closeIconRes.toComposeColor(context),
                shareIcon = shareIconRes.toComposeColor(context),
            ),
            skeleton = GameOverlayTheme.Colors.Skeleton(
                background = skeletonBackground,
                highlight = skeletonHighlight,
            )
        )
    }

    private fun MCDPGGameOverlayThemeData.Icons.toDomain() = GameOverlayTheme.Icons(
        closeIconRes = closeIconRes,
        shareIconRes = shareIconRes,
    )

    /**
     * ContextCompat.getColor turns the color resource id into an ARGB int for Compose's Color, and
     * throws if the id is unknown.
     */
    @Suppress("MagicNumber")
    private fun Int.toComposeColor(context: Context) = Color(
        ContextCompat.getColor(context, this)
    )
}
