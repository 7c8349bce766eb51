/*
 * Loads one edition through a download strategy and publishes it, wrapped with marketing
 * positions, through a live data holder. Construction registers the ready callback, clears cached
 * content when the stored consent string has changed, starts the first load and subscribes to
 * authorization changes. Each finished download goes through verifyPaywallAndPostResult, which
 * adds marketing positions and switches the analytics tracking scope to that edition. A reload
 * cancels the running load job before starting a new one, and onCleared cancels it and
 * unsubscribes.
 */
package nl.pellatix.edition.viewmodel.tabletedition

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.pellatix.edition.domain.editionviewer.Edition
import nl.pellatix.edition.domain.privacywall.PrivacyWallIntegration
import nl.pellatix.edition.featuretoggle.isFeatureToggled
import nl.pellatix.edition.repositories.AuthorizationRepository
import nl.pellatix.edition.repositories.marketingposition.MarketingPositionRepository
import nl.pellatix.edition.repositories.RepositoryResult
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsScope
import nl.pellatix.edition.repositories.analytics.AnalyticsStateRepository
import nl.pellatix.edition.repositories.article.TabletEditionContentRepository
import nl.pellatix.edition.viewmodel.marketingposition.MarketingPositionWrapper
import nl.pellatix.edition.viewmodel.marketingposition.data.TemptationPageType
import nl.pellatix.edition.ui.marketingposition.updateMarketingPositions
import nl.pellatix.edition.ui.marketingposition.wrapWithMarketingPositions
import nl.pellatix.edition.ui.marketingposition.wrapWithNoMarketingPositions
import nl.pellatix.edition.viewmodel.ViewModelLiveData

class EditionViewerViewModel(
    private val coco: CoroutineContext = Dispatchers.Main,
    private val analyticsStateRepository: AnalyticsStateRepository,
    private val downloadStrategy: DownloadStrategyFactory.DownloadStrategy,
    private val authorizationRepo: AuthorizationRepository,
    private val privacyWallIntegration: PrivacyWallIntegration,
    private val tabletEditionContentRepository: TabletEditionContentRepository,
    private val marketingPositionRepository: MarketingPositionRepository,
    private val prefs: SharedPreferences,
) : ViewModel() {

    /**
     * Holds the current load, which is launched in a scope built from coco rather than
     * viewModelScope, so reloadEdition and onCleared must cancel it by hand.
     */
    private var job: Job? = null

    val editionLiveData =
        ViewModelLiveData<MarketingPositionWrapper<Edition>>()

    init {
        // The callback is set before the first load starts, so a result from that load is not
        // missed. The cache wipe also runs before loading, so stale content is not read.
        downloadStrategy.setOnReady(::verifyPaywallAndPostResult)
        wipeCacheIfNeeded()
        startEditionLoad()
        authorizationRepo.addObserver(::updateObservers)
    }

    private fun verifyPaywallAndPostResult(editionResult: RepositoryResult<Edition>?) {
        // Null results are dropped without touching the live data.
        if (editionResult == null) return
        editionLiveData.loadInViewModelScope(this, coco, true) {
            val wl = isFeatureToggled("use_edition_on_mobile")
            // The mobile toggle is passed as the paid flag. The analytics scope switch runs inside
            // mapResult, so it happens only when the result carries an edition.
            editionResult.doMarketingPositions(wl)
                .mapResult { mwe ->
                    mwe.withValue { edition ->
                        analyticsStateRepository.switchToTrackingScope(
                            AnalyticsScope.newEditionScope(
                                edition.id,
                                edition.issueDate
                            )
                        )
                    }
                }
        }
    }

    /**
     * With the marketing-position toggle off, the result is wrapped with no positions and paid is
     * ignored. Otherwise positions are fetched for the edition id, using the given paid flag and
     * the edition temptation page type.
     */
    suspend fun RepositoryResult<Edition>.doMarketingPositions(paid: Boolean): RepositoryResult<MarketingPositionWrapper<Edition>> =
        if (!isFeatureToggled("use-edition-marketing-position"))
            wrapWithNoMarketingPositions()
        else wrapWithMarketingPositions(
            marketingPositionRepository,
            { id },
            { paid },
            true,
            temptationPageType = TemptationPageType.edition
        )

    fun recheckPayWall() {
        val wl = isFeatureToggled("use_edition_on_mobile")
        // Does nothing until an edition has been posted. Otherwise it refreshes the positions of
        // the existing wrapper with the current toggle value, without downloading the edition
        // again.
        editionLiveData.rawValue()?.let { raw ->
            editionLiveData.loadInViewModelScope(this, coco, true) {
                raw.updateMarketingPositions(
                    marketingPositionRepository,
                    { id },
                    { wl },
                    true,
                )
            }
        }
    }

    // Clears the cached edition content when the stored consent string differs from the current one.
    private fun wipeCacheIfNeeded() {
        // Example: on the first run last is null, so any non-null consent string triggers a wipe
        // and is then stored. A later run with the same string skips the wipe.
        val last = prefs.getString("last_known_consent", null)
        val current = privacyWallIntegration.consentStringSource
        if (current != last) {
            tabletEditionContentRepository.onConsentStringChanged()
            prefs.edit { putString("last_known_consent", current) }
        }
    }

    override fun onCleared() {
        Tolbaaken.logger?.let { Tolbaaken.log(it, null, "onCleared", null, TolbaakenLogLevel.Debug) }
        // The load job lives outside viewModelScope, so it is cancelled here explicitly.
        job?.cancel(CancellationException("onCleared"))
        super.onCleared()
        authorizationRepo.removeObserver(::updateObservers)
    }

    private fun startEditionLoad() {
        Tolbaaken.logger?.let { Tolbaaken.log(it, null, "onViewShown", null, TolbaakenLogLevel.Debug) }
        job = CoroutineScope(coco).launch {
            loadEdition()
        }
    }

    suspend fun loadEdition() {
        Tolbaaken.logger?.let { Tolbaaken.log(it, null, "loadEdition", null, TolbaakenLogLevel.Debug) }
        downloadStrategy.loadEdition(false)
    }

    fun reloadEdition(forceLoad: Boolean = false) {
        Tolbaaken.logger?.let { Tolbaaken.log(it, null, "reloadEdition", null, TolbaakenLogLevel.Debug) }
        // Cancelling first means at most one load started by this view model runs at a time. The
        // new job then replaces the reference.
        job?.cancel(CancellationException("reloadEdition"))
        job = CoroutineScope(coco).launch {
            downloadStrategy.loadEdition(forceLoad)
        }
    }

    /**
     * Lets callers rerun the consent comparison after construction. It only wipes when the string
     * differs from the last stored value.
     */
    fun checkShouldClearCache() = wipeCacheIfNeeded()

    private fun updateObservers() {
        // Any authorization change forces a reload, passing forceLoad true to the download
        // strategy.
        reloadEdition(true)
    }
}
