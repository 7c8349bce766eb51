package nl.garnolin.mcdpg.amalia.destination.games

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationGoneException
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerActivity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.pellatix.edition.testing.PlayServicesInstalled
import nl.pellatix.edition.testing.Screen
import nl.pellatix.edition.testing.StandInServer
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
 * Games destination and game player, from the app's start: a link to a free game's publication opens the
 * games destination (details from the games BFF stand-in, host setting amalia_host_games_bff), whose auth gate
 * lets it through (the paywall stand-in locks only premium games) to the game player, and the player's web view
 * loads the game's page; an expired publication is gone, with the dialog the BFF gives.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])
class GamesDestinationLoadTest {

    private lateinit var server: StandInServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        server = StandInServer.start(8765)
        server.pointAppAt(app)
    }

    @After
    fun tearDown() {
        ShadowChoreographer.setPaused(false)
        server.stop()
    }

    @Test
    fun freeGamePublicationLinkOpensThePlayerWithTheGamesPage() {
        // The player's spinner runs until the page reports it has loaded: frames run only as the waits move the clock.
        ShadowChoreographer.setPaused(true)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
        val link = Uri.parse("https://www.brand-a.example/ontspanning/puzzels/spel/sudoku/makkelijk/speel/sudoku-easy-20261216")
        var screen: Activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, link).setClass(app, MainActivity::class.java)).setup().get()
        // Game details, the player's verifier, the auth gate, the player.
        repeat(4) { screen = Screen.follow(screen, 20) }
        assertTrue(screen is GamesDestinationPlayerActivity)

        val page = Screen.waitFor { Screen.texts(screen); webView(screen.window.decorView)?.let { shadowOf(it).lastLoadedUrl } }
        assertEquals(server.baseUrl + "media/game/sudoku.html", page)
    }

    @Test
    fun expiredPublicationIsGoneWithTheBffsDialog() {
        val repository = AmaliaKoinContext.instance.requireKoin("test").get<AmaliaGamesPublicationRepository>()
        val result = runBlocking { repository.getPublication("sudoku-easy-20261101") }
        val gone = (result as AmaliaResult.Failure).e as AmaliaGamePublicationGoneException
        assertEquals("Naar de puzzels", gone.dialogData.cta)
    }

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }
}
