package nl.garnolin.mcdpg.amalia.audio.playback

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.MediaItem
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioLauncher
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import nl.garnolin.mcdpg.amalia.miniplayer.ui.MCDPGMiniplayerHost
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerColors
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerDimens
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerIcons
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerTypography
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsDrawable
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFontWeight
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.model.AmaliaEnvironment
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaMediaControllerProvider
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderModule
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleInstaller
import nl.garnolin.mcdpg.amalia.testing.AmaliaServiceBinding
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.theme.MCDPGTheme
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.pellatix.edition.R
import nl.pellatix.edition.testing.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * M2 (play audio through the SDK's player) and M4 (the miniplayer shows the playing item): a podcast
 * episode is launched as the app's router launches it, the SDK fetches it from the stand-in server and
 * plays it in its media-session service, and the miniplayer the app's MainActivity hosts shows it.
 */
@RunWith(AndroidJUnit4::class)
class AmaliaAudioPlaybackTest {

    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        // The SDK's media hosts are the string resources, which name 127.0.0.1:8765.
        server = StandInServer.start(8765)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun launchedPodcastPlaysAndShowsInTheMiniplayer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val binding = AmaliaServiceBinding(app)
        install(app, audioModules())
        binding.createService()
        shadowOf(Looper.getMainLooper()).idle()

        MCDPGAudioLauncher.create().launchPodcast(
            mcId = "ep-101",
            autoPlay = false,
            playerPlaybackMode = MCDPGAudioPlayerPlaybackMode.Unknown,
            shouldTrack = false,
        )

        // The SDK's own connection to its player, as the miniplayer and the full-screen page use it.
        var item: MediaItem? = null
        val controllers = AmaliaKoinContext.instance.requireKoin("test").get<AmaliaMediaControllerProvider>()
        settle {
            controllers.withController { item = it.currentMediaItem }
            item != null
        }
        assertEquals("Maandag: de begroting", item?.mediaMetadata?.title?.toString())
        assertTrue(item?.localConfiguration?.uri.toString().endsWith("/media/audio/ep-101.wav"))

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MCDPGMiniplayerHost() }
        settle { "Maandag: de begroting" in visibleTexts(activity.window.decorView) }
        assertTrue(visibleTexts(activity.window.decorView).toString(), "Maandag: de begroting" in visibleTexts(activity.window.decorView))
    }

    /** The audio modules as the app's AmaliaConfiguration installs them, with the app's own answers. */
    private fun audioModules(): List<AmaliaModule> = listOf(
        AmaliaThemeModule(
            MCDPGTheme(
                colors = MCDPGTheme.Colors(
                    brandPrimary = AmaliaModuleSettingsColor.Literal(0xFF0052A3),
                    brandSecondary = AmaliaModuleSettingsColor.Literal(0xFF021E4A),
                    onBrandPrimary = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
                    onBrandSecondary = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
                    text = MCDPGTheme.Colors.Themed(
                        dark = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
                        light = AmaliaModuleSettingsColor.Literal(0xFF000000),
                    ),
                ),
                fonts = MCDPGTheme.Fonts(
                    title = AmaliaModuleSettingsFont.Resource(R.font.benton_sans_bold),
                    body = AmaliaModuleSettingsFont.Resource(R.font.graphik_regular),
                ),
                icons = MCDPGTheme.Icons(premium = R.drawable.mcdpg_ic_close),
            ),
        ),
        AmaliaPlayerCoreModule(),
        AmaliaPlayerAudioModule(createSessionActivityIntent = { context: Context -> Intent() }),
        AmaliaAudioQueueModule(),
        AmaliaAudioPlaybackModule(
            premiumMessageBackground = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
            premiumMessageForeground = AmaliaModuleSettingsColor.Literal(0xFF000000),
            showFullscreenAudioPlayer = {},
            hasSeriesPage = false,
        ),
        AmaliaPushProviderModule(
            object : MCDPGPushSubscriptionProvider {
                override suspend fun subscribe(subscriptionNamespace: MCDPGPushSubscriptionNamespace, urn: MCDPGTagUrn) =
                    MCDPGPushSubscriptionResult.Success(Unit)

                override suspend fun unsubscribe(urn: MCDPGTagUrn) = MCDPGPushSubscriptionResult.Success(Unit)

                override fun isSubscribedFlow(urn: MCDPGTagUrn): Flow<MCDPGPushSubscriptionResult<Boolean>> =
                    flowOf(MCDPGPushSubscriptionResult.Success(false))
            },
        ),
        AmaliaPodcastUiModule(),
        AmaliaPodcastBookmarkModule(),
        AmaliaMessagingModule(
            object : MCDPGPlatformMessageHandler {
                override fun onMessage(message: MCDPGPlatformMessage) = Unit
            },
        ),
        AmaliaAuthCoreModule(),
        AmaliaMiniplayerUiModule(
            MCDPGMiniplayerThemeData(
                dimens = MCDPGMiniplayerDimens(miniplayerCornerRadiusDp = 5f, artworkCornerRadiusDp = 5f),
                colors = MCDPGMiniplayerColors(
                    progressIndicator = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
                    progressIndicatorTrack = AmaliaModuleSettingsColor.Literal(0xFF000000),
                    playerBackground = AmaliaModuleSettingsColor.Literal(0x80FFFFFF),
                    mediaItemTitle = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
                    icons = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
                ),
                icons = MCDPGMiniplayerIcons(
                    play = AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_play),
                    pause = AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_pause),
                    stop = AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_overlay_stop),
                    close = AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_close),
                ),
                typography = MCDPGMiniplayerTypography(speedFontWeight = AmaliaModuleSettingsFontWeight(500)),
            ),
        ),
    )

    private fun install(app: Application, modules: List<AmaliaModule>) {
        if (AmaliaKoinContext.instance.koinApplication == null) {
            AmaliaSdk.install(
                applicationContext = app,
                settings = AmaliaSdkSettings.Builder("brand").setLocale("nl").setDebug(false).build(),
                modules = listOf(
                    AmaliaNetworkModule(AmaliaEnvironment.Acceptance, AmaliaEnvironment.Acceptance),
                    AmaliaMonitoringModule { null },
                    AmaliaTrackingModule,
                ) + modules,
            )
        } else {
            // The SDK installs once per process; another test installed it with fewer modules.
            AmaliaModuleInstaller(AmaliaSdk.moduleRegistry).install(
                app,
                modules.filter { !AmaliaSdk.moduleRegistry.contains(it::class) },
                AmaliaKoinContext.instance,
                emptyList(),
            )
        }
    }

    /** Runs the main looper and lets the player's threads work until [done], for at most ten seconds. */
    private fun settle(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(200) {
            looper.idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun visibleTexts(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun semantics(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::semantics)
        }
        fun walk(view: View) {
            if (view is RootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return texts
    }
}
