/*
 * Pairs the list of papers with a selectedIndex.
 */
package nl.pellatix.edition.feature.edition.shared.model

data class EditionClassicPapersViewData(
    val papers: List<PaperViewData>,
    val selectedIndex: Int,
)
