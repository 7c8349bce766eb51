/*
 * Builds the view data for the editorial tips group shown with an article: a list of teaser items
 * becomes a GroupListTeaserViewData whose title, title divider and item branding are all derived
 * from the article's ArticleType. The title text comes from a string resource, and its casing and
 * divider are chosen per ArticleBrand. The brand passed on to item mapping comes from the flavor
 * for advertorials and from the article brand for every other type.
 */
package nl.pellatix.edition.article.mappers.editorialtips

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.toEditorialTipsTitleStyle
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.list.teaser.ui.model.GroupListTeaserViewData
import nl.pellatix.edition.list.teaser.ui.model.extensions.toViewData
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserItem
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString
import nl.pellatix.edition.article.model.toDpgBrand

internal fun List<ListTeaserItem>.toGroupViewData(type: ArticleType): GroupListTeaserViewData {
    return GroupListTeaserViewData(
        title = type.toStyledTitle(),
        null,
        titleDivider = type.toTitleDividerViewData(),
        items = toViewData(type.toListTeaserBrand()),
    )
}

internal fun ArticleType.toListTeaserBrand(): DpgBrand {
    // Advertorials use their flavor as the teaser brand, while all other types convert their
    // ArticleBrand, so the two can differ for the same article.
    return if (this is ArticleType.Basic.Advertorial) {
        flavor
    } else {
        brand.toDpgBrand()
    }
}

internal fun ArticleType.toStyledTitle(): StyleableViewDataString {
    return StyleableViewDataString(
        text = ResourceString(
            id = R.string.ArticleDetail_EditorialTips_title,
            styling = toTitleStylingOptions()
        ),
        style = toEditorialTipsTitleStyle(),
    )
}

internal fun ArticleType.toTitleStylingOptions(): ViewDataString.StylingOptions {
    // The when is the return value, so it must cover every brand and a new brand fails to compile
    // until it is given a casing; for example, Humo gets an uppercase title and Trouw keeps the
    // resource's casing.
    return when (brand) {
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Neutral -> ViewDataString.StylingOptions.None

        ArticleBrand.Volkskrant,
        ArticleBrand.DeMorgen,
        ArticleBrand.Humo -> ViewDataString.StylingOptions.Uppercase
    }
}

internal fun ArticleType.toTitleDividerViewData(): GroupListTeaserViewData.TitleDivider {
    // Only Volkskrant draws a divider above the title, and every other brand gets none.
    return when (brand) {
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.DeMorgen,
        ArticleBrand.Humo,
        ArticleBrand.Neutral -> GroupListTeaserViewData.TitleDivider.None

        ArticleBrand.Volkskrant -> GroupListTeaserViewData.TitleDivider.Above
    }
}
