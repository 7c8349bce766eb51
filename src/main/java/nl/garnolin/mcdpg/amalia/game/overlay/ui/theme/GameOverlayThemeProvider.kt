/*
 * Turns resource-id theme data into a ready GameOverlayTheme: createTheme sends the colors and
 * icons sections through private converters. Toolbar colors are resolved from color resources
 * through the context. Skeleton colors ignore the data and are fixed AmaliaColors picked by
 * isDarkTheme. Icon drawable ids pass through unchanged.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

internal class GameOverlayThemeProvider(private val context: Context, private val themeData: MCDPGGameOverlayThemeData) {
    fun createTheme(isDarkTheme: Boolean): GameOverlayTheme = GameOverlayTheme(
        colors = themeData.colors.toDomain(context, isDarkTheme),
        icons = themeData.icons.toDomain(),
    )

    /**
     * Only the skeleton depends on isDarkTheme; for example, true gives BlackRussian background
     * and BlackPearl highlight.
     */
    private fun MCDPGGameOverlayThemeData.Colors.toDomain(context: Context, isDarkTheme: Boolean) = GameOverlayTheme.Colors(
        toolbar = GameOverlayTheme.Colors.Toolbar(
            background = toolbarBackgroundRes.toComposeColor(context),
            closeIcon = closeIconRes.toComposeColor(context),
            shareIcon = shareIconRes.toComposeColor(context),
        ),
        skeleton = GameOverlayTheme.Colors.Skeleton(
            background = if (isDarkTheme) AmaliaColors.BlackRussian else AmaliaColors.WildSand,
            highlight = if (isDarkTheme) AmaliaColors.BlackPearl else AmaliaColors.White,
        ),
    )

    private fun MCDPGGameOverlayThemeData.Icons.toDomain(): GameOverlayTheme.Icons = GameOverlayTheme.Icons(
        closeIconRes = closeIconRes,
        shareIconRes = shareIconRes,
    )

    /**
     * Resolves a color resource id to an ARGB int via ContextCompat and wraps it as a Compose
     * Color; an unknown id makes getColor throw.
     */
    private fun @receiver:ColorRes Int.toComposeColor(context: Context) = Color(ContextCompat.getColor(context, this))
}
