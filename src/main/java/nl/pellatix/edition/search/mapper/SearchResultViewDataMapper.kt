/*
 * Turns domain search hits into the view data a result row renders, one item per hit in the same
 * order. The brand supplies the text styles, the date formatting and the label and section text,
 * while PremiumLabelViewDataMapper builds the premium label with a fixed accessibility string.
 * Most other fields pass through unchanged, except the id, which toSearchIdData converts, and the
 * title, which is trimmed.
 */
package nl.pellatix.edition.search.mapper

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.search.R
import nl.pellatix.edition.search.domain.model.SearchId
import nl.pellatix.edition.search.domain.model.SearchResultHit
import nl.pellatix.edition.search.model.SearchIdData
import nl.pellatix.edition.search.model.SearchResultViewData
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewDataMapper
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString
import javax.inject.Inject

class SearchResultViewDataMapper @Inject constructor(
    private val brand: DpgBrand,
    private val premiumLabelViewDataMapper: PremiumLabelViewDataMapper,
) {

    /**
     * An empty list yields an empty list; the brand styles are recomputed for every hit, so all
     * items share the same styling.
     */
    operator fun invoke(searchResultHits: List<SearchResultHit>): List<SearchResultViewData> {
        return searchResultHits.map { searchResultHit ->
            SearchResultViewData(
                authors = searchResultHit.authors,
                contentType = searchResultHit.contentType,
                dateStyle = brand.toSearchResultDateStyle(),
                id = toSearchIdData(searchResultHit.id),
                imageUrls = searchResultHit.imageUrls,
                intro = searchResultHit.intro,
                label = brand.getSearchResultLabelOrSection(searchResultHit.label),
                labelStyle = brand.toSearchResultLabelStyle(),
                premiumLabelViewData = premiumLabelViewDataMapper.invoke(
                    searchResultHit.paidContent,
                    ResourceString(R.string.Premium_accessibilityLabel),
                ),
                publishedAt = brand.getSearchDate(searchResultHit.publishedAt),
                section = brand.getSearchResultLabelOrSection(searchResultHit.section),
                sectionStyle = brand.toSearchResultSectionStyle(),
                siteUrl = searchResultHit.siteUrl,
                source = searchResultHit.source,
                textColor = RawColor(AppLightColors.neutral_1000, AppDarkColors.neutral_1000),
                title = searchResultHit.title?.trim(),
                titleStyle = brand.toSearchResultTitleStyle(),
                readHistoryId = searchResultHit.readHistoryId,
                excludeFromReadHistory = searchResultHit.excludeFromReadHistory,
            )
        }
    }

    /**
     * Copies the three id fields one to one, keeping a null subType as null.
     */
    fun toSearchIdData(id: SearchId): SearchIdData {
        return SearchIdData(
            type = id.type,
            subType = id.subType,
            value = id.value,
        )
    }
}
