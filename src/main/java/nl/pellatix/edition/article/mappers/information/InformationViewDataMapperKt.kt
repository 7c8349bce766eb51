/*
 * Turns domain information blocks and their actions into view data. The nullable entry point picks
 * a mapper by sealed subtype, and a null input gives null instead of an empty view.
 */
package nl.pellatix.edition.article.mappers.information

import nl.pellatix.edition.article.domain.model.Action
import nl.pellatix.edition.article.domain.model.Information
import nl.pellatix.edition.article.model.information.InformationViewData
import nl.pellatix.edition.article.model.information.UrlActionViewData

fun Information?.toViewData(): InformationViewData? = when (this) {
    is Information.HighlightInformation -> this.toViewData()
    is Information.DisclaimerInformation -> this.toViewData()
    null -> null
}

/**
 * Disclaimers carry no action here, so urlAction is always null.
 */
fun Information.DisclaimerInformation.toViewData() = InformationViewData(
    urlAction = null,
    description = this.description
)

/**
 * A highlight without an action keeps urlAction null instead of failing.
 */
fun Information.HighlightInformation.toViewData() = InformationViewData(
    urlAction = this.action?.toViewData(),
    description = this.description
)

fun Action.toViewData(): UrlActionViewData = when (this) {
    is Action.UrlAction -> UrlActionViewData(
        label = this.label,
        destinationUrl = this.url
    )
}
