/*
 * Serves tablet edition content by handing download, availability checks and old-edition cleanup
 * to an EditionFileSystem, and asset lookup to an AssetLocator. Both asset entry points build an
 * EditionResourceLocator and resolve it through the locator-based getEditionAsset. Cache expiry
 * runs in a coroutine launched on the injected context. It empties the top level of cacheDir
 * outright, then walks the edition-cache tree under filesDir depth-first, judging files by age.
 */
package nl.pellatix.edition.repositories.article

import android.net.Uri

import com.q42.tolbaaken.Tolbaaken

import java.io.File
import java.util.UUID

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import nl.pellatix.data.datamodel.Edition
import nl.pellatix.data.datamodel.EditionArchiveItem
import nl.pellatix.domain.RepositoryException
import nl.pellatix.domain.RepositoryResult

class TabletEditionContentRepositoryImpl(
    private val cacheDir: File,
    private val filesDir: File,
    private val storageRoot: EditionResourceLocator.StorageRoot,
    private val coco: CoroutineContext,
    private val editionFileSystem: EditionFileSystem,
    private val assetLocator: AssetLocator
) : TabletEditionContentRepository {

    override suspend fun makeLocallyAvailable(item: EditionArchiveItem, edition: Edition): Unit {
        Tolbaaken.debug("makeLocallyAvailable item: " + item)
        val result = RepositoryResult.runInRepositoryScope(coroutineContext) {
            editionFileSystem.makeLocallyAvailable(item, edition)
        }
        // An error carried by the result is only logged. Nothing is rethrown, so callers return
        // normally even when the download failed.
        val error: RepositoryException? = result.transform { _, e -> e }
        if (error != null) {
            Tolbaaken.warn("Error in downloadEdition " + error.message, error)
        }
    }

    override fun isLocallyAvailable(item: EditionArchiveItem): Boolean {
        return editionFileSystem.areAllAssetsDownloaded(item)
    }

    override suspend fun removeEditionCachesForItemsOtherThan(edition: EditionArchiveItem) {
        editionFileSystem.clearOldEditions(edition)
    }

    override fun getEditionAsset(uri: Uri): EditionAsset =
        getEditionAsset(EditionResourceLocator.decode(uri))

    override fun getArticleAsset(
        url: String,
        prefix: String,
        storagePath: String?
    ): EditionAsset {
        val edition = EditionResourceLocator.EditionZip(
            storageRoot,
            prefix,
            url,
            "zxxx"
        )
        // storagePath wins when given. Otherwise a url like ".../img/b.jpg" yields "b.jpg". With
        // no path segment, a random UUID is used, so repeated calls get different ids.
        val assetId = storagePath ?: Uri.parse(url).lastPathSegment
        return getEditionAsset(
            EditionResourceLocator.EditionContentResourceLocator(
                edition,
                assetId ?: UUID.randomUUID().toString(),
                url,
                null
            )
        )
    }

    fun getEditionAsset(resourceLocator: EditionResourceLocator): EditionAsset =
        assetLocator.getEditionAsset(resourceLocator)


    override fun clearExpiredCache() {
        if (logFileStorage) {
            Tolbaaken.debug("Expiring cache")
        }

        // launch returns at once, so the cache may still hold files when this method returns.
        CoroutineScope(coco).launch {
            Tolbaaken.debug("Deleting $cacheDir recursively ")
            // listFiles is null when cacheDir is missing, and then nothing is deleted here.
            // Entries are removed regardless of age.
            cacheDir.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    file.deleteRecursively()
                }
                if (file.isFile) {
                    deleteFile(file)
                }
            }

            Tolbaaken.debug("Deleting expired files in ${File(filesDir, "edition-cache")}")
            deleteCacheRecursively(File(filesDir, "edition-cache"))
        }
    }

    override fun onConsentStringChanged() {
        if (logFileStorage) {
            Tolbaaken.debug("force deleting cache")
        }
        // Unlike expiry, this deletion runs synchronously on the caller's thread.
        File(cacheDir, "delete-on-startup").deleteRecursively()
        File(filesDir, "edition-cache").deleteRecursively()
    }

    /**
     * A directory whose listing fails (null) counts as empty.
     */
    private fun isEmptyDir(file: File) = file.isDirectory && file.list()?.isEmpty() ?: true

    private fun checkShouldDelete(file: File) {
        // If now is hour 200, expiry is hour 152, so a file last modified at hour 150 is deleted.
        val expiry = System.currentTimeMillis() - DELETE_CACHE_AFTER_MS

        Tolbaaken.debug("Time until expiry: " + (expiry - file.lastModified()))

        if (file.isFile && file.lastModified() < expiry) {
            deleteFile(file)
        } else if (isEmptyDir(file)) {
            deleteFile(file)
        } else if (logFileStorage) {
            Tolbaaken.debug("Retaining: " + file.absolutePath)
        }
    }

    private fun deleteFile(file: File) {
        if (logFileStorage) {
            Tolbaaken.debug("Delete file: " + file.absolutePath)
        }

        file.delete()
    }

    /**
     * Children are processed first, so a directory emptied by their deletion is itself removed.
     * This can include edition-cache itself.
     */
    private fun deleteCacheRecursively(file: File) {
        file.listFiles()?.forEach { subFile ->
            deleteCacheRecursively(subFile)
        }

        checkShouldDelete(file)
    }

    companion object {
        const val DELETE_CACHE_AFTER_MS: Long = 1000L * 60 * 60 * 48 // 48 hours
    }

}
