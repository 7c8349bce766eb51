/*
 * Adapts the DAO to the domain repository contract: each call converts between domain and entity
 * types through the mappers and forwards exactly one DAO query, with no caching or extra logic.
 */
package nl.pellatix.edition.local.publications.data.repository

import nl.pellatix.edition.local.publications.data.source.LocalPublicationsDao
import nl.pellatix.edition.local.publications.domain.model.LocalPublication
import nl.pellatix.edition.local.publications.domain.repository.LocalPublicationsRepository
import nl.pellatix.edition.local.publications.mapper.toData
import nl.pellatix.edition.local.publications.mapper.toDomainData

internal class LocalPublicationsRepositoryImpl(
    private val dao: LocalPublicationsDao,
) : LocalPublicationsRepository {

    override suspend fun addPublication(publication: LocalPublication) {
        // Adding an id that is already stored replaces the existing row, because the DAO insert
        // uses REPLACE.
        dao.addLocalPublication(publication.toData())
    }

    override suspend fun clearDatabase() {
        dao.clearDatabase()
    }

    override suspend fun getPublications(): List<LocalPublication> {
        return dao.getLocalPublications().map { it.toDomainData() }
    }

    /**
     * Fetches the whole row and reports only whether one was found.
     */
    override suspend fun exists(publicationId: String): Boolean {
        return dao.getLocalPublicationById(publicationId) != null
    }

    override suspend fun removePublicationById(id: String) {
        dao.removePublicationById(id)
    }

    override suspend fun removePublicationsById(ids: List<String>) {
        dao.removePublicationsByIds(ids)
    }
}
