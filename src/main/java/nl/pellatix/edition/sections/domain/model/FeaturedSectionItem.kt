package nl.pellatix.edition.sections.domain.model

/**
 * The fixed links above the sections list: screens of the app (bookmarks, edition, puzzles) and
 * pages of the brand's site, opened by [url].
 */
sealed class FeaturedSectionItem {
    data object Bookmarks : FeaturedSectionItem()
    data object Edition : FeaturedSectionItem()
    data object Puzzles : FeaturedSectionItem()
    data class Newsletters(val url: String) : FeaturedSectionItem()
    data class Memorials(val url: String) : FeaturedSectionItem()
    data class About(val url: String) : FeaturedSectionItem()
    data class Cooking(val url: String) : FeaturedSectionItem()
}
