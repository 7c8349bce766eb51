package nl.pellatix.edition.search

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.injection.DataSourceModule
import nl.pellatix.edition.injection.UrlModule
import nl.pellatix.edition.search.data.repository.SearchRepositoryImpl
import nl.pellatix.edition.search.di.SearchModule
import nl.pellatix.edition.testing.StandInServer
import nl.pellatix.network.di.NetworkModule
import nl.pellatix.network.httpnetwork.newBaseOkHttpBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** A7: the search use case, wired as the app's modules wire it, asks the stand-in server's search/v2. */
@RunWith(AndroidJUnit4::class)
class SearchStandInTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun searchFindsArticlesByTitleAndAnUnknownWordFindsNone() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        server.pointAppAt(context)
        val network = NetworkModule()
        val client = newBaseOkHttpBuilder().build()
        val retrofitBuilder = network.provideRetrofitBuilder(network.provideJson(), client, client, client)
        val api = DataSourceModule.provideBffSearchApi(retrofitBuilder, UrlModule.provideSearchUrl(context))
        val search = SearchModule.provideGetSearchResultUseCase(SearchRepositoryImpl(api))

        val found = search(query = "fietsplan", count = 10)
        assertTrue(found is ResultOf.Success)
        val hits = (found as ResultOf.Success).value.results
        assertEquals(listOf("a1b2c3"), hits.map { it.id.value })
        assertTrue(hits.single().title!!.contains("fietsplan", ignoreCase = true))

        val none = search(query = "zzzonbekend", count = 10)
        assertEquals(emptyList<Any>(), (none as ResultOf.Success).value.results)
    }
}
