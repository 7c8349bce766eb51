/*
 * Pairs a display label with the destination URL of a link action.
 */
package nl.pellatix.edition.article.model.information

data class UrlActionViewData(
    val label: String,
    val destinationUrl: String,
)
