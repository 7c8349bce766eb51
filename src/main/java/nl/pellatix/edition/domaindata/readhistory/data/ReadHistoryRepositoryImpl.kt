/*
 * Reads and updates read-history records through the DAO and keeps each result in a 1024-entry LRU
 * cache keyed by record key. Reads try the cache first, then the DAO, and fall back to an empty
 * record for the key asked for. Each cache write signals the reload flow by default so observers
 * can re-read.
 */
package nl.pellatix.edition.domaindata.readhistory.data

import androidx.collection.LruCache

import com.q42.tolbaaken.logDebug

import nl.pellatix.common.kotlin.flow.ReloadFlow
import nl.pellatix.edition.domaindata.readhistory.domain.ReadHistoryRepository
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryInfo
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryType
import javax.inject.Inject

class ReadHistoryRepositoryImpl @Inject constructor(private val dao: ReadHistoryDao) : ReadHistoryRepository {
    override val readHistoryAll: LruCache<String, ReadHistoryInfo> = LruCache(1024)
    override val readHistoryVersionFlow = ReloadFlow()

    override suspend fun increaseHistoryReadCount(history: ReadHistoryInfo) {
        logDebug { "increaseHistoryReadCount: $history" }
        // The record returned by the DAO is cached, not the one passed in.
        val result = dao.createOrIncreaseReadHistory(history)
        putInCache(result)
    }

    override suspend fun getReadHistoryInfo(key: String): ReadHistoryInfo {
        val cache = readHistoryAll[key]
        if (cache != null) {
            return cache
        }
        // An unknown key gets an empty record that is cached but not stored, so later reads skip
        // the DAO until it is evicted.
        val information = dao.findByKey(key) ?: unreadHistory(key)
        putInCache(information)
        return information
    }

    /**
     * Pass reload = false to fill the cache without notifying observers.
     */
    fun putInCache(history: ReadHistoryInfo, reload: Boolean = true) {
        readHistoryAll.put(history.key, history)
        if (reload) {
            readHistoryVersionFlow.reload()
        }
    }

    companion object {
        /**
         * Returns a fresh (empty) [ReadHistoryInfo] for a given [key]
         */
        fun unreadHistory(key: String) =
            ReadHistoryInfo(
                key = key,
                title = "",
                imageUrl = null,
                historyType = ReadHistoryType.ARTICLE,
                publishedAt = null,
            )
    }
}
