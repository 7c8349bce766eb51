/*
 * Supplies a read history repository that needs no storage, returning a fixed placeholder entry
 * for every lookup and ignoring read-count updates.
 */
package nl.pellatix.readhistory.repository

import androidx.collection.LruCache

import kotlinx.coroutines.flow.Flow

import nl.pellatix.common.kotlin.flow.ReloadFlow
import nl.pellatix.edition.domaindata.readhistory.domain.ReadHistoryRepository
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryInfo
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryType

class MockReadHistoryRepository : ReadHistoryRepository {
    /**
     * Empty cache capped at 1024 entries, so cached lookups by key find nothing.
     */
    override val readHistoryAll: LruCache<String, ReadHistoryInfo> = LruCache(1024)
    override val readHistoryVersionFlow: Flow<Int> = ReloadFlow()

    /**
     * The id is ignored, and the result is a blank article entry with readCount 0, so isRead() is
     * false for it.
     */
    override suspend fun getReadHistoryInfo(id: String): ReadHistoryInfo {
        return ReadHistoryInfo(
            key = "",
            title = "",
            imageUrl = null,
            historyType = ReadHistoryType.ARTICLE,
            publishedAt = null,
            readCount = 0,
        )
    }

    /**
     * Does nothing, so read counts never change here.
     */
    override suspend fun increaseHistoryReadCount(info: ReadHistoryInfo) {}
}
