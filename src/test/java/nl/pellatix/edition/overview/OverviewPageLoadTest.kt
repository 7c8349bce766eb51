package nl.pellatix.edition.overview

import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import nl.pellatix.common.DpgBrand
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.overview.data.OverviewPageDataSource
import nl.pellatix.edition.overview.data.OverviewPageMapper
import nl.pellatix.edition.overview.data.OverviewPageRepositoryImpl
import nl.pellatix.edition.overview.di.OverviewPageModule
import nl.pellatix.edition.overview.domain.usecase.GetOverviewNavigationUseCase
import nl.pellatix.edition.overview.domain.usecase.GetOverviewPageUseCase
import nl.pellatix.edition.overview.presentation.model.OverviewPageComponentViewData
import nl.pellatix.edition.overview.presentation.pager.OverviewPagerViewDataMapper
import nl.pellatix.edition.overview.presentation.preview.createOverviewViewDataMapper
import nl.pellatix.edition.testing.StandInServer
import nl.pellatix.network.di.NetworkModule
import nl.pellatix.network.httpnetwork.newBaseOkHttpBuilder
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A3: the home overview loads from the stand-in server: its tabs (sub-navigation) and the first tab's page. */
@RunWith(AndroidJUnit4::class)
class OverviewPageLoadTest {
    private val server = StandInServer.start()

    @After
    fun tearDown() = server.stop()

    private fun repository(): OverviewPageRepositoryImpl {
        val network = NetworkModule()
        val client = newBaseOkHttpBuilder().build()
        val retrofitBuilder = network.provideRetrofitBuilder(network.provideJson(), client, client, client)
        val api = OverviewPageModule.provideOverviewSectionsApi(retrofitBuilder, server.baseUrl.toHttpUrl())
        return OverviewPageRepositoryImpl(OverviewPageDataSource(api), OverviewPageMapper(isReleaseBuild = false))
    }

    @Test
    fun homeTabsAndFirstPageLoad() = runBlocking {
        val repository = repository()

        // The Home route asks the tabs of "/home".
        val navigation = (GetOverviewNavigationUseCase(repository)("/home") as ResultOf.Success).value
        val tabs = OverviewPagerViewDataMapper(DpgBrand.Volkskrant).map(navigation).items
        assertEquals(listOf("/", "/politiek"), tabs.map { it.urlPath })

        val page = (GetOverviewPageUseCase(repository)(tabs.first().urlPath) as ResultOf.Success).value
        val viewData = createOverviewViewDataMapper(DpgBrand.Volkskrant).map(page)
        val groups = viewData.pageComponents.filterIsInstance<OverviewPageComponentViewData.Group>()
        assertTrue(groups.isNotEmpty())
        assertTrue(groups.all { it.blocks.isNotEmpty() })
    }

    @Test
    fun unknownPageIsAnError() = runBlocking {
        assertTrue(GetOverviewPageUseCase(repository())("/no-such-page") is ResultOf.Error)
    }
}
