/*
 * Sets up the Amalia media SDK for the app in one call that takes an Android Context. The Context
 * supplies the brand string, the CIM tracking flag, and the colour and drawable resource IDs that
 * the modules use for theming. The modules are built as a single list, each configured inside its
 * own lambda, and passed to AmaliaSdk.install. After install returns, the same Context is used to
 * register Amalia's lifecycle handling and then the app's analytics setup.
 */
package nl.pellatix.edition.entertainment

import android.content.Context
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.audio.data.AmaliaAudioDataModule
import nl.garnolin.mcdpg.amalia.audio.ui.AmaliaAudioUiModule
import nl.garnolin.mcdpg.amalia.auth.AmaliaAuthContentModule
import nl.garnolin.mcdpg.amalia.auth.AmaliaAuthModule
import nl.garnolin.mcdpg.amalia.auth.AmaliaAuthSettings
import nl.garnolin.mcdpg.amalia.auth.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.client.AmaliaClientApiModule
import nl.garnolin.mcdpg.amalia.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreFeature
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreModule
import nl.garnolin.mcdpg.amalia.core.core.AmaliaLifecycle
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaMediaSessionModule
import nl.garnolin.mcdpg.amalia.mediasource.AmaliaMediaSourceModule
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerColors
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerDimens
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerIcons
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerValues
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaEnvironment
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.overlay.AmaliaOverlayModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.AmaliaUtilModule
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.game.ui.AmaliaGameUiModule
import nl.garnolin.mcdpg.overlay.game.AmaliaGameOverlayModule
import nl.garnolin.mcdpg.overlay.game.ui.theme.MCDPGGameOverlayThemeData

/**
 * A stateless singleton, so configure is the only entry point and nothing is kept between calls.
 */
object BaseAmaliaConfiguration {

    /**
     * Runs three steps in a fixed order: SDK install, lifecycle registration, then analytics
     * setup. Both later steps follow the install call, so neither runs before the modules are in
     * place.
     */
    fun configure(context: Context) {

        // Fullscreen is switched off, the market is fixed to "nl", and only the brand comes from a
        // string resource. The list is typed as AmaliaModule so that modules of different kinds
        // fit in one list.
        AmaliaSdk.install(
            context = context, settings = AmaliaSdkSettings(
                fullscreenEnabled = false,
                brand = context.getString(R.string.amalia_brand),
                market = "nl",
            ), modules = listOf<AmaliaModule>(
                AmaliaNetworkModule {
                    // A single local value feeds both the API and the ads environment, so the two
                    // cannot point at different environments unless this block is split.
                    val environment = AmaliaEnvironment.Production
                    apiEnvironment = environment
                    adsEnvironment = environment
                },
                AmaliaGameDataModule("AMALIA_GAME_AUTH_PLACEHOLDER") {
                },
                AmaliaCoreModule {
                    // copy keeps every other tracking setting and replaces only cimEnabled.
                    // Because the value is read from a boolean resource, resource qualifiers or
                    // build variants can switch it without code changes.
                    tracking = tracking.copy(
                        cimEnabled = context.resources.getBoolean(R.bool.amalia_cim_enabled)
                    )
                    // Turns on HLS subtitles as a core feature; other core features keep their
                    // defaults.
                    features {
                        feature { AmaliaCoreFeature.HlsSubtitles }
                    }
                },
                AmaliaMonitoringModule {
                },
                AmaliaAuthContentModule {
                },
                AmaliaOverlayModule {
                },
                AmaliaMediaDataModule {
                },
                AmaliaCommonComposeModule {
                },
                AmaliaAssetsModule {
                },
                AmaliaUtilModule {
                },
                AmaliaClientApiModule {
                },
                AmaliaMediaSessionModule {
                },
                AmaliaMediaSourceModule {
                },
                AmaliaAudioDataModule {
                },
                AmaliaAudioUiModule {
                },
                AmaliaVideoUiModule {
                },
                AmaliaClientApiModule {
                },
                AmaliaTrackingModule {
                },
                AmaliaAuthModule(
                    // Allows all content to play
                    authProvider = object : MCDPGAuthProvider {

                        // Never inspects the content and never suspends. It calls the callback
                        // once, synchronously, with Success.Allowed, so playback is never denied
                        // at this step.
                        override suspend fun isAllowedToPlay(
                            content: MCDPGAuthContent,
                            callback: (MCDPGAuthProviderResponse) -> Unit,
                        ) {
                            callback(MCDPGAuthProviderResponse.Success.Allowed)
                        }
                    }
                ) {
                    // Hands back a new builder with no options set, so the auth module runs on the
                    // builder's default settings.
                    AmaliaAuthSettings.Builder()
                },
                AmaliaGameUiModule {
                },
                AmaliaGameOverlayModule {
                    // The overlay gets colour and icon resource IDs from this app module. The icon
                    // and text colours share one resource, so changing toolbar_control_color
                    // changes both.
                    themeData = MCDPGGameOverlayThemeData(
                        colors = MCDPGGameOverlayThemeData.Colors(
                            backgroundColor = R.color.toolbar_background,
                            iconColor = R.color.toolbar_control_color,
                            textColor = R.color.toolbar_control_color,
                        ),
                        icons = MCDPGGameOverlayThemeData.Icons(
                            closeIcon = R.drawable.ic_close_24dp,
                            shareIcon = R.drawable.ic_social_share,
                        ),
                    )
                },
                AmaliaMiniplayerUiModule {
                    // The miniplayer is enabled, with elevation 8f and corner radius 4f. The
                    // accent colour comes from the nl.pellatix.ui module's R class, while every
                    // other colour and icon comes from this module's own R.
                    themeData = MCDPGMiniplayerThemeData(
                        values = MCDPGMiniplayerValues(
                            enabled = true,
                        ),
                        dimens = MCDPGMiniplayerDimens(
                            elevation = 8f,
                            cornerRadius = 4f,
                        ),
                        colors = MCDPGMiniplayerColors(
                            accentColor = nl.pellatix.ui.R.color.accent_color,
                            progressTint = R.color.white_30p,
                            backgroundColor = R.color.colorBackground,
                            textColor = R.color.white,
                            seekerTint = R.color.white,
                            seekerProgressTint = R.color.white,
                        ),
                        icons = MCDPGMiniplayerIcons(
                            play = R.drawable.podcast_miniplayer_play,
                            pause = R.drawable.podcast_miniplayer_pause,
                            close = R.drawable.podcast_miniplayer_close,
                        ),
                    )
                },
            ),
            true
        )

        // Registered only after install has returned, so lifecycle handling starts with the
        // configured SDK already in place.
        AmaliaLifecycle.register(context)

        // Analytics is set up last, once the SDK and its lifecycle registration are done.
        AmaliaAnalyticsConfiguration.setup(context)
    }
}
