/*
 * Picks the editorial tips title style for an article's brand by pairing that brand's compact
 * style with its medium counterpart in one ResponsiveTextStyle.
 */
package nl.pellatix.edition.article.model.body

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * The when is an expression with no else, so a new ArticleBrand value fails compilation until it
 * gets a branch here.
 */
fun ArticleType.toEditorialTipsTitleStyle(): ResponsiveTextStyle =
    when (brand) {
        // Each branch reads the same-named field from both style objects, so a brand needs an
        // entry in each.
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = EditorialTipsTitleStyleCompact.DeMorgen,
            medium = EditorialTipsTitleStyleMedium.DeMorgen,
        )
        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = EditorialTipsTitleStyleCompact.Humo,
            medium = EditorialTipsTitleStyleMedium.Humo,
        )
        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = EditorialTipsTitleStyleCompact.Parool,
            medium = EditorialTipsTitleStyleMedium.Parool,
        )
        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = EditorialTipsTitleStyleCompact.Trouw,
            medium = EditorialTipsTitleStyleMedium.Trouw,
        )
        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = EditorialTipsTitleStyleCompact.Volkskrant,
            medium = EditorialTipsTitleStyleMedium.Volkskrant,
        )
        // Neutral maps to the Neutral styles; in the compact set, these use the unbranded Roboto
        // family.
        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = EditorialTipsTitleStyleCompact.Neutral,
            medium = EditorialTipsTitleStyleMedium.Neutral,
        )
    }
