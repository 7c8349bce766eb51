/*
 * Builds the featured section menu for the injected brand. Each call creates a new SectionMenu,
 * reads the memorials flag from the config provider, and returns the one list that matches the
 * brand. The menu builds all five brand lists in its constructor, even though only one is
 * returned. Memorial entries can appear only for Parool, Trouw and Volkskrant, and only when the
 * flag is true.
 */
package nl.pellatix.edition.sections.data.featured

import nl.pellatix.common.DpgBrand
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.sections.domain.model.FeaturedSectionItem
import javax.inject.Inject

/**
 * Provides the FeaturedSectionItem objects of the current brand. Memorials are only included
 * when they are enabled in the config.
 */
internal class FeaturedSectionsDataSourceImpl @Inject constructor(
    private val brand: DpgBrand,
    private val configProvider: ConfigProvider
) : FeaturedSectionsDataSource {

    override fun fetchSections(): List<FeaturedSectionItem> =
        SectionMenu(
            memorialsEnabled = configProvider.memorials.enabled
        ).let { sectionMenu ->
            when (brand) {
                // The when is used as an expression and has no else branch, so it must cover every
                // DpgBrand; adding a brand stops compilation until a list is mapped here.
                DpgBrand.DeMorgen -> sectionMenu.demorgen
                DpgBrand.Humo -> sectionMenu.humo
                DpgBrand.Parool -> sectionMenu.parool
                DpgBrand.Trouw -> sectionMenu.trouw
                DpgBrand.Volkskrant -> sectionMenu.volkskrant
            }
        }

    /**
     * Holds one ordered item list per brand, and the argument order in each list call is the order
     * returned. memorialsEnabled is a plain constructor parameter, used only while the properties
     * are initialised.
     */
    class SectionMenu(memorialsEnabled: Boolean) {
        // region De Morgen
        val demorgen: List<FeaturedSectionItem> =
            listOf(
                FeaturedSectionItem.Bookmarks,
                FeaturedSectionItem.Cooking(
                    url = "https://koken.news-one.example/recepten/zoeken/"
                ),
                FeaturedSectionItem.Edition,
                FeaturedSectionItem.Newsletters(
                    url = "https://www.news-one.example/nieuwsbrieven"
                ),
                FeaturedSectionItem.Puzzles
            )

        // region Humo
        val humo: List<FeaturedSectionItem> =
            listOf(
                FeaturedSectionItem.Bookmarks,
                FeaturedSectionItem.Edition,
                FeaturedSectionItem.Newsletters(
                    url = "https://news-two.example/nieuwsbrief"
                ),
                FeaturedSectionItem.Puzzles
            )


        // region Parool
        val parool: List<FeaturedSectionItem> =
            listOfNotNull(
                FeaturedSectionItem.Bookmarks,
                FeaturedSectionItem.Edition,
                FeaturedSectionItem.Newsletters(
                    url = "https://mobile2.news-three.example/nieuwsbrief"
                ),
                takeIf { memorialsEnabled }?.run {
                    // takeIf runs on the SectionMenu receiver, so it yields the menu when the flag
                    // is true and null otherwise. listOfNotNull then drops the null, so with the
                    // flag false Parool gets four items: Bookmarks, Edition, Newsletters, Puzzles.
                    FeaturedSectionItem.Memorials(url = "https://www.news-three.example/overlijdensberichten")
                },
                FeaturedSectionItem.Puzzles
            )

        // region Trouw
        val trouw: List<FeaturedSectionItem> =
            listOfNotNull(
                FeaturedSectionItem.Bookmarks,
                FeaturedSectionItem.Edition,
                FeaturedSectionItem.Newsletters(
                    url = "https://www.news-four.example/nieuwsbrief"
                ),
                takeIf { memorialsEnabled }?.run {
                    // This uses the same flag gate as Parool: with memorials enabled, Trouw
                    // returns five items, with Memorials between Newsletters and Puzzles.
                    FeaturedSectionItem.Memorials(url = "https://www.news-four.example/overlijdensberichten")
                },
                FeaturedSectionItem.Puzzles
            )

        // region Volkskrant
        val volkskrant: List<FeaturedSectionItem> =
            listOfNotNull(
                FeaturedSectionItem.Bookmarks,
                FeaturedSectionItem.Edition,
                FeaturedSectionItem.Newsletters(
                    url = "https://www.news-five.example/nieuwsbrief"
                ),
                takeIf { memorialsEnabled }?.run {
                    // Only Volkskrant adds About as its last item, so it returns six items with
                    // memorials enabled and five without.
                    FeaturedSectionItem.Memorials(url = "https://www.news-five.example/overlijdensberichten")
                },
                FeaturedSectionItem.Puzzles,
                FeaturedSectionItem.About(url = "https://www.news-five.example/overons")
            )
    }
}
