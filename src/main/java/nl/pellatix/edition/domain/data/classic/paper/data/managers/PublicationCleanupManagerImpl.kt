/*
 * Keeps the locally stored classic paper publications within a count limit, and keeps database
 * entries and storage directories in step. The limit is an Int kept in user preferences and
 * defaults to 3. Trimming first reconciles database ids against directory names under newspapers,
 * then deletes the oldest publications by stored date. Deleting by id removes the database rows
 * and reconciles again, so the directories left without an entry are deleted too.
 */
package nl.pellatix.edition.domain.data.classic.paper.data.managers

import com.q42.tolbaaken.Tolbaaken
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import nl.pellatix.data.datasource.UserPreferencesDataSource
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.internal.storage.file.FileSystemStorage
import nl.pellatix.edition.local.publications.domain.repository.LocalPublicationsRepository

class PublicationCleanupManagerImpl
    @Inject
    constructor(
        private val localPublicationRepository: LocalPublicationsRepository,
        private val fileSystem: FileSystemStorage,
        private val dataStore: UserPreferencesDataSource,
    ) : PublicationCleanupManager {
        override suspend fun setPublicationStorageLimit(maxPublications: Int) {
            dataStore.setInt(CLASSIC_PAPER_STORAGE_LIMIT_KEY, maxPublications)
        }

        // Reads the first value the preference flow emits and falls back to 3 when that value is
        // null or the flow emits nothing.
        override suspend fun getPublicationStorageLimit(): Int = dataStore.getInt(CLASSIC_PAPER_STORAGE_LIMIT_KEY).firstOrNull() ?: DEFAULT_STORED_PUBLICATIONS_LIMIT

        override suspend fun removeOldPublications() {
            // Syncing first means the count below only includes publications that have both a row
            // and a directory.
            syncLocalData()
            removeExcessPublications()
        }

        override suspend fun removePublicationsById(publicationIds: List<String>) {
            // An empty list returns at once, without a sync.
            if (publicationIds.isEmpty()) return
            localPublicationRepository.removePublicationsById(publicationIds)
            // The rows are already gone at this point, so this sync deletes the directories that
            // now have no entry.
            syncLocalData()
        }

        // Drops database entries without a directory on storage and directories without a database entry.
        private suspend fun syncLocalData() {
            val localData = localPublicationRepository.getPublications().map { it.classicPaperId }
            val filesResult = fileSystem.listDirectories(CLASSIC_PAPER_STORAGE_PATH)
            val fileResultList =
                when (filesResult) {
                    is ResultOf.Success -> filesResult.value
                    is ResultOf.Error -> {
                        Tolbaaken.logE { "Failed to list directories: ${filesResult.error}" }
                        // If listing fails, the method returns before any removal, so neither side
                        // is touched.
                        return
                    }
                }
            // Both subtractions drop every matching id. For example, database [a, b] and
            // directories [b, c] remove row a and directory newspapers/c.
            val localPublicationsOnStorage = localData - fileResultList
            val classicPaperOnStorageWithoutLocalDataAvailable = fileResultList - localData
            localPublicationsOnStorage.forEach { localPublicationRepository.removePublicationById(it) }
            classicPaperOnStorageWithoutLocalDataAvailable.forEach { fileSystem.removeDirectory("$CLASSIC_PAPER_STORAGE_PATH/$it") }
        }

        override suspend fun clearClassicPaperLocalData() {
            // Returns early when the database has no publications. Otherwise the directory is
            // emptied before the database is cleared.
            if (localPublicationRepository.getPublications().isEmpty()) return
            fileSystem.clearDirectory(CLASSIC_PAPER_STORAGE_PATH)
            localPublicationRepository.clearDatabase()
        }

        private suspend fun removeExcessPublications() {
            val storedPublications = localPublicationRepository.getPublications().sortedBy { it.storedDate }

            val maxAllowedPublications = getPublicationStorageLimit()
            // With 5 stored and a limit of 3, this is 2, so the first two items of the ascending
            // date order (the oldest) are deleted.
            val publicationsToRemove = storedPublications.size - maxAllowedPublications
            if (publicationsToRemove <= 0) return
            val publicationsToDelete =
                storedPublications
                    .take(publicationsToRemove)
                    .map { it.classicPaperId }

            removePublicationsById(publicationsToDelete)
        }

        companion object {
            const val CLASSIC_PAPER_STORAGE_PATH = "newspapers"

            const val CLASSIC_PAPER_STORAGE_LIMIT_KEY = "classic_paper_storage_limit_key"

            const val DEFAULT_STORED_PUBLICATIONS_LIMIT = 3
        }
    }
