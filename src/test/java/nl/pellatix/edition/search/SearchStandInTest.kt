package nl.pellatix.edition.search

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.pellatix.common.DpgBrand
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.identity.domain.utils.LoggedInState
import nl.pellatix.edition.injection.DataSourceModule
import nl.pellatix.edition.injection.UrlModule
import nl.pellatix.edition.search.data.repository.SearchRepositoryImpl
import nl.pellatix.edition.search.di.SearchModule
import nl.pellatix.edition.search.domain.GetSearchResultUseCase
import nl.pellatix.edition.search.mapper.SearchResultViewDataMapper
import nl.pellatix.edition.search.mapper.SearchToolbarViewDataMapper
import nl.pellatix.edition.search.tracking.SearchTrackingDelegate
import nl.pellatix.edition.search.ui.SearchState
import nl.pellatix.edition.search.ui.SearchViewModel
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewDataMapper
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

    private fun searchUseCase(): GetSearchResultUseCase {
        val context = ApplicationProvider.getApplicationContext<Context>()
        server.pointAppAt(context)
        val network = NetworkModule()
        val client = newBaseOkHttpBuilder().build()
        val retrofitBuilder = network.provideRetrofitBuilder(network.provideJson(), client, client, client)
        val api = DataSourceModule.provideBffSearchApi(retrofitBuilder, UrlModule.provideSearchUrl(context))
        return SearchModule.provideGetSearchResultUseCase(SearchRepositoryImpl(api))
    }

    @Test
    fun searchFindsArticlesByTitleAndAnUnknownWordFindsNone() = runBlocking {
        val search = searchUseCase()

        val found = search(query = "fietsplan", count = 10)
        assertTrue(found is ResultOf.Success)
        val hits = (found as ResultOf.Success).value.results
        assertEquals(listOf("a1b2c3"), hits.map { it.id.value })
        assertTrue(hits.single().title!!.contains("fietsplan", ignoreCase = true))

        val none = search(query = "zzzonbekend", count = 10)
        assertEquals(emptyList<Any>(), (none as ResultOf.Success).value.results)
    }

    /** The search screen's view model: a query that matches nothing gives NoResults (the screen says so), a matching one lists the article. */
    @Test
    fun searchScreenSaysSoWhenNothingMatches() = runBlocking {
        val anonymous = object : AuthenticationFlowHelper {
            override fun isLoggedIn() = false
            override val loggedInStateFlow = MutableStateFlow<LoggedInState>(LoggedInState.Anonymous)
            override val loggedInStateChangedFlow = MutableSharedFlow<LoggedInState>()
            override val onCancelLoginEvent = MutableSharedFlow<Unit>()
            override suspend fun login(context: android.app.Activity, loginMedium: nl.pellatix.edition.identity.domain.model.LoginMedium) = Unit
            override suspend fun logout(activity: android.app.Activity) = Unit
            override suspend fun logoutNoDialog() = Unit
            override suspend fun isSsoSessionFlow(scope: kotlinx.coroutines.CoroutineScope, activity: androidx.fragment.app.FragmentActivity) = false
        }
        val noTracking = object : SearchTrackingDelegate {
            override fun trackSearchScreenView(pageViewId: String) = Unit
            override fun trackNewSearchEvent(query: String) = Unit
        }
        val brand = DpgBrand.Volkskrant
        val viewModel = SearchViewModel(
            searchUseCase(), ObserveIsLoggedInStateUseCase(anonymous), SearchToolbarViewDataMapper(brand),
            SearchResultViewDataMapper(brand, PremiumLabelViewDataMapper(brand)), noTracking,
            SavedStateHandle(mapOf("searchQuery" to "zzzonbekend")),
        )
        suspend fun settled() = withTimeout(5_000) {
            while (viewModel.state.value is SearchState.Loading) delay(20)
            viewModel.state.value
        }

        assertEquals(SearchState.NoResults, settled())
        viewModel.search("fietsplan")
        val found = settled() as SearchState.Success
        assertEquals(1, found.results.size)
    }
}
