/*
 * A flex teaser: its optional article id and reference, and its flexbox layout.
 */
package nl.pellatix.edition.domain.eom

interface FlexTeaser {
    val articleId: String?
    val flexbox: Flexbox
    val articleRef: FlexArticleRef?
}
