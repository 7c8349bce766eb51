package nl.pellatix.edition.viewmodel.tabletedition

import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import nl.pellatix.edition.domain.editionviewer.Edition
import nl.pellatix.edition.domain.editionviewer.EditionArchiveItem
import nl.pellatix.edition.repositories.RepositoryResult
import nl.pellatix.edition.repositories.TabletEditionRepository
import nl.pellatix.edition.repositories.edition.CachingTabletEditionRepository
import nl.pellatix.edition.repositories.edition.DraftEditionRepository
import nl.pellatix.edition.repositories.edition.PreflightEditionRepository

/**
 * Builds the strategy that loads the edition the tablet viewer shows: a regular edition from the
 * caching repository (which keeps its files and hands on the edition it downloaded; a kept edition
 * is read with the tablet edition repository), a draft or a pre-flight edition. Written from its
 * callers (the viewer's view models and their factories in this package and in viewmodel/).
 */
class DownloadStrategyFactory @Inject constructor(
    private val tabletEditionRepository: TabletEditionRepository
) {

    /** Loads one edition and hands each result to the callback set with setOnReady. */
    abstract class DownloadStrategy(private val coco: CoroutineContext) {
        private var onReady: (RepositoryResult<Edition>?) -> Unit = {}

        fun setOnReady(onReady: (RepositoryResult<Edition>?) -> Unit) {
            this.onReady = onReady
        }

        suspend fun loadEdition(force: Boolean) {
            val result = load(force)
            withContext(coco) { onReady(result) }
        }

        protected abstract suspend fun load(force: Boolean): RepositoryResult<Edition>?
    }

    fun createDefaultStrategy(
        coco: CoroutineContext,
        editionArchiveItem: EditionArchiveItem,
        repository: CachingTabletEditionRepository
    ): DownloadStrategy = object : DownloadStrategy(coco) {
        override suspend fun load(force: Boolean) =
            repository.createEditionLoader(editionArchiveItem, force)()
                .mapInRepositoryScope { downloaded ->
                    downloaded?.let { RepositoryResult.ofSuccess(it) } ?: tabletEditionRepository.downloadArchive(editionArchiveItem)
                }
    }

    fun createDraftStrategy(
        coco: CoroutineContext,
        preflightId: String,
        repository: DraftEditionRepository
    ): DownloadStrategy = object : DownloadStrategy(coco) {
        private var stopMonitoring: (() -> Unit)? = null

        override suspend fun load(force: Boolean): RepositoryResult<Edition>? {
            if (stopMonitoring == null) stopMonitoring = repository.startMonitoring(preflightId)
            return repository.currentValue
        }
    }

    fun createPreflightStrategy(
        coco: CoroutineContext,
        preflightId: String,
        apiKey: String,
        repository: PreflightEditionRepository
    ): DownloadStrategy = object : DownloadStrategy(coco) {
        override suspend fun load(force: Boolean) = repository.getPreflightArchive(preflightId, apiKey)
    }
}
