package nl.garnolin.mcdpg.amalia.video.ui

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.AdViewProvider
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.lang.reflect.Proxy
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.video.AmaliaPlayerVideoModule
import nl.garnolin.mcdpg.amalia.player.video.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.player.video.coordinator.AmaliaVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.video.coordinator.DefaultVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.video.core.VideoExoPlayerFactory
import nl.garnolin.mcdpg.amalia.player.video.mapper.VideoTrackMapper
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoContentType
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.pellatix.edition.testing.Screen
import nl.pellatix.edition.testing.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The video embed of an article loads its production from the stand-in server and shows its thumbnail;
 * a tap plays it in the SDK's video player, as plain video: the ad-tag stand-in has no ad for it.
 *
 * The player's thread runs in real time but waits on the looper clock, and Robolectric's audio track takes the
 * stand-in's two seconds of sound at once: each step of the clock can bring the end, on which the SDK destroys the
 * player, and each frame after a tap (its ripple) moves the clock. So the tap's click runs without idling, and the
 * looper runs one task at a time until the one that creates the player; the player's state is then read at once.
 */
@RunWith(AndroidJUnit4::class)
class VideoEmbedTest {

    @Test
    fun tappedEmbedPlaysTheVideoWithoutAnAd() {
        // The SDK's media hosts are the string resources, which name 127.0.0.1:8765.
        val server = StandInServer.start(8765)
        try {
            val key = MCDPGVideoPlayerKey()
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                MCDPGVideoEmbed(
                    productionId = "v-1",
                    adProperties = MCDPGAdTrackingProperties(null, null, null, null, null),
                    playerKey = key,
                    playerSessionId = "session-1",
                )
            }
            assertNotNull(Screen.texts(activity).toString(), Screen.waitFor { "De dag in beeld".takeIf { it in Screen.texts(activity) } })

            assertTrue(click(activity, "De dag in beeld")())
            val looper = shadowOf(Looper.getMainLooper())
            val players = AmaliaKoinContext.instance.requireKoin("test").get<AmaliaVideoPlayerCoordinator>()
            val player = (1..1000).firstNotNullOfOrNull { looper.runOneTask(); players.findPlayer(key) }
            assertNotNull(player)
            val state = runBlocking { player!!.stateFlow.first() }
            assertTrue(state.toString(), state.playbackState is AmaliaVideoPlayerPlaybackState.Content)
            assertEquals(AmaliaVideoContentType.VIDEO, state.contentType)
        } finally {
            server.stop()
        }
    }

    @Test
    fun destroyingOnePlayerKeepsTheOthers() {
        val coordinator = DefaultVideoPlayerCoordinator(AmaliaPlayerVideoModule(), AmaliaKoinContext.instance.requireKoin("test").get())
        // A player whose destroy reports its release to the coordinator, as the SDK's players do.
        fun player(): AmaliaVideoPlayer = MCDPGVideoPlayerKey().let { key ->
            Proxy.newProxyInstance(AmaliaVideoPlayer::class.java.classLoader, arrayOf(AmaliaVideoPlayer::class.java)) { proxy, method, args ->
                when (method.name) {
                    "getPlayerKey" -> key
                    "destroy" -> coordinator.removePlayer(proxy as AmaliaVideoPlayer)
                    "equals" -> proxy === args!![0]
                    "hashCode" -> System.identityHashCode(proxy)
                    else -> null
                }
            } as AmaliaVideoPlayer
        }
        val first = player()
        val second = player()
        coordinator.players.addAll(listOf(first, second))

        coordinator.destroyPlayer(first.playerKey)

        assertEquals(listOf(second), coordinator.players.toList())
    }

    @Test
    fun eachCreatedExoPlayerHasItsOwnTrackSelector() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val factory = AmaliaKoinContext.instance.requireKoin("test").get<VideoExoPlayerFactory>()
        val players = List(2) { factory.create(context, ImaAdsLoader.Builder(context).build(), AdViewProvider { FrameLayout(context) }) }

        assertNotSame(players[0].trackSelector, players[1].trackSelector)
        players.forEach { it.release() }
    }

    @Test
    fun unlabelledClosedCaptionsAreNamedCC() {
        val format = Format.Builder().setSampleMimeType(MimeTypes.APPLICATION_CEA608).build()
        assertEquals("CC", with(VideoTrackMapper()) { format.getSubtitleName() })
    }

    /** The click action of the node labelled [label] (or of the clickable node around it), not yet run. */
    private fun click(activity: ComponentActivity, label: String): () -> Boolean {
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
                ?: node.children.firstNotNullOfOrNull(::find)
        var node = find(root.semanticsOwner.unmergedRootSemanticsNode)
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        return checkNotNull(node?.config?.get(SemanticsActions.OnClick)?.action)
    }
}
