package nl.garnolin.mcdpg.amalia.testing

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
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
import nl.garnolin.mcdpg.amalia.testing.AmaliaTestSdk
import nl.garnolin.mcdpg.amalia.testing.AmaliaTestSdk.settle
import nl.garnolin.mcdpg.amalia.testing.AmaliaTestSdk.visibleTexts
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.theme.MCDPGTheme
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.pellatix.edition.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The media SDK for Robolectric tests: installs it once per test process with the audio modules the
 * app's AmaliaConfiguration installs (with the app's own kind of answers), and reads what a screen
 * shows.
 */
object AmaliaTestSdk {

    /** Installs the SDK with the audio, podcast and miniplayer modules, or adds them to an earlier install. */
    fun installAudio(app: Application) {
        install(app, audioModules())
    }

    /** The audio modules as the app's AmaliaConfiguration installs them, with the app's own answers. */
    fun audioModules(): List<AmaliaModule> = listOf(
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

    fun install(app: Application, modules: List<AmaliaModule>) {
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
    fun settle(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(200) {
            looper.idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }

    fun visibleTexts(root: View): List<String> {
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
