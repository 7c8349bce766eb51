/*
 * Sealed base of the article body blocks; every block carries a blockId.
 */
package nl.pellatix.edition.article.model.body

sealed class BodyViewData {
    abstract val blockId: String
}
