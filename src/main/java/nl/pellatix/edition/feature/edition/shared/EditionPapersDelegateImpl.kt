/*
 * Loads all papers through the papers controller and narrows them to the group of the last
 * selected paper. It then publishes the result as a state flow. fetchPaperState drives everything:
 * it emits Loading, then either Content or Error. The stored last-selected reference is read twice
 * per fetch: once to pick the group, and again to find the index inside the filtered, re-sorted
 * list. As a singleton, every injector shares one state flow.
 */
package nl.pellatix.edition.feature.edition.shared

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.papers.domain.model.Paper
import nl.pellatix.edition.domain.data.papers.domain.model.PapersContent
import nl.pellatix.edition.domaindata.edition.domain.model.PaperReference
import nl.pellatix.edition.domaindata.edition.domain.usecase.GetLastSelectedPaperReferenceUseCase
import nl.pellatix.edition.feature.component.papers.PapersController
import nl.pellatix.edition.feature.component.papers.model.PaperSource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EditionPapersDelegateImpl @Inject constructor(
    private val papersController: PapersController,
    private val getLastSelectedPaperReferenceUseCase: GetLastSelectedPaperReferenceUseCase,
) : EditionPapersDelegate {

    private val _state = MutableStateFlow<EditionPapersState>(EditionPapersState.Loading)
    override val editionPapersState: StateFlow<EditionPapersState> = _state.asStateFlow()

    override suspend fun fetchPaperState() {
        // Reset first so collectors see Loading on every reload, not the previous Content.
        _state.value = EditionPapersState.Loading
        when (val papers = papersController.getPapers(PaperSource.All)) {
            is ResultOf.Success -> {
                val content = papers.value.filterByLastSelectedPaper()

                // Recomputed on the filtered list, since filtering and sorting by type shift
                // positions.
                val newSelectedPaperIndex = content.papers.getSelectedIndex()

                _state.value = EditionPapersState.Content(
                    papers = content.papers,
                    selectedIndex = newSelectedPaperIndex,
                    isOffline = content.isOffline
                )
            }
            is ResultOf.Error -> _state.value = EditionPapersState.Error(papers.error)
        }
    }

    // Keeps only the papers sharing the selected paper's digital id, ordered by type.
    private suspend fun PapersContent.filterByLastSelectedPaper(): PapersContent {
        // An empty list yields null here, so the content is returned unchanged.
        val paper = papers.getOrNull(papers.getSelectedIndex()) ?: return this
        val filteredPapers = papers.filter { it.digitalPaperId == paper.digitalPaperId }
            .sortedBy { it.type }
        return PapersContent(filteredPapers, isOffline)
    }

    private suspend fun List<Paper>.getSelectedIndex(): Int =
        when (val lastReference = getLastSelectedPaperReferenceUseCase()) {
            // With no stored reference, the first paper is selected.
            null, PaperReference.Empty -> 0
            is PaperReference.Available -> {
                // Both id and type must match; no match gives 0, which is also what an empty list
                // gets.
                indexOfFirst {
                    it.digitalPaperId == lastReference.digitalPaperId &&
                    it.type == lastReference.type
                }.takeIf { it != -1 } ?: 0
            }
        }
}
