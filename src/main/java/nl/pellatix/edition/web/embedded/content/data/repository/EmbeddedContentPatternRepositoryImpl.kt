/*
 * Maps the API's embedded-content pattern answer into the domain model. The API already gives a
 * Result, so a success is mapped and a failure passes through unchanged.
 */
package nl.pellatix.edition.web.embedded.content.data.repository

import javax.inject.Inject
import nl.pellatix.edition.web.embedded.content.data.model.toDomainModel
import nl.pellatix.edition.web.embedded.content.data.remote.EmbeddedContentPatternApi
import nl.pellatix.edition.web.embedded.content.domain.model.EmbeddedContentPattern
import nl.pellatix.edition.web.embedded.content.domain.repository.EmbeddedContentPatternRepository

/**
 * The BFF's embedded-content patterns, fetched on each call; a failed call stays a failed Result.
 */
internal class EmbeddedContentPatternRepositoryImpl @Inject constructor(
    private val api: EmbeddedContentPatternApi,
) : EmbeddedContentPatternRepository {

    override suspend fun fetchEmbeddedContentPattern(): Result<EmbeddedContentPattern> =
        api.getEmbeddedContentPatterns().map { it.toDomainModel() }
}
