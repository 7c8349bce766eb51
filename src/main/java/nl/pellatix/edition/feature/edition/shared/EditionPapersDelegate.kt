/*
 * Contract for exposing paper state as a flow and triggering its reload.
 */
package nl.pellatix.edition.feature.edition.shared

interface EditionPapersDelegate {
    val editionPapersState: kotlinx.coroutines.flow.StateFlow<EditionPapersState>
    suspend fun fetchPaperState()
}
