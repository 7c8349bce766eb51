/*
 * Runs the podcast data path end to end against a MockWebServer. One JSON episode is queued, an
 * AmaliaHttpClient points at the server, and AmaliaAudioItemRepository fetches the episode.
 * AmaliaPodcastMapper then turns the fetched value into an episode and that episode into a
 * playable. The checks cover the request path the API built and the playable's url, media id,
 * subtitle and premium flag.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.repository

import androidx.test.ext.junit.runners.AndroidJUnit4
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.audio.data.network.AmaliaAudioItemApi
import nl.garnolin.mcdpg.amalia.audio.data.repository.AmaliaAudioItemRepository
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** A podcast episode id, fetched from the SDK's podcast API, becomes a playable audio item. */
@RunWith(AndroidJUnit4::class)
class AmaliaPodcastEpisodePlayableTest {

    @Test
    fun podcastEpisodeResolvesToAPlayable() = runBlocking {
        val server = MockWebServer()
        // Only one response is queued, so the code under test gets exactly one answer. The test
        // expects the nested show title to become the playable's subtitle and the FREE access
        // category to leave it non-premium.
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"podcastEpisode":{"id":"4711","title":"Aflevering 1","audioUrl":"https://cdn.example/a1.mp3",
                   "durationMs":65000,"contentAccessCategory":"FREE","show":{"id":"s1","title":"De Show"}},
                   "shareInfo":null}""",
            ),
        )
        server.start()
        // server.url("/") ends in a slash, and trimEnd drops it so the base URL has none; the
        // request path asserted below then begins with a single slash.
        val client = AmaliaHttpClient(
            ktorClient = HttpClient(OkHttp) { install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) } },
            baseUrl = server.url("/").toString().trimEnd('/'),
            installSettings = AmaliaSdkSettings.Builder("brand").setLocale("nl").setDebug(false).build(),
        )
        val items = AmaliaAudioItemRepository(AmaliaAudioItemApi(client))
        val mapper = AmaliaPodcastMapper()

        // If the fetch did not succeed, the cast throws ClassCastException, so a failed fetch ends
        // the test there and never reaches an assertion.
        val response = items.fetchAudioItem("4711") as AmaliaResult.Success
        // The !! makes the test fail with a NullPointerException when the mapper gives null for
        // the fetched value.
        val episode = mapper.mapDtoToPodcastEpisode(response.value)!!
        val playable = mapper.toPlayable(
            episode,
            "queue-1",
            AmaliaAudioTrackingParameters(
                AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
                MCDPGAudioPlayerPlaybackMode.PodcastSingleEmbed,
            ),
        )

        // takeRequest returns the first recorded request. The fetch has already finished at this
        // point, so that request is there to read.
        assertEquals("/v3/podcast/podcast_episodes/4711", server.takeRequest().path)
        assertEquals("https://cdn.example/a1.mp3", playable.url)
        assertEquals("4711", playable.mediaId)
        assertEquals("De Show", playable.subtitle)
        assertFalse(playable.isPremium)
        server.shutdown()
    }
}
