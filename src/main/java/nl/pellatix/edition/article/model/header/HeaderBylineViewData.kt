/*
 * Models the article header byline as either an author byline or a source brand line. Both
 * variants must supply a bottom spacing, so code holding the sealed type can read it without
 * matching on the variant.
 */
package nl.pellatix.edition.article.model.header

import androidx.compose.runtime.Stable
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.StyleableViewDataString

sealed class HeaderBylineViewData : HeaderItemContentViewData() {

    @Stable
    data class AuthorBylineViewData(
        val authorImages: List<String>,
        val authorNames: List<AuthorNameViewData>,
        val authorSeparator: StyleableViewDataString,
        val authorEndSeparator: StyleableViewDataString,
        val description: StyleableViewDataString?,
        val publishedDate: StyleableViewDataString,
        override val bottomSpacing: ResponsiveSpacing,
        val authorSubscriptionViewData: HeaderAuthorSubscriptionViewData,
    ) : HeaderBylineViewData()

    data class SourceBrand(
        override val bottomSpacing: ResponsiveSpacing,
        val date: StyleableViewDataString,
        val brandLabel: StyleableViewDataString,
        val brandLogoUrl: String,
    ) : HeaderBylineViewData()

    abstract val bottomSpacing: ResponsiveSpacing
}
