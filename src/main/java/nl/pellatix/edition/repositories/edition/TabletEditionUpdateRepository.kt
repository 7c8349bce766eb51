package nl.pellatix.edition.repositories.edition

import nl.pellatix.domain.RepositoryResult

/**
 * Checks whether a newer or updated tablet edition than the one shown is out. Written from its
 * callers (TabletEditionUpdateRepositoryImpl, viewmodel/tabletedition EditionUpdateViewModel).
 */
interface TabletEditionUpdateRepository {
    suspend fun checkNewOrUpdatedEditionAvailable(): RepositoryResult<NewerEditionAvailable>
}
