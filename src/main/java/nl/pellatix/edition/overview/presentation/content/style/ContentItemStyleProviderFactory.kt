/*
 * Maps an overview page block's class to the style provider for its content items. The four
 * providers are built once per factory from the brand and reused by every provide call, so callers
 * asking for the same block type share one instance. Matching compares Class objects exactly, so
 * any class not named in a branch, subclasses included, gets the logged list fallback.
 */
package nl.pellatix.edition.overview.presentation.content.style

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.overview.domain.model.OverviewPageBlock

class ContentItemStyleProviderFactory(
    brand: DpgBrand,
) {

    private val compactContentItemStyleProvider = CompactContentItemStyleProvider(brand)

    private val featuredContentItemStyleProvider = FeaturedContentItemStyleProvider(brand)

    private val listContentItemStyleProvider = ListContentItemStyleProvider(brand)

    private val listContentItemScaledStyleProvider = ListContentItemScaledStyleProvider(brand)

    /**
     * For example, provide(OverviewPageBlock.ContentList::class.java) returns the scaled list
     * provider, while provide(OverviewPageBlock.CardSlider::class.java) returns the unscaled one.
     */
    fun provide(blockType: Class<*>): ContentItemStyleProvider {
        return when (blockType) {
            OverviewPageBlock.CompactContentSlider::class.java -> compactContentItemStyleProvider
            OverviewPageBlock.FeaturedContent::class.java,
            OverviewPageBlock.ContentSlider::class.java -> featuredContentItemStyleProvider
            OverviewPageBlock.ContentList::class.java -> listContentItemScaledStyleProvider
            OverviewPageBlock.AdaptiveContent::class.java,
            OverviewPageBlock.CardSlider::class.java,
            OverviewPageBlock.ListItemSlider::class.java,
            OverviewPageBlock.HeroHeader::class.java,
            OverviewPageBlock.PageHeader::class.java,
            OverviewPageBlock.LiveBlog::class.java -> listContentItemStyleProvider
            // Passing Unknown throws IllegalStateException instead of taking the fallback.
            OverviewPageBlock.Unknown::class.java -> error("Unknown block type should not be processed")
            else -> {
                Tolbaaken.warn(message = "Unknown blockType $blockType. Falling back to list")
                listContentItemStyleProvider
            }
        }
    }
}
