/*
 * Lists the brands an article can belong to, including a brand-neutral case, as singletons.
 */
package nl.pellatix.edition.article.model

sealed class ArticleBrand {
    data object DeMorgen : ArticleBrand()
    data object Humo : ArticleBrand()
    data object Neutral : ArticleBrand()
    data object Parool : ArticleBrand()
    data object Trouw : ArticleBrand()
    data object Volkskrant : ArticleBrand()
}
