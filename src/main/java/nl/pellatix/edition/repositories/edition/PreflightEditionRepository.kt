package nl.pellatix.edition.repositories.edition

import nl.pellatix.data.datamodel.Edition
import nl.pellatix.domain.RepositoryResult

/**
 * A tablet edition before publication (preflight), fetched with an api key. Written from its
 * callers (PreflightEditionRepositoryImpl, PreflightEditionRepositoryImp).
 */
interface PreflightEditionRepository {
    suspend fun getPreflightArchive(preflightId: String, apiKey: String): RepositoryResult<Edition>
}
