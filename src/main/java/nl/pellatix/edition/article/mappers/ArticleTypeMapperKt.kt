/*
 * Converts an article style plus the app brand into a view-level article type. Most styles carry
 * the app brand mapped to its article brand. Advertorial and Uam styles get the neutral brand
 * instead. Both whens have no else branch, so adding a style or brand fails compilation until it
 * is mapped here.
 */
package nl.pellatix.edition.article.mappers

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.article.domain.model.ArticleStyle
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType

fun ArticleStyle.toArticleType(brand: DpgBrand): ArticleType = when (this) {
    ArticleStyle.Basic -> ArticleType.Basic.Default(brand = brand.toArticleBrand())
    ArticleStyle.Column -> ArticleType.Column(brand = brand.toArticleBrand())
    ArticleStyle.Luxury -> ArticleType.Luxury(brand = brand.toArticleBrand())
    ArticleStyle.Overlay.Default -> ArticleType.Overlay.Default(brand = brand.toArticleBrand())
    ArticleStyle.Overlay.Opinion -> ArticleType.Overlay.Opinion(brand = brand.toArticleBrand())
    // Advertorials are styled as brand-neutral but keep the app brand as flavor.
    ArticleStyle.Advertorial -> ArticleType.Basic.Advertorial(brand = ArticleBrand.Neutral, flavor = brand)
    // Uam keeps only the neutral brand, and the app brand is dropped.
    ArticleStyle.Uam -> ArticleType.Basic.Uam(brand = ArticleBrand.Neutral)
}

fun DpgBrand.toArticleBrand() = when (this) {
    DpgBrand.DeMorgen -> ArticleBrand.DeMorgen
    DpgBrand.Humo -> ArticleBrand.Humo
    DpgBrand.Parool -> ArticleBrand.Parool
    DpgBrand.Trouw -> ArticleBrand.Trouw
    DpgBrand.Volkskrant -> ArticleBrand.Volkskrant
}
