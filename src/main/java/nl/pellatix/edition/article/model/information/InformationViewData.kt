/*
 * Holds a description text plus an optional link action for display.
 */
package nl.pellatix.edition.article.model.information

data class InformationViewData(
    val urlAction: UrlActionViewData?,
    val description: String,
)
