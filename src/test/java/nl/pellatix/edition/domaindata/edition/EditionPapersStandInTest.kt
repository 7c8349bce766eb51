package nl.pellatix.edition.domaindata.edition

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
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
import nl.pellatix.edition.domaindata.edition.data.repository.EditionClassicPaperRepositoryImpl
import nl.pellatix.edition.domaindata.edition.di.EditionModule
import nl.pellatix.edition.domaindata.edition.domain.model.ClassicPaperDownloadState
import nl.pellatix.edition.feature.classic.paper.ClassicPaperViewModel
import nl.pellatix.edition.feature.classic.paper.ClassicPaperViewState
import nl.pellatix.edition.feature.classic.paper.tracking.ClassicPaperTrackingDelegate
import nl.pellatix.edition.injection.UrlModule
import nl.pellatix.edition.injection.UseCaseModule
import nl.pellatix.edition.testing.PlayServicesInstalled
import nl.pellatix.edition.testing.Screen
import nl.pellatix.edition.testing.StandInServer
import nl.pellatix.edition.ui.main.MainActivity
import nl.pellatix.local.di.DataSourceModule
import nl.pellatix.network.di.NetworkModule
import nl.pellatix.network.httpnetwork.newBaseOkHttpBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The Krant tab from the app's start; a classic paper downloaded from the stand-in server
 * (a zip) is unpacked and its publication (pages and article hit boxes) read back, as the app wires them.
 */
@RunWith(AndroidJUnit4::class)
class EditionPapersStandInTest {
    /**
     * Assigned in setUp. JUnit makes a new test instance per test method, so each test gets its
     * own server.
     */
    private lateinit var server: StandInServer
    /**
     * The application context, used by setUp, papersApi and preferences alike.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        // The port the host strings name, so the paywall decision service (temptation_url_prod) is this server too.
        server = StandInServer.start(8765)
        // papersApi and the activity read their URLs through this context, so this must run before
        // a test builds either of them.
        server.pointAppAt(context)
    }

    @After
    fun tearDown() {
        // Unpaused before the server stops. @After runs even when a test fails, so a paused
        // Choreographer from the UI test never carries into the next test.
        ShadowChoreographer.setPaused(false)
        server.stop()
    }

    private fun papersApi() = NetworkModule().let { network ->
        val client = newBaseOkHttpBuilder().build()
        EditionModule.provideArticleApi(
            network.provideRetrofitBuilder(network.provideJson(), client, client, client),
            UrlModule.provideAppBaseUrl(context),
        )
    }

    /**
     * Built in the instance's initializer, before setUp runs. It is shared by the classic paper
     * file source and the download-consent repository.
     */
    private val preferences = DataSourceModule.provideUserPreferencesDataSource(
        DataSourceModule.providePreferencesDataStore(DataSourceModule.provideOnboardingUserValuesDataSource(), context),
    )

    /**
     * From the app's start, for a reader the test's own call to the paywall stand-in unlocked the editions for: tab
     * Krant shows the digital paper's pages, and opens the classic paper (PDF) and the archive.
     */
    @Test
    @Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])
    fun krantTabShowsTheDigitalPaperAndOpensTheClassicPaperAndTheArchive() {
        // The status is asserted so that a failed unlock stops the test here, instead of showing
        // up later as a missing text on screen.
        assertEquals(200, server.post("temptation/unlock", """{"contentType": "edition"}"""))
        // commit() writes synchronously, so the flag is stored before the activity below reads it
        // at start.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
        // setup() takes the activity through create, start and resume, so its first screen is
        // built before the first tap.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()

        // A paper's loading spinner runs until it loads: frames now run only as the waits move the clock.
        ShadowChoreographer.setPaused(true)
        // Each step waits for its text before the next, so the taps follow the screen's order:
        // tab, then sub-tab, then the paper's actions.
        tap(main, "Krant")
        tap(main, "DIGITAAL")
        see(main, "Stadsraad stemt in met nieuw fietsplan")
        tap(main, "KRANT")
        tap(main, "downloaden")
        // The stored paper has a single page, as the next test asserts with single(), so the page
        // counter reads 1 / 1.
        see(main, "1 / 1")
        tap(main, "Sluiten")
        tap(main, "ARCHIEF")
        see(main, "Maandag 14 december")
    }

    /**
     * takeIf turns a tap that found nothing into null, just as see gives null while its text is
     * absent. Comparing with true also fails the assertion when the wait ends with null. The
     * failure message lists every text on screen.
     */
    private fun tap(activity: Activity, text: String) =
        assertTrue("no \"$text\" in ${Screen.texts(activity)}", Screen.waitFor(20) { Screen.tap(activity, text).takeIf { it } } == true)

    /**
     * The failure message lists every text on screen; the assertion fails when the wait ends
     * without the exact text.
     */
    private fun see(activity: Activity, text: String) =
        assertNotNull(Screen.texts(activity).toString(), Screen.waitFor(20) { Screen.texts(activity).firstOrNull { it == text } })

    @Test
    fun classicPaperDownloadsAndItsPublicationLoads() = runBlocking {
        // The download repository and both local repositories share this one file source, so the
        // publication read below is the one the download wrote.
        val files = ClassicPaperLocalDataSourceImpl(ClassicPaperDomainModule.provideFileSystemStorage(context), preferences)
        val download = EditionClassicPaperRepositoryImpl(files, InternalStorageFileStateMapper(), papersApi())

        // toList collects until the flow completes, so this line returns only after the download
        // has ended. Only the final state is checked.
        val states = download.downloadClassicPaper("cp-2026-12-15").toList()
        assertEquals(ClassicPaperDownloadState.Finished, states.last())

        val publication = GetClassicPaperPublicationDataUseCase(LocalClassicPaperRepositoryImpl(files, ClassicPaperDtoMapper()))
            .invoke("cp-2026-12-15")
        // The cast fails the test when the use case returns an error, and single() fails it unless
        // the paper has exactly one page.
        val page = (publication as ResultOf.Success).value.pages.single()
        assertTrue(page.hitBoxLayers.isNotEmpty())
        assertTrue(page.hitBoxLayers.all { layer -> layer.hitBoxes.isNotEmpty() })

        val missing = download.downloadClassicPaper("cp-unknown").toList()
        // An unknown paper yields exactly one state, Failed, with nothing emitted before it.
        assertTrue(missing.single() is ClassicPaperDownloadState.Failed)

        // The reader opens the stored paper; a tap is matched to an article's hit box, with the
        // tap's y (from the top) flipped to the hit boxes' y (from the bottom).
        val local = LocalClassicPaperRepositoryImpl(files, ClassicPaperDtoMapper())
        // Tracking calls are no-ops, so the view model can be built without a tracking backend.
        val noTracking = object : ClassicPaperTrackingDelegate {
            override fun onClassicPaperLoaded(pageViewId: String, classicPaperId: String, publicationDate: String) = Unit
            override fun trackPageLoadedEvent(pageNumber: Int) = Unit
            override fun trackOverviewEvent() = Unit
        }
        // The saved-state id is the paper downloaded above, so the view model loads the
        // publication from the same files.
        val reader = ClassicPaperViewModel(
            UpdateLastOpenedPdfUseCase(local), DidLastOpenedPdfIdChangeUseCase(local), IsFirstPageOfLastOpenedPdfUseCase(local),
            GetClassicPaperPublicationDataUseCase(local), GetClassicPaperPdfUriDataUseCase(local), noTracking,
            SavedStateHandle(mapOf("EXTRA_CLASSIC_PAPER_ID" to "cp-2026-12-15", "EXTRA_CLASSIC_PAPER_DATE" to "2026-12-15")),
        )
        // Polls every 20 ms for up to 5 s. withTimeout throws and fails the test if the data or
        // the Success state never arrives.
        withTimeout(5_000) { while (reader.publicationData == null || reader.viewState.value !is ClassicPaperViewState.Success) delay(20) }
        // Worked example: a tap at y = 10 on page 0 is flipped to page.height − 10 from the
        // bottom, which lies in the first layer. A tap at page.height − 10 flips to y = 10, which
        // lies in the last layer.
        assertEquals(page.hitBoxLayers.first().id, reader.getArticleDestination(0, 100f, 10f)?.selectedArticleId)
        assertEquals(page.hitBoxLayers.last().id, reader.getArticleDestination(0, 100f, page.height - 10f)?.selectedArticleId)
        // Page index 1 does not exist in a one-page paper, so no article is matched.
        assertNull(reader.getArticleDestination(1, 100f, 10f))
    }

    /** On mobile data the large-download question is asked; "download once" (SKIP_ONCE) skips it for the next download only. */
    @Test
    fun downloadOnceSkipsTheQuestionOnlyOnce() = runBlocking {
        // The consent repository stores its value in the same preferences data source as the paper
        // files.
        val consent = UseCaseModule.provideDownloadsPreferencesRepository(preferences)
        // Reports a connected cellular network, which is the case where the question can be asked.
        val onMobileData = object : NetworkStateProvider {
            override fun isConnected() = true
            override fun isOnCellular() = true
        }
        val shouldAsk = ShouldAskUserConsentForLargeFileDownloadUseCase(onMobileData, consent)

        // The sequence is: ask, store SKIP_ONCE, the next check does not ask, and the check after
        // that asks again, so the skip is used up by one check.
        assertTrue(shouldAsk())
        UseCaseModule.provideSetMobileNetworkDownloadConsentUseCase(consent)(MobileNetworkDownloadConsent.SKIP_ONCE)
        assertFalse(shouldAsk())
        assertTrue(shouldAsk())
    }
}
