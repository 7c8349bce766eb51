/*
 * Read-history contract: an LRU cache of records by key, a flow that signals cache changes, and
 * suspend calls to read records and increase counts.
 */
package nl.pellatix.edition.domaindata.readhistory.domain

import androidx.collection.LruCache

import kotlinx.coroutines.flow.Flow

import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryInfo

interface ReadHistoryRepository {
    val readHistoryAll: LruCache<String, ReadHistoryInfo>
    val readHistoryVersionFlow: Flow<*>

    suspend fun increaseHistoryReadCount(history: ReadHistoryInfo)
    suspend fun getReadHistoryInfo(key: String): ReadHistoryInfo
}
