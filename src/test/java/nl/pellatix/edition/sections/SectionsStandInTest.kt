package nl.pellatix.edition.sections

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.injection.UrlModule
import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction
import nl.pellatix.edition.sections.data.SectionsRepositoryImpl
import nl.pellatix.edition.sections.data.featured.FeaturedSectionsDataSource
import nl.pellatix.edition.sections.data.list.DestinationSectionsDataSource
import nl.pellatix.edition.sections.data.list.SectionMapper
import nl.pellatix.edition.sections.di.SectionsModule
import nl.pellatix.edition.sections.domain.model.SectionItem
import nl.pellatix.edition.sections.domain.usecase.GetListOfSectionsUseCase
import nl.pellatix.edition.testing.StandInServer
import nl.pellatix.network.di.NetworkModule
import nl.pellatix.network.httpnetwork.newBaseOkHttpBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** A9: the sections menu read from the stand-in server through the app's destinations API and repository. */
@RunWith(AndroidJUnit4::class)
class SectionsStandInTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun sectionsListKeepsTheServersOrderAndTapActions() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        server.pointAppAt(context)
        val network = NetworkModule()
        val client = newBaseOkHttpBuilder().build()
        val retrofitBuilder = network.provideRetrofitBuilder(network.provideJson(), client, client, client)
        val api = SectionsModule.provideSectionsDestinationsApi(retrofitBuilder, UrlModule.provideAppBaseUrl(context))
        // The featured half of the menu is a fixed per-brand list; only the served list is asked here.
        val noFeatured = object : FeaturedSectionsDataSource {
            override fun fetchSections() = emptyList<Nothing>()
        }
        val repository = SectionsRepositoryImpl(noFeatured, DestinationSectionsDataSource(api), SectionMapper())

        val sections = (GetListOfSectionsUseCase(repository)() as ResultOf.Success).value

        assertEquals(listOf("Voorpagina", "Politiek", "Puzzels"), sections.map { (it as SectionItem.Overview).title })
        assertEquals(OverviewPageTapAction.Url("https://www.dailypaper.example/puzzels"), (sections[2] as SectionItem.Overview).tapAction)
    }
}
