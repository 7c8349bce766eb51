package nl.pellatix.edition.domaindata.edition

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.pellatix.common.network.NetworkStateProvider
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.cnv.preferences.ShouldAskUserConsentForLargeFileDownloadUseCase
import nl.pellatix.domain.user.downloads.entity.MobileNetworkDownloadConsent
import nl.pellatix.edition.domain.data.classic.paper.data.converters.ClassicPaperDtoMapper
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.ClassicPaperLocalDataSourceImpl
import nl.pellatix.edition.domain.data.classic.paper.data.repository.LocalClassicPaperRepositoryImpl
import nl.pellatix.edition.domain.data.classic.paper.di.ClassicPaperDomainModule
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.DidLastOpenedPdfIdChangeUseCase
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.GetClassicPaperPdfUriDataUseCase
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.GetClassicPaperPublicationDataUseCase
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.IsFirstPageOfLastOpenedPdfUseCase
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.UpdateLastOpenedPdfUseCase
import nl.pellatix.edition.domaindata.edition.data.converters.InternalStorageFileStateMapper
import nl.pellatix.edition.domaindata.edition.data.converters.LivePapersDtoResponseMapper
import nl.pellatix.edition.domaindata.edition.data.repository.ArchivePapersRepositoryImpl
import nl.pellatix.edition.domaindata.edition.data.repository.EditionClassicPaperRepositoryImpl
import nl.pellatix.edition.domaindata.edition.di.EditionModule
import nl.pellatix.edition.domaindata.edition.domain.model.ClassicPaperDownloadState
import nl.pellatix.edition.feature.classic.paper.ClassicPaperViewModel
import nl.pellatix.edition.feature.classic.paper.ClassicPaperViewState
import nl.pellatix.edition.feature.classic.paper.tracking.ClassicPaperTrackingDelegate
import nl.pellatix.edition.injection.UrlModule
import nl.pellatix.edition.injection.UseCaseModule
import nl.pellatix.edition.testing.StandInServer
import nl.pellatix.local.di.DataSourceModule
import nl.pellatix.network.di.NetworkModule
import nl.pellatix.network.httpnetwork.newBaseOkHttpBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

        // The reader opens the stored paper; a tap is matched to an article's hit box, with the
        // tap's y (from the top) flipped to the hit boxes' y (from the bottom).
        val local = LocalClassicPaperRepositoryImpl(files, ClassicPaperDtoMapper())
        val noTracking = object : ClassicPaperTrackingDelegate {
            override fun onClassicPaperLoaded(pageViewId: String, classicPaperId: String, publicationDate: String) = Unit
            override fun trackPageLoadedEvent(pageNumber: Int) = Unit
            override fun trackOverviewEvent() = Unit
        }
        val reader = ClassicPaperViewModel(
            UpdateLastOpenedPdfUseCase(local), DidLastOpenedPdfIdChangeUseCase(local), IsFirstPageOfLastOpenedPdfUseCase(local),
            GetClassicPaperPublicationDataUseCase(local), GetClassicPaperPdfUriDataUseCase(local), noTracking,
            SavedStateHandle(mapOf("EXTRA_CLASSIC_PAPER_ID" to "cp-2026-12-15", "EXTRA_CLASSIC_PAPER_DATE" to "2026-12-15")),
        )
        withTimeout(5_000) { while (reader.publicationData == null || reader.viewState.value !is ClassicPaperViewState.Success) delay(20) }
        assertEquals(page.hitBoxLayers.first().id, reader.getArticleDestination(0, 100f, 10f)?.selectedArticleId)
        assertEquals(page.hitBoxLayers.last().id, reader.getArticleDestination(0, 100f, page.height - 10f)?.selectedArticleId)
        assertNull(reader.getArticleDestination(1, 100f, 10f))
    }

    /** On mobile data the large-download question is asked; "download once" (SKIP_ONCE) skips it for the next download only. */
    @Test
    fun downloadOnceSkipsTheQuestionOnlyOnce() = runBlocking {
        val consent = UseCaseModule.provideDownloadsPreferencesRepository(preferences)
        val onMobileData = object : NetworkStateProvider {
            override fun isConnected() = true
            override fun isOnCellular() = true
        }
        val shouldAsk = ShouldAskUserConsentForLargeFileDownloadUseCase(onMobileData, consent)

        assertTrue(shouldAsk())
        UseCaseModule.provideSetMobileNetworkDownloadConsentUseCase(consent)(MobileNetworkDownloadConsent.SKIP_ONCE)
        assertFalse(shouldAsk())
        assertTrue(shouldAsk())
    }
}
