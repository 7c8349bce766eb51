/*
 * Tests search in two ways: a VIEW link launches MainActivity, lists hits and opens one; and
 * SearchViewModel is wired by hand over the server's search API. setUp starts the server on the
 * fixed port, and tearDown stops it. searchUseCase points the app at the server before reading the
 * search URL from the context. The view model test steps through states by polling until the state
 * leaves Loading. It checks the query from SavedStateHandle first, then a new query passed to
 * search().
 */
package nl.pellatix.edition.search

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.pellatix.common.DpgBrand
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
import nl.pellatix.edition.testing.PlayServicesInstalled
import nl.pellatix.edition.testing.Screen
import nl.pellatix.edition.testing.StandInServer
import nl.pellatix.edition.ui.main.MainActivity
import nl.pellatix.network.di.NetworkModule
import nl.pellatix.network.httpnetwork.newBaseOkHttpBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** Search, from a search link at the app's start and in the search screen's view model, asks the stand-in server's search/v2. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])
class SearchStandInTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        // The port the host strings name: the app's start reaches hosts that no override points elsewhere.
        server = StandInServer.start(8765)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * pointAppAt runs before UrlModule reads the search URL from the context, so the API is built
     * against this server.
     */
    private fun searchUseCase(): GetSearchResultUseCase {
        val context = ApplicationProvider.getApplicationContext<Context>()
        server.pointAppAt(context)
        val network = NetworkModule()
        val client = newBaseOkHttpBuilder().build()
        val retrofitBuilder = network.provideRetrofitBuilder(network.provideJson(), client, client, client)
        val api = DataSourceModule.provideBffSearchApi(retrofitBuilder, UrlModule.provideSearchUrl(context))
        return SearchModule.provideGetSearchResultUseCase(SearchRepositoryImpl(api))
    }

    /** From a search link at the app's start, the hits of the query show and a tapped hit opens the article in the app. */
    @Test
    fun searchLinkListsHitsAndAHitOpensTheArticle() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        server.pointAppAt(app)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
        // setClass sends the link to MainActivity directly, without intent resolution.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.brand-a.example/zoeken?query=fietsplan")).setClass(app, MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()

        // Waits for the hit title and taps it; takeIf turns a tap that found nothing into null.
        assertTrue(Screen.waitFor(20) { Screen.tap(main, "Stadsraad stemt in met nieuw fietsplan").takeIf { it } } == true)
        // Matches on the opening words because the shown text goes on beyond the first sentence.
        assertNotNull(Screen.waitFor(20) { Screen.texts(main).firstOrNull { it.startsWith("Stadsraad stemt in met nieuw fietsplan. Dit is de eerste alinea") } })
    }

    /** The search screen's view model: a query that matches nothing gives NoResults (the screen says so), a matching one lists the article. */
    @Test
    fun searchScreenSaysSoWhenNothingMatches() = runBlocking {
        // A logged-out user whose state flows never change; the login and logout calls do nothing.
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
        // The same brand value is passed to all three mappers, so toolbar, results and premium
        // labels agree.
        val brand = DpgBrand.Volkskrant
        // The initial query comes from the SavedStateHandle. No search() call comes before the
        // first settled(), so the view model's own start drives the first result.
        val viewModel = SearchViewModel(
            searchUseCase(), ObserveIsLoggedInStateUseCase(anonymous), SearchToolbarViewDataMapper(brand),
            SearchResultViewDataMapper(brand, PremiumLabelViewDataMapper(brand)), noTracking,
            SavedStateHandle(mapOf("searchQuery" to "zzzonbekend")),
        )
        // Polls every 20 ms until the state leaves Loading, for up to 5 s, then returns that
        // state.
        suspend fun settled() = withTimeout(5_000) {
            while (viewModel.state.value is SearchState.Loading) delay(20)
            viewModel.state.value
        }

        // The initial query matches nothing, so the settled state is NoResults rather than an
        // error.
        assertEquals(SearchState.NoResults, settled())
        viewModel.search("fietsplan")
        // The cast fails the test unless the new query settles to Success, and exactly one hit is
        // expected.
        val found = settled() as SearchState.Success
        assertEquals(1, found.results.size)
    }
}
