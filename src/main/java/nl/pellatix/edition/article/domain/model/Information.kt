/*
 * Two kinds of informational note sharing description; only the highlight kind may carry an
 * Action.
 */
package nl.pellatix.edition.article.domain.model

sealed class Information {
    abstract val description: String

    data class DisclaimerInformation(override val description: String) : Information()
    data class HighlightInformation(override val description: String, val action: Action?) : Information()
}
