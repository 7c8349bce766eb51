/*
 * Declares tablet edition content operations. It covers checking and making an archive item
 * locally available, resolving edition and article locations to EditionAsset objects, and cache
 * upkeep. getInstance obtains the implementation through HiltInjections for the given context.
 */
package nl.pellatix.edition.repositories.article

import android.content.Context
import android.net.Uri

import nl.pellatix.data.datamodel.Edition
import nl.pellatix.data.datamodel.EditionArchiveItem
import nl.pellatix.edition.injection.HiltInjections

interface TabletEditionContentRepository {

    companion object {
        fun getInstance(context: Context): TabletEditionContentRepository =
            HiltInjections.getInstance(context) { it.tabletEditionContentRepository() }
    }

    fun isLocallyAvailable(item: EditionArchiveItem): Boolean

    /**
     * Being suspend, this must be called from a coroutine. Since it returns Unit, a failure can
     * only reach the caller as an exception.
     */
    suspend fun makeLocallyAvailable(item: EditionArchiveItem, edition: Edition): Unit

    fun getEditionAsset(uri: Uri): EditionAsset
    fun getArticleAsset(
        url: String,
        prefix: String,
        storagePath: String?
    ): EditionAsset

    fun onConsentStringChanged()
    suspend fun removeEditionCachesForItemsOtherThan(edition: EditionArchiveItem)
    fun clearExpiredCache()
}
