package nl.garnolin.mcdpg.amalia.game.overlay

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.data.domain.AmaliaLegacyGameRepository
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGameNotFoundException
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameIdResolverActivity
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.pellatix.edition.entertainment.deeplink.GameHelper
import nl.pellatix.edition.testing.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Game overlay: a game link opened as the app's router opens it (GameHelper) goes to the SDK's game
 * resolver, which finds the game through the SDK's own wiring on the games stand-in route; a game that is
 * no longer published is reported as not found.
 */
@RunWith(AndroidJUnit4::class)
class GameOverlayResolveTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        // The SDK's games host is the string resource amalia_host_mcgames, which names 127.0.0.1:8765.
        server = StandInServer.start(8765)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun repository(): AmaliaLegacyGameRepository =
        AmaliaKoinContext.instance.requireKoin("test").get()

    @Test
    fun gameLinkGoesToTheResolverWhichFindsTheLatestGameOfAGenre() {
        val intent = GameHelper.createGameOverlayIntent(
            ApplicationProvider.getApplicationContext<Application>(),
            MCDPGGameOverlayId.Genre("sudoku"),
            emptyMap<String, String>(),
            null,
        )
        assertEquals(GameIdResolverActivity::class.java.name, intent.component?.className)

        val result = runBlocking { repository().getLatestGame("sudoku") }
        assertEquals("g-sudoku-1", (result as AmaliaResult.Success).value.id)
    }

    @Test
    fun gameThatIsNoLongerPublishedIsNotFound() {
        val result = runBlocking { repository().getGame("g-sudoku-0") }
        assertTrue(result.toString(), (result as AmaliaResult.Failure).e is AmaliaGameNotFoundException)
    }
}
