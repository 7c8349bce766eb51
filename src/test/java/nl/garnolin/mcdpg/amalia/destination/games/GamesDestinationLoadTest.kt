package nl.garnolin.mcdpg.amalia.destination.games

import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationGoneException
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.pellatix.edition.testing.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/**
 * M7 (games destination): the destination's home lists and publications load through the SDK's own wiring
 * from the games BFF stand-in (host setting amalia_host_games_bff); an expired publication is gone, with the
 * dialog the BFF gives.
 */
@RunWith(AndroidJUnit4::class)
class GamesDestinationLoadTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start(8765)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private inline fun <reified T : Any> get(): T = AmaliaKoinContext.instance.requireKoin("test").get()

    @Test
    fun homeListsLoadFromTheGamesBff() {
        val repository = get<AmaliaGamesDestinationRepository>()
        val featured = runBlocking { repository.getFeatured() }
        assertEquals(listOf("sudoku", "kruiswoord"), (featured as AmaliaResult.Success).value.featured.single().items.map { it.gameId })

        val bundles = runBlocking { repository.getExploreBundles() }
        val daily = (bundles as AmaliaResult.Success).value.bundles.first()
        assertEquals(3, daily.items.size)
        assertTrue(daily.containsMoreItems)
    }

    @Test
    fun expiredPublicationIsGoneWithTheBffsDialog() {
        val result = runBlocking { get<AmaliaGamesPublicationRepository>().getPublication("sudoku-easy-20261101") }
        val gone = (result as AmaliaResult.Failure).e as AmaliaGamePublicationGoneException
        assertEquals("Naar de puzzels", gone.dialogData.cta)
    }
}
