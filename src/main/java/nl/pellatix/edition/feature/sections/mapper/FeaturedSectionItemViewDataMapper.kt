/*
 * Turns one domain FeaturedSectionItem into a row for the featured list. Each row gets a title
 * string resource, an icon, and, for link items, the url from the domain model. The injected brand
 * sets the emphasised text style used on every row and chooses the About icon.
 * FeaturedSectionsViewStateMapper calls invoke once for each item.
 */
package nl.pellatix.edition.feature.sections.mapper

import androidx.annotation.DrawableRes
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.sections.model.FeaturedItem
import nl.pellatix.edition.feature.sections.model.FeaturedItemViewData
import nl.pellatix.edition.feature.sections.ui.SectionsIcons
import nl.pellatix.edition.sections.R
import nl.pellatix.edition.sections.domain.model.FeaturedSectionItem
import nl.pellatix.edition.viewdata.ResourceString
import javax.inject.Inject

class FeaturedSectionItemViewDataMapper @Inject constructor(
    private val brand: DpgBrand,
) {
    /**
     * Every featured row gets the brand's emphasised style and the same open-section icon; only
     * the wrapped item differs.
     */
    operator fun invoke(item: FeaturedSectionItem): FeaturedItemViewData.ListItem =
        FeaturedItemViewData.ListItem(
            item = mapFeaturedItem(item),
            textStyle = brand.getSectionTextStyleEmphasised(),
            openIcon = SectionsIcons.open_section,
        )

    /**
     * Edition, Puzzles and Bookmarks carry no data and are matched by equality. The url-carrying
     * kinds are matched with is, which smart-casts item so item.url can be read. Because this when
     * has no subject, the compiler does not check it for completeness: a new FeaturedSectionItem
     * kind compiles but reaches the else branch and throws NoWhenBranchMatchedException until a
     * branch is added here.
     */
    private fun mapFeaturedItem(item: FeaturedSectionItem) =
        when {
            item == FeaturedSectionItem.Edition -> FeaturedItem.Edition(
                title = ResourceString(R.string.SectionList_editionLandingPage_title),
                drawableResource = SectionsIcons.edition,
            )

            item == FeaturedSectionItem.Puzzles -> FeaturedItem.Puzzles(
                title = ResourceString(R.string.SectionList_puzzles_title),
                drawableResource = SectionsIcons.puzzles,
            )

            item == FeaturedSectionItem.Bookmarks -> FeaturedItem.Bookmarks(
                title = ResourceString(R.string.SectionList_bookmarks_title),
                drawableResource = SectionsIcons.bookmarking,
            )

            item is FeaturedSectionItem.Newsletters -> FeaturedItem.Newsletters(
                title = ResourceString(R.string.SectionList_newsletters_title),
                drawableResource = SectionsIcons.newsletter,
                url = item.url,
            )

            item is FeaturedSectionItem.About -> FeaturedItem.About(
                title = ResourceString(R.string.SectionList_aboutUs_title),
                drawableResource = aboutIcon(brand),
                url = item.url,
            )

            item is FeaturedSectionItem.Cooking -> FeaturedItem.Cooking(
                title = ResourceString(R.string.SectionList_cook_title),
                drawableResource = SectionsIcons.cooking,
                url = item.url,
            )

            item is FeaturedSectionItem.Memorials -> FeaturedItem.Memorials(
                title = ResourceString(R.string.SectionList_memorials_title),
                drawableResource = SectionsIcons.memorials,
                url = item.url,
            )

            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Only Volkskrant has its own About icon; the other four brands reuse the newsletter icon. The
     * when has no else, so it must list every brand and a new DpgBrand fails to compile here.
     */
    @DrawableRes
    private fun aboutIcon(brand: DpgBrand) = when (brand) {
        DpgBrand.Humo,
        DpgBrand.Trouw,
        DpgBrand.Parool,
        DpgBrand.DeMorgen,
        -> SectionsIcons.newsletter
        DpgBrand.Volkskrant -> SectionsIcons.about_vk
    }
}
