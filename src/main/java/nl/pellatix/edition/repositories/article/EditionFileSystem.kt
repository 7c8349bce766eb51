package nl.pellatix.edition.repositories.article

import nl.pellatix.data.datamodel.Edition
import nl.pellatix.data.datamodel.EditionArchiveItem

/**
 * The tablet editions kept on the device. Written from its callers (FileModule,
 * TabletEditionContentRepositoryImpl).
 */
interface EditionFileSystem {
    suspend fun makeLocallyAvailable(item: EditionArchiveItem, edition: Edition)

    fun areAllAssetsDownloaded(item: EditionArchiveItem): Boolean

    /**
     * Removes every kept edition but the given one.
     */
    suspend fun clearOldEditions(edition: EditionArchiveItem)
}
