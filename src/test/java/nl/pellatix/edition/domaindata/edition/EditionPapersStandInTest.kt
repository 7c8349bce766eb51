package nl.pellatix.edition.domaindata.edition

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.classic.paper.data.converters.ClassicPaperDtoMapper
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.ClassicPaperLocalDataSourceImpl
import nl.pellatix.edition.domain.data.classic.paper.data.repository.LocalClassicPaperRepositoryImpl
import nl.pellatix.edition.domain.data.classic.paper.di.ClassicPaperDomainModule
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.GetClassicPaperPublicationDataUseCase
import nl.pellatix.edition.domaindata.edition.data.converters.InternalStorageFileStateMapper
import nl.pellatix.edition.domaindata.edition.data.converters.LivePapersDtoResponseMapper
import nl.pellatix.edition.domaindata.edition.data.repository.ArchivePapersRepositoryImpl
import nl.pellatix.edition.domaindata.edition.data.repository.EditionClassicPaperRepositoryImpl
import nl.pellatix.edition.domaindata.edition.di.EditionModule
import nl.pellatix.edition.domaindata.edition.domain.model.ClassicPaperDownloadState
import nl.pellatix.edition.injection.UrlModule
import nl.pellatix.edition.testing.StandInServer
import nl.pellatix.local.di.DataSourceModule
import nl.pellatix.network.di.NetworkModule
import nl.pellatix.network.httpnetwork.newBaseOkHttpBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/**
 * A10: the edition archive lists the stand-in server's papers, and a classic paper downloaded from it
 * (a zip) is unpacked and its publication (pages and article hit boxes) read back, as the app wires them.
 */
@RunWith(AndroidJUnit4::class)
class EditionPapersStandInTest {
    private lateinit var server: StandInServer
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        server = StandInServer.start()
        server.pointAppAt(context)
    }

    @After
    fun tearDown() = server.stop()

    private fun papersApi() = NetworkModule().let { network ->
        val client = newBaseOkHttpBuilder().build()
        EditionModule.provideArticleApi(
            network.provideRetrofitBuilder(network.provideJson(), client, client, client),
            UrlModule.provideAppBaseUrl(context),
        )
    }

    private val preferences = DataSourceModule.provideUserPreferencesDataSource(
        DataSourceModule.providePreferencesDataStore(DataSourceModule.provideOnboardingUserValuesDataSource(), context),
    )

    @Test
    fun archiveListsTheNewestPapers() = runBlocking {
        val archive = ArchivePapersRepositoryImpl(LivePapersDtoResponseMapper(), preferences, papersApi())

        val papers = (archive.getLastArchivePapers(2) as ResultOf.Success).value

        assertEquals(listOf("cp-2026-12-15", "cp-2026-12-14"), papers.map { it.classicPaperId })
        assertEquals("dp-2026-12-15", papers.first().digitalPaperId)
    }

    @Test
    fun classicPaperDownloadsAndItsPublicationLoads() = runBlocking {
        val files = ClassicPaperLocalDataSourceImpl(ClassicPaperDomainModule.provideFileSystemStorage(context), preferences)
        val download = EditionClassicPaperRepositoryImpl(files, InternalStorageFileStateMapper(), papersApi())

        val states = download.downloadClassicPaper("cp-2026-12-15").toList()
        assertEquals(ClassicPaperDownloadState.Finished, states.last())

        val publication = GetClassicPaperPublicationDataUseCase(LocalClassicPaperRepositoryImpl(files, ClassicPaperDtoMapper()))
            .invoke("cp-2026-12-15")
        val page = (publication as ResultOf.Success).value.pages.single()
        assertTrue(page.hitBoxLayers.isNotEmpty())
        assertTrue(page.hitBoxLayers.all { layer -> layer.hitBoxes.isNotEmpty() })

        val missing = download.downloadClassicPaper("cp-unknown").toList()
        assertTrue(missing.single() is ClassicPaperDownloadState.Failed)
    }
}
