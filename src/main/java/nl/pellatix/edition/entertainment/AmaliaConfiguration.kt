package nl.pellatix.edition.entertainment

import android.app.Activity
import android.content.Context
import androidx.compose.ui.graphics.toArgb
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.AmaliaGamesDestinationBffEnvironment
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.MCDPGGamesDestinationPlayerFeedbackLauncher
import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.amalia.game.overlay.AmaliaGameOverlayModule
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.MCDPGGameOverlayThemeData
import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerColors
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerDimens
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerIcons
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerTypography
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsDrawable
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFontWeight
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.model.AmaliaEnvironment
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.player.core.MCDPGPlayerCoreFeature
import nl.garnolin.mcdpg.amalia.player.video.AmaliaPlayerVideoModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderModule
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.theme.MCDPGTheme
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle
import nl.garnolin.mcdpg.amalia.video.data.AmaliaVideoDataModule
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.entertainment.audio.AmaliaFullscreenAudioPlayerShowBroadcast
import nl.pellatix.edition.entertainment.audio.FullscreenAudioPlayerIntentFactory
import nl.pellatix.edition.entertainment.ui.AmaliaPrivacyHandler
import nl.pellatix.edition.entertainment.ui.style.GamesBrandStyle
import nl.pellatix.edition.entertainment.ui.style.toGamesBrandedStyle
import nl.pellatix.edition.feature.component.entertainment.R
import nl.pellatix.edition.identity.domain.usecase.GetUserIdUseCase
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.temptation.domain.usecase.GetPayWallStateUseCase
import nl.pellatix.edition.ui.components.system.colors.brands.getColors
import nl.pellatix.edition.ui.components.system.colors.brands.getDarkModeColors
import nl.pellatix.edition.ui.components.system.colors.brands.getLightModeColors
import nl.pellatix.network.httpnetwork.ApiHostRepo

/**
 * Builds the Amalia SDK module list for the configured brand and installs it, using brand colors,
 * fonts and the paywall, user and privacy sources from the app.
 */
internal class AmaliaConfiguration(
    private val applicationContext: Context,
    private val adTrackingPropertiesProvider: AmaliaAdTrackingPropertiesProvider,
    private val apiHostRepo: ApiHostRepo,
    private val brand: DpgBrand,
    private val getPayWallStateUseCase: GetPayWallStateUseCase,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val privacyHandler: AmaliaPrivacyHandler,
    private val router: Router,
    private val fullscreenAudioPlayerIntentFactory: FullscreenAudioPlayerIntentFactory
) {

    /**
     * Computed on first use and then reused for this instance, so the theme icon, the games module
     * and the games player module all get the same style object.
     */
    private val gamesBrandStyle: GamesBrandStyle by lazy { brand.toGamesBrandedStyle() }

    /**
     * The when is exhaustive over DpgBrand. Adding a brand will not compile until it is mapped
     * here and in getFont.
     */
    private fun getAmaliaBrandId(brand: DpgBrand): String {
        return when (brand) {
            DpgBrand.DeMorgen -> "net.pellatix.brand.demorgen"
            DpgBrand.Humo -> "net.pellatix.brand.humo"
            DpgBrand.Parool -> "net.pellatix.brand.parool"
            DpgBrand.Trouw -> "net.pellatix.brand.trouw"
            DpgBrand.Volkskrant -> "net.pellatix.brand.vk"
        }
    }

    /**
     * getActivity is called lazily, each time an activity is needed, and may return null. It is
     * shared by the feedback launcher and the auth provider, and both must cope with no activity
     * being present.
     */
    fun configure(getActivity: () -> Activity?) {
        // This SDK brand id comes from a string resource. The games destination below uses
        // getAmaliaBrandId(brand) instead, so the two ids are kept separately and need not match.
        val brandId = applicationContext.getString(R.string.amalia_brand)
        // The locale is always "nl" and debug is always off, whatever environment is selected.
        val settings = AmaliaSdkSettings.Builder(brandId)
            .setLocale("nl")
            .setDebug(false)
            .build()

        // A single launcher instance is shared by the games destination module and the games
        // player module.
        val gamesFeedbackLauncher = createFeedbackLauncher(getActivity)

        // This only picks between acceptance and production for AmaliaNetworkModule, and the same
        // value is passed for both of its parameters. The games destination environment further
        // down is fixed to Production regardless.
        val environment = when (apiHostRepo.isAcceptance()) {
            true -> AmaliaEnvironment.Acceptance
            false -> AmaliaEnvironment.Production
        }
        val fontResId = brand.getFont()
        // Dark mode is read once, when configure runs. The primary and variant colors are passed
        // on as fixed ARGB literals, so they keep the mode that was active at this point.
        val colors = brand.getColors(deviceIsInDarkMode = isDarkModeEnabled())

        AmaliaSdk.install(
            applicationContext = applicationContext,
            settings = settings,
            modules = listOf(
                AmaliaThemeModule(
                    MCDPGTheme(
                        colors = MCDPGTheme.Colors(
                            brandPrimary = AmaliaModuleSettingsColor.Literal(colors.primary.toArgb()),
                            onBrandPrimary = AmaliaModuleSettingsColor.Literal(colors.onPrimary.toArgb()),
                            brandSecondary = AmaliaModuleSettingsColor.Literal(colors.secondary.toArgb()),
                            onBrandSecondary = AmaliaModuleSettingsColor.Literal(colors.onSecondary.toArgb()),
                            text = MCDPGTheme.Colors.Themed(
                                dark = AmaliaModuleSettingsColor.Literal(brand.getDarkModeColors().foregroundPrimary.toArgb()),
                                light = AmaliaModuleSettingsColor.Literal(brand.getLightModeColors().foregroundPrimary.toArgb())
                            )
                        ),
                        fonts = MCDPGTheme.Fonts(
                            title =
                                AmaliaModuleSettingsFont.Resource(fontResId),
                            body =
                                AmaliaModuleSettingsFont.Resource(fontResId)
                        ),
                        icons = MCDPGTheme.Icons(
                            premium = when {
                                // The premium icon for the theme is chosen once by the current
                                // mode. The games player module further down receives both the
                                // dark and light variants instead.
                                isDarkModeEnabled() -> gamesBrandStyle.premiumLabelIcon.dark
                                else -> gamesBrandStyle.premiumLabelIcon.light
                            }
                        )
                    )
                ),
                AmaliaNetworkModule(environment, environment),
                AmaliaGameDataModule("dm9sa3NrcmFudF9zdGl0Y2hlckBteWNoYW5uZWxzLmNvbTpiU0dtN3dvbkcwWHA="),
                AmaliaPlayerCoreModule {
                    // Only HLS subtitles are enabled as a player core feature; the other features
                    // stay off.
                    setOf(MCDPGPlayerCoreFeature.HlsSubtitles)
                },
                AmaliaPlayerAudioModule({ fullscreenAudioPlayerIntentFactory.createIntent(applicationContext) }),
                AmaliaPlayerVideoModule(),
                AmaliaVideoDataModule(privacyHandler),
                AmaliaVideoUiModule { emptySet() },
                AmaliaMonitoringModule { null },
                AmaliaAudioQueueModule(),
                AmaliaAudioPlaybackModule(
                    premiumMessageBackground = AmaliaModuleSettingsColor.Resource(R.color.white),
                    premiumMessageForeground = AmaliaModuleSettingsColor.Resource(R.color.black),
                    showFullscreenAudioPlayer = { AmaliaFullscreenAudioPlayerShowBroadcast.show() },
                    hasSeriesPage = false
                ) { emptySet() },
                AmaliaPushProviderModule(
                    pushSubscriptionProvider = object : MCDPGPushSubscriptionProvider {
                        // Push subscriptions are not supported; every request reports success without subscribing.
                        override suspend fun subscribe(
                            subscriptionNamespace: MCDPGPushSubscriptionNamespace,
                            urn: MCDPGTagUrn
                        ): MCDPGPushSubscriptionResult<Unit> =
                            MCDPGPushSubscriptionResult.Success(Unit)

                        // Always reports success; nothing is ever unsubscribed.
                        override suspend fun unsubscribe(urn: MCDPGTagUrn): MCDPGPushSubscriptionResult<Unit> =
                            MCDPGPushSubscriptionResult.Success(Unit)

                        // Always reports not subscribed, as a single value after which the flow
                        // completes.
                        override fun isSubscribedFlow(urn: MCDPGTagUrn): Flow<MCDPGPushSubscriptionResult<Boolean>> =
                            flowOf(MCDPGPushSubscriptionResult.Success(false))
                    }
                ),
                AmaliaPodcastUiModule(),
                AmaliaPodcastBookmarkModule(),
                AmaliaMessagingModule(
                    object : MCDPGPlatformMessageHandler {
                        override fun onMessage(message: MCDPGPlatformMessage) {
                            // Platform messages are ignored.
                        }
                    }
                ),
                AmaliaAuthCoreModule(
                    authProvider = AmaliaAuthProvider(
                        getPayWallStateUseCase,
                        router,
                        getActivity
                    )
                ),
                AmaliaDestinationGamesDataModule(
                    bffEnvironment = AmaliaGamesDestinationBffEnvironment.Production(brand = getAmaliaBrandId(brand))
                ),
                selectivesAmaliaDestinationGamesModule(
                    gamesBrandStyle,
                    gamesFeedbackLauncher,
                ),
                selectivesAmaliaDestinationGamesPlayerModule(
                    {
                        // The lambda is evaluated each time it is invoked, so the current user id
                        // is read then. An empty id is turned into null so that a missing user is
                        // never passed on as an empty string.
                        getUserIdUseCase()
                            .takeIf { userId -> userId.isNotEmpty() }
                    },
                    gamesBrandStyle.premiumLabelIcon,
                    gamesFeedbackLauncher,
                ),
                AmaliaDestinationCommonUiModule(),
                AmaliaGamePlayerModule(
                    null,
                    privacyHandler,
                    adTrackingPropertiesProvider::provide
                ),
                AmaliaGameOverlayModule(
                    themeData = MCDPGGameOverlayThemeData(
                        colors = MCDPGGameOverlayThemeData.Colors(
                            toolbarBackgroundColorRes = R.color.toolbar_background,
                            spinnerColorRes = R.color.toolbar_control_color,
                            snackbarMessageColorRes = R.color.toolbar_control_color
                        ),
                        icons = MCDPGGameOverlayThemeData.Icons(
                            closeIconRes = R.drawable.ic_close_24dp,
                            shareIconRes = R.drawable.ic_social_share
                        )
                    )
                ),
                AmaliaMiniplayerUiModule(
                    MCDPGMiniplayerThemeData(
                        dimens = MCDPGMiniplayerDimens(
                            miniplayerCornerRadiusDp = 5f,
                            artworkCornerRadiusDp = 5f
                        ),
                        colors = MCDPGMiniplayerColors(
                            mediaItemTitle = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
                            playerBackground = AmaliaModuleSettingsColor.Literal(0x80FFFFFF),
                            progressIndicatorTrack = AmaliaModuleSettingsColor.Literal(0xFF000000),
                            progressIndicator = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
                            icons = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF)
                        ),
                        icons = MCDPGMiniplayerIcons(
                            play = AmaliaModuleSettingsDrawable.Resource(R.drawable.ic_miniplayer_play),
                            pause = AmaliaModuleSettingsDrawable.Resource(R.drawable.ic_miniplayer_pause),
                            stop = AmaliaModuleSettingsDrawable.Resource(R.drawable.ic_miniplayer_stop),
                            close = AmaliaModuleSettingsDrawable.Resource(R.drawable.ic_miniplayer_close)
                        ),
                        typography = MCDPGMiniplayerTypography(
                            speedFontWeight = AmaliaModuleSettingsFontWeight(500)
                        )
                    )
                )
            )
        )
        // This runs only after AmaliaSdk.install has returned, followed by the analytics setup.
        AmaliaLifecycle.register(applicationContext)

        AmaliaAnalyticsConfiguration.setup(applicationContext)
    }

    /**
     * Each brand has one font resource, and it is used for both the primary and the secondary
     * theme font.
     */
    private fun DpgBrand.getFont() = when (this) {
        DpgBrand.DeMorgen -> R.font.museo_sans_700
        DpgBrand.Humo -> R.font.neue_haas_grotesk_text_pro_medium
        DpgBrand.Parool -> R.font.balto_bold
        DpgBrand.Trouw -> R.font.graphik_regular
        DpgBrand.Volkskrant -> R.font.benton_sans_bold
    }

    private fun createFeedbackLauncher(getActivity: () -> Activity?) =
        object : MCDPGGamesDestinationPlayerFeedbackLauncher {
            // The activityContext argument is not used. Navigation always goes through
            // getActivity(), and when that returns null the feedback request is dropped without
            // any error.
            override fun launchFeedback(activityContext: Context) {
                getActivity()?.let { activity ->
                    router.navigateTo(activity, Router.Destination.Feedback("667ee119521cc741eb6401f2", null))
                }
            }
        }

    companion object
}
