package nl.pellatix.edition.feed

import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.network.NetworkStateProvider
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.feed.data.FeedRepositoryImpl
import nl.pellatix.edition.feed.di.FeedDataModule
import nl.pellatix.edition.feed.domain.model.HomeListFeedModel
import nl.pellatix.edition.feed.domain.model.HomeSectionFeedModel
import nl.pellatix.edition.feed.domain.usecase.GetFeedListUseCase
import nl.pellatix.edition.feed.mapper.HomeListFeedViewDataMapper
import nl.pellatix.edition.feed.models.HomeListFeedViewData
import nl.pellatix.edition.feed.ui.appendResponse
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewDataMapper
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserViewDataMapper
import nl.pellatix.edition.feed.domain.usecase.GetFeedSectionUseCase
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement
import nl.pellatix.edition.teasers.domain.model.teasers.single.BasicTeaser
import nl.pellatix.edition.teasers.domain.model.tiles.TeaserTile
import nl.pellatix.edition.testing.StandInServer
import nl.pellatix.edition.viewmodel.feed.HomeFeedSetupDelegate
import nl.pellatix.edition.viewmodel.feed.JustInFeedSetupDelegate
import nl.pellatix.network.di.NetworkModule
import nl.pellatix.network.httpnetwork.newBaseOkHttpBuilder
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A4: the home feed (Today) loads from the stand-in server through the feed's API, repository and setup delegate. */
@RunWith(AndroidJUnit4::class)
class FeedLoadTest {
    private val server = StandInServer.start()

    @After
    fun tearDown() = server.stop()

    private val online = object : NetworkStateProvider {
        override fun isConnected() = true
        override fun isOnCellular() = false
    }

    private fun repository(): FeedRepositoryImpl {
        val network = NetworkModule()
        val client = newBaseOkHttpBuilder().build()
        val retrofitBuilder = network.provideRetrofitBuilder(network.provideJson(), client, client, client)
        return FeedRepositoryImpl(online, FeedDataModule.provideFeedApi(retrofitBuilder, server.baseUrl.toHttpUrl()))
    }

    @Test
    fun homeFeedLoadsItsSectionsAndTeasers() = runBlocking {
        val result = HomeFeedSetupDelegate(GetFeedSectionUseCase(repository())).getFeed(null)

        val feed = (result as ResultOf.Success).value as HomeSectionFeedModel
        val teasers = feed.sections.flatMap { it.tiles.orEmpty() }.filterIsInstance<TeaserTile>().map { it.teaser }
        val titles = teasers.filterIsInstance<BasicTeaser>()
            .mapNotNull { teaser -> teaser.content.orEmpty().filterIsInstance<TeaserTitleElement>().firstOrNull()?.value }
        assertTrue(titles.isNotEmpty())
        assertEquals("Stadsraad stemt in met nieuw fietsplan", titles.first())
    }

    /** The Just In list shows its first page; "meer" asks the page from the list's lastTeaserNumber and appends it, as FeedViewModel.more does. */
    @Test
    fun justInListsItsTeasersAndPagesOnMore() = runBlocking {
        val justIn = JustInFeedSetupDelegate(GetFeedListUseCase(repository()))
        val mapper = HomeListFeedViewDataMapper(ListTeaserViewDataMapper(ListTeaserItemViewDataMapper(DpgBrand.Volkskrant)))
        suspend fun page(startPosition: Int?) = mapper((justIn.getFeed(startPosition) as ResultOf.Success).value as HomeListFeedModel, null)

        val first = page(null)
        assertEquals(10, first.listTeaser.items.size)
        assertEquals("Live: de verkiezingsavond", first.listTeaser.items.first().title)
        assertTrue(first.listTeaser.hasMoreTeasers)

        val all = first.appendResponse(page(first.listTeaser.lastTeaserNumber)) as HomeListFeedViewData
        assertEquals(12, all.listTeaser.items.size)
        assertEquals("Zo richt je een kleine tuin in", all.listTeaser.items.last().title)
        assertFalse(all.listTeaser.hasMoreTeasers)
    }

    @Test
    fun unknownFeedIsAnError() = runBlocking {
        val result = GetFeedSectionUseCase(repository())("feed/v3/no-such-feed", null)
        assertTrue(result is ResultOf.Error)
    }

    @Test
    fun queryOfThePathAndStartPositionBecomeTheQueryMap() {
        val repository = repository()
        assertEquals(mapOf("startPosition" to "20", "tag" to "sport"), repository.buildFeedQueryMap("list/v3/recent?tag=sport", 20))
        assertEquals("list/v3/recent", repository.getSafePath("list/v3/recent?tag=sport"))
    }
}
