package nl.pellatix.edition.repositories.edition

import nl.pellatix.data.datamodel.Edition
import nl.pellatix.domain.RepositoryResult

/**
 * A draft tablet edition that is watched while it changes; startMonitoring gives the call that
 * stops watching. Written from its caller (DraftEditionRepositoryImpl).
 */
interface DraftEditionRepository {
    var currentValue: RepositoryResult<Edition>?

    fun startMonitoring(preflightId: String): () -> Unit
}
