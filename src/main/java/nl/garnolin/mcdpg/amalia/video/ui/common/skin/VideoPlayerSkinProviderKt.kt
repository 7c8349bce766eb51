/*
 * Picks the player skin from the playable's skin type and auth level. It then exposes the skin to
 * its content through a composition local, which callers read via LocalVideoPlayerSkin.current.
 */
@file:JvmName("VideoPlayerSkinProviderKt")

package nl.garnolin.mcdpg.amalia.video.ui.common.skin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoAuthLevel
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoSkinType
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors

/**
 * The default throws, so reading the skin outside VideoPlayerSkinProvider fails at once instead of
 * falling back to some colours.
 */
public val LocalVideoPlayerSkin: ProvidableCompositionLocal<VideoPlayerSkin> = staticCompositionLocalOf {
    error("VideoSkin not provided")
}

@Composable
public fun VideoPlayerSkinProvider(playable: AmaliaVideoPlayable, content: @Composable () -> Unit) {
    val colorPalette = LocalVideoColors.current
    // Example: BRAND with SUBSCRIBED gives BrandSkin(AuthYellow, Black), while BRAND with FREE
    // takes the theme's primary and onPrimary.
    val skin = when (playable.skinType) {
        AmaliaVideoSkinType.ZIGGO -> VideoPlayerSkin.ZiggoSkin
        AmaliaVideoSkinType.BRAND -> {
            when (playable.authLevel) {
                AmaliaVideoAuthLevel.FREE ->
                    VideoPlayerSkin.BrandSkin(primaryColor = colorPalette.primary, onPrimaryColor = colorPalette.onPrimary)

                AmaliaVideoAuthLevel.AUTHENTICATED,
                AmaliaVideoAuthLevel.SUBSCRIBED ->
                    VideoPlayerSkin.BrandSkin(
                        primaryColor = AmaliaColors.AuthYellow,
                        onPrimaryColor = AmaliaColors.Black
                    )
            }
        }
    }

    // Rebuilding an equal BrandSkin on recomposition compares equal under the local's default
    // structural equality, so content is not invalidated.
    CompositionLocalProvider(LocalVideoPlayerSkin provides skin) {
        content()
    }
}
