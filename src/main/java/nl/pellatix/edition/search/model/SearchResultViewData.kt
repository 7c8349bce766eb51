/*
 * Holds everything one search result row needs to render: the content fields, brand text styles, a
 * theme-aware text color and the premium label, all prepared by SearchResultViewDataMapper. By
 * implementing IReadHistory it exposes readHistoryId and the excludeFromReadHistory flag.
 */
package nl.pellatix.edition.search.model

import androidx.compose.ui.text.TextStyle
import nl.pellatix.edition.domaindata.readhistory.model.IReadHistory
import nl.pellatix.edition.search.domain.model.SearchResultHitContentType
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * excludeFromReadHistory is the only var, so it can change after construction, and as a data class
 * it takes part in equality and copy.
 */
data class SearchResultViewData(
    val authors: List<String>?,
    val contentType: SearchResultHitContentType,
    val dateStyle: TextStyle,
    val id: SearchIdData,
    val imageUrls: Map<String, String>?,
    val intro: String?,
    val label: String?,
    val labelStyle: TextStyle,
    val premiumLabelViewData: PremiumLabelViewData,
    val publishedAt: String?,
    val section: String?,
    val sectionStyle: TextStyle,
    val siteUrl: String?,
    val source: String?,
    val textColor: ViewDataColor,
    val title: String?,
    val titleStyle: TextStyle,
    override val readHistoryId: String?,
    override var excludeFromReadHistory: Boolean
) : IReadHistory
