/*
 * Combines a stored read history entry with the teaser's exclusion flag into UI state that decides
 * whether an item counts as read. The companion factory builds it from repository data, and
 * isRead() checks the read count, the exclusion flag and whether the item was republished after
 * the last visit.
 */
package nl.pellatix.readhistory.ui

import nl.pellatix.common.dateformatter.parseISO8601ToUserDefault
import nl.pellatix.common.dateformatter.parseMillisecondsToLocalDateTime
import nl.pellatix.edition.domaindata.readhistory.model.IReadHistory
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryInfo
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryType

data class ReadHistoryState(
    val key: String,
    val title: String,
    val imageUrl: String?,
    val historyType: ReadHistoryType,
    val publishedAt: String?,
    val excludeFromReadHistory: Boolean,
    val readCount: Int,
    val createdAt: Long,
    val updatedAt: Long,
) {
    /**
     * Computed on every access, because it has no backing field.
     */
    val articleWasUpdatedAfterLastVisit: Boolean
        get() {
            val itemPublishedDate = parseISO8601ToUserDefault(publishedAt)
            val lastArticleView = parseMillisecondsToLocalDateTime(updatedAt)
            // If either date fails to parse or is missing, the item is treated as not updated.
            return if (itemPublishedDate != null && lastArticleView != null) {
                itemPublishedDate > lastArticleView
            } else {
                false
            }
        }

    /**
     * For example, readCount 2, published before updatedAt and not excluded gives true; a later
     * publishedAt gives false.
     */
    fun isRead() = readCount > 0 && !articleWasUpdatedAfterLastVisit && !excludeFromReadHistory

    companion object {
        fun getReadInfoState(
            info: ReadHistoryInfo?,
            teaser: IReadHistory,
        ): ReadHistoryState? {
            // A missing entry yields no state, which callers treat as unread.
            if (info == null) return null

            // The exclusion flag comes from the teaser, while every other field comes from the
            // stored entry.
            return ReadHistoryState(
                info.key,
                info.title,
                info.imageUrl,
                info.historyType,
                info.publishedAt,
                teaser.excludeFromReadHistory,
                info.readCount,
                info.createdAt,
                info.updatedAt,
            )
        }
    }
}
