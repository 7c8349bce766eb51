/*
 * Sorts an article into a closed set of kinds, each carrying its ArticleBrand, so a when over the
 * sealed classes Basic and Overlay can match a whole family or a single kind exhaustively.
 */
package nl.pellatix.edition.article.model

import nl.pellatix.common.DpgBrand

sealed class ArticleType {
    abstract val brand: ArticleBrand

    data class Column(override val brand: ArticleBrand) : ArticleType()
    data class Luxury(override val brand: ArticleBrand) : ArticleType()

    sealed class Basic : ArticleType() {
        data class Uam(override val brand: ArticleBrand) : Basic()
        /**
         * Only Advertorial holds a second brand, a DpgBrand, beside its ArticleBrand.
         */
        data class Advertorial(override val brand: ArticleBrand, val flavor: DpgBrand) : Basic()
        data class Default(override val brand: ArticleBrand) : Basic()
    }

    sealed class Overlay : ArticleType() {
        data class Opinion(override val brand: ArticleBrand) : Overlay()
        data class Default(override val brand: ArticleBrand) : Overlay()
    }
}
