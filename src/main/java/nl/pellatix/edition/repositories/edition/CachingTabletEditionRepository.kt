package nl.pellatix.edition.repositories.edition

import nl.pellatix.data.datamodel.Edition
import nl.pellatix.data.datamodel.EditionArchiveItem
import nl.pellatix.domain.RepositoryResult

/**
 * The tablet edition repository that keeps downloaded editions. Written from its callers
 * (TabletEditionUpdateRepositoryImpl holds one; the members the tablet view models call come in
 * with them).
 */
interface CachingTabletEditionRepository {

    /**
     * The load of [item]'s edition, run when invoked: it downloads the edition and keeps it, unless it is kept
     * already and [forceDownload] is false (callers: TabletIntermediateLoadViewModel, EditionViewerViewModel); its
     * result is the edition it downloaded, null when it downloaded none.
     */
    fun createEditionLoader(item: EditionArchiveItem, forceDownload: Boolean = false): suspend () -> RepositoryResult<Edition?>
}
