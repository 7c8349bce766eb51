/*
 * Declares suspend operations to set and read a stored-publication limit, trim old publications,
 * delete by id and wipe all local classic paper data.
 */
package nl.pellatix.edition.domain.data.classic.paper.data.managers

interface PublicationCleanupManager {
    suspend fun setPublicationStorageLimit(maxPublications: Int)

    suspend fun getPublicationStorageLimit(): Int

    suspend fun removeOldPublications()

    suspend fun removePublicationsById(publicationIds: List<String>)

    suspend fun clearClassicPaperLocalData()
}
