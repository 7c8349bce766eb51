package nl.garnolin.mcdpg.amalia.audio.playback

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.MediaItem
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueHolder
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaMediaControllerProvider
import nl.pellatix.edition.testing.PlayServicesInstalled
import nl.pellatix.edition.testing.Screen
import nl.pellatix.edition.testing.StandInServer
import nl.pellatix.edition.temptation.presentation.PayWallActivity
import nl.pellatix.edition.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Play audio and queue, and the podcast embed, from the app's start: an article link opens an article that
 * embeds a free episode; its play button plays it in the SDK's media-session service (the paywall stand-in lets a
 * free episode through) and queues the next episodes of its show; a premium episode's opens the paywall and can be
 * tapped again. Embeds of an episode and of a video that the server doesn't know show their errors' texts.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])
class AmaliaAudioPlaybackTest {

    private lateinit var server: StandInServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startServer() {
        // The SDK's media hosts are the string resources, which name 127.0.0.1:8765.
        server = StandInServer.start(8765)
        server.pointAppAt(app)
    }

    @After
    fun stopServer() {
        ShadowChoreographer.setPaused(false)
        server.stop()
    }

    @Test
    fun freeEpisodeOfAnEmbedPlaysAndQueuesItsShow() {
        val main = openArticle("luister~bp4q5r6")
        assertNotNull(Screen.waitFor(20) { Screen.texts(main).firstOrNull { it == "Maandag: de begroting" } })

        // The play button's spinner runs until the player answers: frames now run only as the waits move the clock.
        ShadowChoreographer.setPaused(true)
        assertTrue(Screen.tap(main, "Afspelen"))
        val koin = AmaliaKoinContext.instance.requireKoin("test")
        var item: MediaItem? = null
        assertNotNull(Screen.waitFor { koin.get<AmaliaMediaControllerProvider>().withController { item = it.currentMediaItem }; item })
        assertTrue(item?.localConfiguration?.uri.toString().endsWith("/media/audio/ep-101.wav"))
        val queue = Screen.waitFor { koin.get<AmaliaAudioQueueHolder>().get().map { it.queueId }.takeIf { it.size == 3 } }
        assertEquals(listOf("ep-101", "ep-102", "ep-103"), queue)
    }

    @Test
    @Config(qualifiers = "h1600dp") // a tall screen, so that the second embed is composed too
    fun premiumEpisodeOpensThePaywallAndItsButtonCanBeTappedAgain() {
        val main = openArticle("luister~bp4q5r6")
        assertNotNull(Screen.waitFor(20) { Screen.texts(main).firstOrNull { it == "Woensdag: de verkiezingen" } })

        ShadowChoreographer.setPaused(true)
        // The second play button is the premium episode's (ep-103); the paywall stand-in refuses it to a reader
        // who has not subscribed.
        assertTrue(playButtons(main).last()())
        val paywall = Screen.waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(PayWallActivity::class.java.name, paywall?.component?.className)
        assertNotNull(Screen.waitFor { Screen.texts(main).count { it == "Afspelen" }.takeIf { it == 2 } })
    }

    @Test
    @Config(qualifiers = "h1600dp") // a tall screen, so that the video below the podcast embed is composed too
    fun embedsOfUnknownMediaShowTheirErrors() {
        val main = openArticle("verdwenen~bq7r8s9")
        assertNotNull(Screen.waitFor(20) { Screen.texts(main).firstOrNull { it == "Helaas, er is iets fout gegaan" } })
        assertNotNull(Screen.waitFor(20) { Screen.texts(main).firstOrNull { it == "Deze video is niet (meer) beschikbaar" } })
    }

    /** The click actions of the embeds' play buttons, top to bottom. */
    private fun playButtons(main: MainActivity): List<() -> Boolean> {
        fun find(node: SemanticsNode): List<() -> Boolean> =
            listOfNotNull(node.config.getOrNull(SemanticsActions.OnClick)?.action
                ?.takeIf { "Afspelen" in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }) +
                node.children.flatMap(::find)
        fun walk(view: View): List<() -> Boolean> =
            (if (view is RootForTest) find(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
                ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { walk(group.getChildAt(it)) } } ?: emptyList())
        return walk(main.window.decorView)
    }

    private fun openArticle(path: String): MainActivity {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.brand-a.example/podcast/$path"))
        return Robolectric.buildActivity(MainActivity::class.java, intent.setClass(app, MainActivity::class.java)).setup().get()
    }
}
