/*
 * Declares the storage contract for locally kept publications. Every operation is suspend, so
 * callers must run it from a coroutine.
 */
package nl.pellatix.edition.local.publications.domain.repository

import nl.pellatix.edition.local.publications.domain.model.LocalPublication

interface LocalPublicationsRepository {
    suspend fun getPublications(): List<LocalPublication>
    suspend fun addPublication(localPublication: LocalPublication)
    suspend fun removePublicationById(publicationId: String)
    suspend fun removePublicationsById(publicationIds: List<String>)
    suspend fun clearDatabase()
    /**
     * Checks by publication id alone, and the existence use case delegates straight to it.
     */
    suspend fun exists(publicationId: String): Boolean
}
