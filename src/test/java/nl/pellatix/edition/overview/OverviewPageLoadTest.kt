package nl.pellatix.edition.overview

import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.overview.data.OverviewPageDataSource
import nl.pellatix.edition.overview.data.OverviewPageMapper
import nl.pellatix.edition.overview.data.OverviewPageRepositoryImpl
import nl.pellatix.edition.overview.di.OverviewPageModule
import nl.pellatix.edition.overview.domain.usecase.GetOverviewPageUseCase
import nl.pellatix.edition.testing.StandInServer
import nl.pellatix.network.di.NetworkModule
import nl.pellatix.network.httpnetwork.newBaseOkHttpBuilder
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The overview's error path: an overview page the content backend does not know is an error (the home on screen: HomeOverviewScreenTest). */
@RunWith(AndroidJUnit4::class)
class OverviewPageLoadTest {
    /**
     * No port is given, because the API's base URL is passed explicitly from server.baseUrl
     * instead of read from the app's host strings.
     */
    private val server = StandInServer.start()

    @After
    fun tearDown() = server.stop()

    private fun repository(): OverviewPageRepositoryImpl {
        val network = NetworkModule()
        val client = newBaseOkHttpBuilder().build()
        val retrofitBuilder = network.provideRetrofitBuilder(network.provideJson(), client, client, client)
        val api = OverviewPageModule.provideOverviewSectionsApi(retrofitBuilder, server.baseUrl.toHttpUrl())
        // The mapper is built for a non-release build.
        return OverviewPageRepositoryImpl(OverviewPageDataSource(api), OverviewPageMapper(isReleaseBuild = false))
    }

    @Test
    fun unknownPageIsAnError() = runBlocking {
        // The test expects an error result, not an exception, for the unknown path.
        assertTrue(GetOverviewPageUseCase(repository())("/no-such-page") is ResultOf.Error)
    }
}
