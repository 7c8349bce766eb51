/*
 * Tests feed loading in several ways: through FeedRepositoryImpl, GetFeedSectionUseCase and
 * HomeFeedSetupDelegate wired by hand; through MainActivity's Just In list; through the live
 * article repository's auth header; and through the live feed JSON adapter. The server starts when
 * the test instance is built, so each test gets one, and tearDown stops it. repository() passes
 * server.baseUrl to the feed API directly, while the UI test points the app at the server. The
 * header test captures its request with its own MockWebServer instead.
 */
package nl.pellatix.edition.feed

import android.app.Application
import android.content.Intent
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.android.news.mobilevk.R
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import nl.pellatix.common.network.NetworkStateProvider
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.editionviewer.LiveFeedJsonAdapter
import nl.pellatix.edition.feed.data.FeedRepositoryImpl
import nl.pellatix.edition.feed.di.FeedDataModule
import nl.pellatix.edition.feed.domain.model.HomeSectionFeedModel
import nl.pellatix.edition.feed.domain.usecase.GetFeedSectionUseCase
import nl.pellatix.edition.repositories.article.LiveArticleRepository
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement
import nl.pellatix.edition.teasers.domain.model.teasers.single.BasicTeaser
import nl.pellatix.edition.teasers.domain.model.tiles.TeaserTile
import nl.pellatix.edition.testing.PlayServicesInstalled
import nl.pellatix.edition.testing.Screen
import nl.pellatix.edition.testing.StandInServer
import nl.pellatix.edition.ui.main.MainActivity
import nl.pellatix.edition.viewmodel.feed.HomeFeedSetupDelegate
import nl.pellatix.network.di.NetworkModule
import nl.pellatix.network.httpnetwork.newBaseOkHttpBuilder
import okhttp3.Credentials
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The home feed (Today) loads from the stand-in server through the feed's API, repository and setup delegate; Just In from the app's start. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])
class FeedLoadTest {
    // The port the host strings name: the app's start reaches hosts that no override points elsewhere.
    private val server = StandInServer.start(8765)

    /**
     * Stops the server that the field initializer started for this test instance.
     */
    @After
    fun tearDown() = server.stop()

    /**
     * Connected and not on cellular, so the repository sees an ordinary online network.
     */
    private val online = object : NetworkStateProvider {
        override fun isConnected() = true
        override fun isOnCellular() = false
    }

    private fun repository(): FeedRepositoryImpl {
        val network = NetworkModule()
        val client = newBaseOkHttpBuilder().build()
        val retrofitBuilder = network.provideRetrofitBuilder(network.provideJson(), client, client, client)
        // The feed API's base URL is passed explicitly, so these tests need no pointAppAt.
        return FeedRepositoryImpl(online, FeedDataModule.provideFeedApi(retrofitBuilder, server.baseUrl.toHttpUrl()))
    }

    @Test
    fun homeFeedLoadsItsSectionsAndTeasers() = runBlocking {
        val result = HomeFeedSetupDelegate(GetFeedSectionUseCase(repository())).getFeed(null)

        // The casts fail the test on an error result or on a feed model of another type.
        val feed = (result as ResultOf.Success).value as HomeSectionFeedModel
        // Sections without tiles count as empty, and only teaser tiles are kept.
        val teasers = feed.sections.flatMap { it.tiles.orEmpty() }.filterIsInstance<TeaserTile>().map { it.teaser }
        val titles = teasers.filterIsInstance<BasicTeaser>()
            .mapNotNull { teaser -> teaser.content.orEmpty().filterIsInstance<TeaserTitleElement>().firstOrNull()?.value }
        assertTrue(titles.isNotEmpty())
        // The first title in feed order must be the lead story, the same text the UI tests look
        // for.
        assertEquals("Stadsraad stemt in met nieuw fietsplan", titles.first())
    }

    /** From the app's start, "Net binnen" lists its first page; "Meer Net binnen" asks the next page and appends it. */
    @Test
    fun justInListsItsTeasersAndPagesOnMore() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        server.pointAppAt(app)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()

        assertTrue(Screen.waitFor(20) { Screen.tap(main, "Net binnen").takeIf { it } } == true)
        assertNotNull(Screen.waitFor { Screen.texts(main).firstOrNull { it == "Live: de verkiezingsavond" } })
        // && only taps when the scroll found the button, so a missing button fails the test
        // without a tap.
        assertTrue(Screen.scrollTo(main, "Meer Net binnen") && Screen.tap(main, "Meer Net binnen"))
        // This title can only be scrolled to once the next page has been requested and appended.
        assertTrue(Screen.scrollTo(main, "Zo richt je een kleine tuin in"))
    }

    /** A live article is fetched with the live feed's basic-auth credentials that its repository was built with. */
    @Test
    fun liveArticleIsFetchedWithTheLiveFeedCredentials() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A separate MockWebServer is used so the test can read the request's headers. finally
        // shuts it down even when an assertion fails.
        val web = MockWebServer()
        try {
            // One response is queued for the single fetch below.
            web.enqueue(MockResponse().setBody("{}"))
            LiveArticleRepository.getInstance(app).fetchArticle(web.url("/live/a1b2c3").toString())

            // The expected header is built with OkHttp's Credentials.basic from the app's own
            // string resources, so the test holds no copy of the values.
            val credentials = Credentials.basic(app.getString(R.string.live_feed_basic_auth_username), app.getString(R.string.live_feed_basic_auth_password))
            // takeRequest waits up to 5 s and gives null when no request came, which also fails
            // the assertion.
            assertEquals(credentials, web.takeRequest(5, TimeUnit.SECONDS)?.getHeader("Authorization"))
        } finally {
            web.shutdown()
        }
    }

    /** A live feed's update time (the response's Date header) is read from its JSON and written back. */
    @Test
    fun liveFeedJsonKeepsItsUpdateTime() {
        val adapter = LiveFeedJsonAdapter(Moshi.Builder().build())
        // !! fails the test if the JSON parses to null.
        val feed = adapter.fromJson("""{"data":[{"id":"a1b2c3"}],"updatedAt":"Tue, 03 Jun 2025 08:00:00 GMT"}""")!!
        assertEquals("Tue, 03 Jun 2025 08:00:00 GMT", feed.updatedAt)
        // Equality after a write and re-read shows that serialising keeps every field the adapter
        // reads, including updatedAt.
        assertEquals(feed, adapter.fromJson(adapter.toJson(feed)))
    }

    @Test
    fun unknownFeedIsAnError() = runBlocking {
        // Invokes the use case with a path the server does not serve, and expects an error result
        // instead of a thrown exception.
        val result = GetFeedSectionUseCase(repository())("feed/v3/no-such-feed", null)
        assertTrue(result is ResultOf.Error)
    }

    @Test
    fun queryOfThePathAndStartPositionBecomeTheQueryMap() {
        val repository = repository()
        // Worked example: "list/v3/recent?tag=sport" with start 20 gives the map
        // {startPosition=20, tag=sport}, and getSafePath keeps only the part before "?".
        assertEquals(mapOf("startPosition" to "20", "tag" to "sport"), repository.buildFeedQueryMap("list/v3/recent?tag=sport", 20))
        assertEquals("list/v3/recent", repository.getSafePath("list/v3/recent?tag=sport"))
    }
}
