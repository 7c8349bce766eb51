/*
 * Builds the edition view models from one shared set of repositories and a coroutine context fixed
 * when the factory is made. Each viewer create function asks DownloadStrategyFactory for a
 * strategy matching its source (preflight, draft or archive item). It then hands that strategy to
 * viewModelWithStrategy, which wires the same dependencies into a new EditionViewerViewModel. The
 * update view model needs only the coroutine context and the update repository. Nothing is cached,
 * so every call returns a new view model instance.
 */
package nl.pellatix.edition.viewmodel.tabletedition

import android.content.SharedPreferences

import com.q42.tolbaaken.Tolbaaken

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

import nl.pellatix.edition.domain.editionviewer.EditionArchiveItem
import nl.pellatix.edition.domain.privacywall.PrivacyWallIntegration
import nl.pellatix.edition.repositories.AuthorizationRepository
import nl.pellatix.edition.repositories.marketingposition.MarketingPositionRepository
import nl.pellatix.edition.repositories.analytics.AnalyticsStateRepository
import nl.pellatix.edition.repositories.article.TabletEditionContentRepository
import nl.pellatix.edition.repositories.edition.CachingTabletEditionRepository
import nl.pellatix.edition.repositories.edition.DraftEditionRepository
import nl.pellatix.edition.repositories.edition.PreflightEditionRepository
import nl.pellatix.edition.repositories.edition.TabletEditionUpdateRepository

/**
 * coco defaults to Dispatchers.Main and is passed to every strategy and view model built here, so
 * their coroutines run on it unless the caller supplies another context.
 */
internal class EditionViewModelFactoryImpl(private val coco: CoroutineContext = Dispatchers.Main,
                                           private val analyticsStateRepository: AnalyticsStateRepository,
                                           private val prefs: SharedPreferences,
                                           private val preflightEditionRepository: PreflightEditionRepository,
                                           private val cachingTabletEditionRepo: CachingTabletEditionRepository,
                                           private val authorizationRepository: AuthorizationRepository,
                                           private val marketingPositionRepository: MarketingPositionRepository,
                                           private val draftEditionRepository: DraftEditionRepository,
                                           private val downloadStrategyFactory: DownloadStrategyFactory,
                                           private val privacyWallIntegration: PrivacyWallIntegration,
                                           private val tabletEditionContentRepository: TabletEditionContentRepository,
                                           private val tabletEditionUpdateRepository: TabletEditionUpdateRepository) {

    /**
     * Create a new EditionViewerViewModel, loading the preflighted edition contents.
     */
    fun createPreFlightViewModel(preflightId: String, apiKey: String): EditionViewerViewModel {
        // Only the preflight id goes into the log message; the apiKey is not logged.
        Tolbaaken.log { "createPreflightViewModel preflightId: $preflightId" }
        // The preflight strategy needs the id, the apiKey and the preflight repository to fetch
        // the edition.
        return viewModelWithStrategy(
                downloadStrategyFactory.createPreflightStrategy(coco,
                        preflightId,
                        apiKey, preflightEditionRepository))
    }

    /**
     * Only the download strategy differs between viewer models; the other seven arguments are the
     * factory's own fields, passed in the order the constructor expects.
     */
    private fun viewModelWithStrategy(downloadStrategy: DownloadStrategyFactory.DownloadStrategy) = EditionViewerViewModel(
            coco,
            analyticsStateRepository,
            downloadStrategy,
            authorizationRepository,
            privacyWallIntegration,
            tabletEditionContentRepository,
            marketingPositionRepository,
            prefs)

    /**
     * Create a new EditionViewerViewModel, loading the draft edition contents for the given
     * preflight id.
     */
    fun createDraftViewModel(preflightId: String) : EditionViewerViewModel {
        Tolbaaken.log { "createDraftViewModel preflightId: $preflightId" }
        // Unlike the preflight path, the draft strategy gets no API key, only the id and the draft
        // repository.
        return viewModelWithStrategy(
                downloadStrategyFactory.createDraftStrategy(coco,
                        preflightId,
                        draftEditionRepository))
    }

    /**
     * Create a new EditionViewerViewModel, loading the contents found from this
     * archiveItem.
     */
    fun createDefaultViewModel(editionArchiveItem: EditionArchiveItem) : EditionViewerViewModel {
        // The whole archive item is logged through its string form.
        Tolbaaken.log { "createDefaultViewModel editionArchiveItem: $editionArchiveItem" }
        // Archive items load through the caching repository rather than the preflight or draft
        // one.
        return viewModelWithStrategy(downloadStrategyFactory.createDefaultStrategy(coco,
                editionArchiveItem,
                cachingTabletEditionRepo))
    }

    /**
     * Create a new EditionUpdateViewModel that observes whether the loaded edition has a new
     * edition or a new version of the loaded edition.
     */
    fun createUpdatesViewModel() : EditionUpdateViewModel {
        // EditionUpdateViewModel runs its first update check in init, so creating it here already
        // starts a repository request.
        return EditionUpdateViewModel(coco, tabletEditionUpdateRepository)
    }
}
