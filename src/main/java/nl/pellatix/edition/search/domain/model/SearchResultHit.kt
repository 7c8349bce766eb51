/*
 * Holds one search hit's display fields and content identifier. Through IReadHistory it also
 * carries a read-history id and a mutable flag that excludes the hit from read history.
 */
package nl.pellatix.edition.search.domain.model

import nl.pellatix.edition.domaindata.readhistory.model.IReadHistory

data class SearchResultHit(
    val authors: List<String>?,
    val contentType: SearchResultHitContentType,
    val id: SearchId,
    val imageUrls: Map<String, String>?,
    val intro: String?,
    val label: String?,
    val paidContent: Boolean,
    val publishedAt: String?,
    val section: String?,
    val siteUrl: String?,
    val source: String?,
    val title: String?,
    override val readHistoryId: String?,
    override var excludeFromReadHistory: Boolean
) : IReadHistory
