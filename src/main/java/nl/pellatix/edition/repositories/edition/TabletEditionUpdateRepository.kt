/*
 * Contract for checking whether a newer or updated tablet edition exists than the one shown. Its
 * factory wires the implementation from the shown archive item, the caching edition repository,
 * the last-opened store and the archive repository.
 */
package nl.pellatix.edition.repositories.edition

import nl.pellatix.domain.RepositoryResult
import nl.pellatix.edition.domain.editionviewer.EditionArchiveItem
import nl.pellatix.edition.repositories.TabletEditionArchiveRepository

/**
 * Checks whether a newer or updated tablet edition than the one shown is out. Written from its
 * callers (TabletEditionUpdateRepositoryImpl, viewmodel/tabletedition EditionUpdateViewModel).
 */
interface TabletEditionUpdateRepository {
    /**
     * Success holds UpToDate, EditionUpdateAvailable or CompletelyNewEditionAvailable, each
     * carrying the newest archive item.
     */
    suspend fun checkNewOrUpdatedEditionAvailable(): RepositoryResult<NewerEditionAvailable>

    companion object {
        // Each call builds a new implementation bound to the one archive item passed in.
        fun newInstance(
            editionArchiveItem: EditionArchiveItem,
            editionRepository: CachingTabletEditionRepository,
            lastOpenedRepository: EotLastOpenedRepository,
            tabletEditionArchiveRepository: TabletEditionArchiveRepository
        ): TabletEditionUpdateRepository = TabletEditionUpdateRepositoryImpl(
            editionArchiveItem = editionArchiveItem,
            editionRepository = editionRepository,
            lastOpenedRepository = lastOpenedRepository,
            tabletEditionArchiveRepository = tabletEditionArchiveRepository
        )
    }
}
