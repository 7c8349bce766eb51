/*
 * Turns MCDPGMiniplayerThemeData into a MiniplayerTheme holding Compose-ready values.
 * Factory.create reads each group of the data (dimens, colors, icons, typography) and converts
 * every raw value. Numbers become dp, colors pass through a context-bound helper, icons go through
 * toRes, and the font weight goes through toComposeFontWeight. The Factory keeps the Context that
 * the color conversion needs, so callers only pass the data.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import android.content.Context
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.toComposeColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.toComposeFontWeight
import nl.garnolin.mcdpg.amalia.module.definition.settings.toRes

/**
 * As a data class, two themes with equal parts compare equal, and copy can replace a single part.
 */
internal data class MiniplayerTheme(
    val dimens: MiniplayerDimens,
    val colors: MiniplayerColors,
    val icons: MiniplayerIcons,
    val typography: MiniplayerTypography
) {

    class Factory(private val context: Context) {

        /**
         * Builds a new theme on every call and caches nothing, so changed data only takes effect
         * once create is called again.
         */
        fun create(data: MCDPGMiniplayerThemeData): MiniplayerTheme {
            return MiniplayerTheme(
                dimens = MiniplayerDimens(
                    playerCornerRadius = data.dimens.miniplayerCornerRadiusDp.dp,
                    artworkCornerRadius = data.dimens.artworkCornerRadiusDp.dp
                ),
                colors = MiniplayerColors(
                    progressIndicator = data.colors.progressIndicator.toComposeColor(),
                    progressTrack = data.colors.progressIndicatorTrack.toComposeColor(),
                    playerBackground = data.colors.playerBackground.toComposeColor(),
                    mediaItemTitle = data.colors.mediaItemTitle.toComposeColor(),
                    icons = data.colors.icons.toComposeColor()
                ),
                icons = MiniplayerIcons(
                    play = data.icons.play.toRes(),
                    pause = data.icons.pause.toRes(),
                    stop = data.icons.stop.toRes(),
                    close = data.icons.close.toRes()
                ),
                typography = MiniplayerTypography(
                    speedFontWeight = data.typography.speedFontWeight.toComposeFontWeight()
                )
            )
        }

        /**
         * Lets create convert colors without passing a context. Its body forwards to the imported
         * toComposeColor with the factory's context.
         */
        fun AmaliaModuleSettingsColor.toComposeColor() = toComposeColor(context)
    }
}
