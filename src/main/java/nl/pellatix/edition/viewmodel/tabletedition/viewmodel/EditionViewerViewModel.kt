/*
 * Loads a tablet edition through a download strategy, wraps the result with marketing positions
 * and publishes it through editionLiveData, and publishes what is needed to open an edition
 * archive item through openCnv. Construction registers the strategy's ready callback before the
 * first load starts, wipes cached content when the consent string has changed, and subscribes to
 * the OIDC repository, whose notifications force a reload. Only the latest load is kept in job:
 * reloads cancel the previous job, and onCleared cancels it and unsubscribes.
 */
package nl.pellatix.edition.viewmodel.tabletedition.viewmodel

import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.q42.tolbaaken.Tolbaaken

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import nl.pellatix.common.extensions.launch
import nl.pellatix.common.extensions.mutable
import nl.pellatix.config.core.data.provider.ConfigManager
import nl.pellatix.config.core.data.provider.getTabletHomePageBlurRelativeRadius
import nl.pellatix.config.core.data.provider.isTabletHomeBlurEnabled
import nl.pellatix.config.core.data.provider.isNewCnvEnabled
import nl.pellatix.data.datamodel.Edition
import nl.pellatix.data.datamodel.EditionArchiveItem
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.domain.cnv.preferences.LargeFileDownloadUserConsent
import nl.pellatix.domain.user.downloads.entity.LargeFileDownloadConsent
import nl.pellatix.edition.domain.analytics.consent.privacywall.PrivacyWallIntegration
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.featuretoggle.isFeatureToggled
import nl.pellatix.edition.repositories.TabletEditionArchiveRepository
import nl.pellatix.edition.repositories.analytics.AnalyticsStateRepository
import nl.pellatix.edition.repositories.article.TabletEditionContentRepository
import nl.pellatix.edition.repositories.authorisation.OidcRepository
import nl.pellatix.edition.repositories.edition.CachingTabletEditionRepository
import nl.pellatix.edition.repositories.marketingposition.MarketingPositionRepository
import nl.pellatix.edition.ui.marketingposition.hasContentBlocker
import nl.pellatix.edition.ui.marketingposition.updateMarketingPositions
import nl.pellatix.edition.ui.marketingposition.wrapWithMarketingPositions
import nl.pellatix.edition.ui.marketingposition.wrapWithNoMarketingPositions
import nl.pellatix.edition.viewmodel.ViewModelLiveData
import nl.pellatix.edition.viewmodel.marketingposition.MarketingPositionWrapper
import nl.pellatix.edition.viewmodel.marketingposition.data.TemptationPageType
import nl.pellatix.edition.viewmodel.tabletedition.DownloadStrategyFactory
import nl.pellatix.edition.viewmodel.tabletedition.viewmodel.uimodel.OpenCnvUiModel

import unnamed.newTopBarClickEvent

class EditionViewerViewModel(
    private val coco: CoroutineContext,
    internal val analyticsStateRepository: AnalyticsStateRepository,
    private val downloadStrategy: DownloadStrategyFactory.DownloadStrategy,
    private val oidcRepository: OidcRepository,
    private val privacyWallIntegration: PrivacyWallIntegration,
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val tabletEditionContentRepository: TabletEditionContentRepository,
    internal val marketingPositionRepository: MarketingPositionRepository,
    private val cachingTabletEditionRepository: CachingTabletEditionRepository,
    private val tabletEditionArchiveRepository: TabletEditionArchiveRepository,
    private val configManager: ConfigManager,
    private val largeFileDownloadUserConsent: LargeFileDownloadUserConsent,
    private val prefs: SharedPreferences
) : ViewModel() {

    val editionLiveData: ViewModelLiveData<MarketingPositionWrapper<Edition>> = ViewModelLiveData()

    val openCnv: LiveData<OpenCnvUiModel> = MutableLiveData<OpenCnvUiModel>()

    /**
     * Handle of the most recent load; it is kept so a reload or onCleared can cancel it, because
     * the scope built from coco is not tied to the view model's lifecycle.
     */
    private var job: Job? = null

    /**
     * Kept in a field so that the same instance passed to addObserver can later be passed to
     * removeObserver in onCleared.
     */
    private val oidcObserver: () -> Unit = object : () -> Unit {
        override fun invoke() {
            updateObservers()
        }
    }

    init {
        // Registered before startEditionLoad, so results from the first load are routed to
        // verifyPaywallAndPostResult.
        downloadStrategy.setOnReady { verifyPaywallAndPostResult(it) }
        wipeCacheIfNeeded()
        startEditionLoad()

        oidcRepository.addObserver(oidcObserver)
    }

    private suspend fun loadEdition() {
        Tolbaaken.debug { "loadEdition" }
        // Not forced here; only the reload triggered by OIDC changes passes true.
        downloadStrategy.loadEdition(false)
    }

    private fun startEditionLoad() {
        Tolbaaken.debug { "onViewShown" }
        job = CoroutineScope(coco).launch {
            loadEdition()
        }
    }

    override fun onCleared() {
        Tolbaaken.debug { "onCleared" }
        job?.cancel(
            CancellationException(
                "onCleared"
            )
        )
        super.onCleared()
        oidcRepository.removeObserver(oidcObserver)
    }

    fun reloadEdition(forceLoad: Boolean = false) {
        Tolbaaken.debug { "reloadEdition" }
        // Cancelling first means a reload replaces a running load rather than running alongside
        // it.
        job?.cancel(CancellationException("reloadEdition"))
        job = CoroutineScope(coco).launch {
            downloadStrategy.loadEdition(forceLoad)
        }
    }

    // Clears cached content once the consent string differs from the last one stored.
    private fun wipeCacheIfNeeded() {
        // Null when no consent has been stored yet.
        val lastKnownConsent = prefs.getString(LAST_KNOWN_CONSENT, null)

        val privacyVersion = privacyWallIntegration.privacyVersion
        val consentString = privacyWallIntegration.consentStringSource

        // Nothing is wiped while privacyVersion is null. For example, with a stored "A" and a
        // current "B", the content repository is told and "B" is stored, so the next call with "B"
        // does nothing; if nothing is stored and the current value is also null, the values are
        // equal and nothing happens.
        if (privacyVersion != null && consentString != lastKnownConsent) {
            tabletEditionContentRepository.onConsentStringChanged()
            prefs.edit {
                putString(LAST_KNOWN_CONSENT, consentString)
            }
        }
    }

    fun isBlurEnabled() = configManager.isTabletHomeBlurEnabled()

    fun getBlurRelativeRadius() = configManager.getTabletHomePageBlurRelativeRadius()

    fun onCnvClick(editionArchiveItem: EditionArchiveItem) {
        // Clicks are ignored while the current edition value carries a content blocker.
        if (editionLiveData.hasContentBlocker()) {
            return
        }
        launch {
            analyticsDispatcher.newTopBarClickEvent("editie")
            val shouldWarnUserAboutLargeFile =
                largeFileDownloadUserConsent.getUserConsent().shouldAsk()
            // openCnv is exposed read-only, so mutable() gives the writable form; postValue lets
            // the coroutine set it without being on the main thread.
            openCnv.mutable().postValue(
                OpenCnvUiModel(
                    editionArchiveItem = editionArchiveItem,
                    warnIsCellularNetwork = shouldWarnUserAboutLargeFile,
                    newCnvFeature = configManager.isNewCnvEnabled()
                )
            )
        }
    }

    fun cnvWarnUserLargeFile(shouldWarnUserAboutLargeFile: Boolean) {
        launch {
            // The stored consent is what the next onCnvClick reads through getUserConsent.
            largeFileDownloadUserConsent.setUserConsent(
                LargeFileDownloadConsent.getConsent(shouldWarnUserAboutLargeFile)
            )
        }
    }

    private suspend fun RepositoryResult<Edition>.doMarketingPositions(paid: Boolean): RepositoryResult<MarketingPositionWrapper<Edition>> {
        // With the toggle on, the edition's id and the paid flag feed the marketing positions for
        // an edition temptation page; with it off, the result is wrapped with no positions.
        return if (isFeatureToggled("use-edition-marketing-position")) {
            wrapWithMarketingPositions(marketingPositionRepository, { id }, { paid }, isEditionContent = true, temptationPageType = TemptationPageType.edition)
        } else {
            wrapWithNoMarketingPositions()
        }
    }

    internal fun verifyPaywallAndPostResult(result: RepositoryResult<Edition>?) {
        // A null result from the strategy posts nothing, so the previous value stays shown.
        result ?: return
        // Paid is always passed as true from this path.
        editionLiveData.loadInViewModelScope(this@EditionViewerViewModel, coco, true) { result.doMarketingPositions(true).mapResult { it } }
    }

    fun recheckPayWall() {
        // Recomputes marketing positions on the last loaded value without downloading the edition
        // again; nothing happens before a first value exists.
        val result = editionLiveData.rawValue() ?: return
        editionLiveData.loadInViewModelScope(this@EditionViewerViewModel, coco, true) {
            result.updateMarketingPositions(marketingPositionRepository, { id }, { true }, isEditionContent = true)
        }
    }

    fun getUserId(): String = oidcRepository.userIdForTracking

    fun checkShouldClearCache() {
        wipeCacheIfNeeded()
    }

    fun ensureLatestEditionIsCached() {
        // Runs in GlobalScope, so this work is not cancelled by onCleared. The newest archive item
        // by issueDate is downloaded only when it is not locally available; an empty or failed
        // archive result ends the chain with nothing loaded.
        GlobalScope.launch(coco) {
            tabletEditionArchiveRepository.downloadArchive()
                .transform { it, _ -> it }
                ?.maxByOrNull { it.issueDate }
                ?.takeIf { !tabletEditionContentRepository.isLocallyAvailable(it) }
                ?.let { cachingTabletEditionRepository.createEditionLoader(it, true)() }
        }
    }

    private fun updateObservers() {
        // Any OIDC change forces a reload, cancelling whichever load is still running.
        reloadEdition(true)
    }

    companion object {
        /**
         * Preferences key holding the last consent string that caused a cache wipe.
         */
        private const val LAST_KNOWN_CONSENT = "last_known_consent"
    }

}
