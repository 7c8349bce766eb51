/*
 * Holds two observable paper states, one for papers from the archive source and one for papers in
 * local storage, each starting as Loading and then set to Error, Empty or Content from the papers
 * controller's result. fetchPaperState loads both, archive first; each refresh method reloads only
 * one. Local papers are sorted before they are published, while archive papers keep the
 * controller's order.
 */
package nl.pellatix.edition.archive.presentation.ui.shared

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.papers.domain.model.Paper
import nl.pellatix.edition.feature.component.papers.PapersController
import nl.pellatix.edition.feature.component.papers.model.PaperSource
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance for the archive screen and its bodies, so the papers the archive fetches are the
 * ones the recent and downloaded lists show.
 */
@Singleton
class ArchivePapersDelegateImpl @Inject constructor(
    private val papersController: PapersController
) : ArchivePapersDelegate {
    private val _localPapersState = MutableStateFlow<ArchivePapersState>(ArchivePapersState.Loading)
    override val localPapersState: StateFlow<ArchivePapersState> = _localPapersState.asStateFlow()

    private val _archivePapersState =
        MutableStateFlow<ArchivePapersState>(ArchivePapersState.Loading)
    override val archivePapersState: StateFlow<ArchivePapersState> =
        _archivePapersState.asStateFlow()

    /**
     * The calls run one after the other, so the local state stays Loading until the archive call
     * has returned.
     */
    override suspend fun fetchPaperState() {
        setArchivePapersState()
        setLocalPapersState()
    }

    override suspend fun refreshArchivePapersState() {
        // Existing content stays visible while the archive is reloaded
        if (_archivePapersState.value !is ArchivePapersState.Content) {
            // Error and Empty fall back to Loading here, but Content is kept; a failed reload
            // still replaces that content with Error.
            _archivePapersState.value = ArchivePapersState.Loading
        }
        setArchivePapersState()
    }

    override suspend fun refreshDownloadPapersState() {
        setLocalPapersState()
    }

    private suspend fun setLocalPapersState() {
        when (val result = papersController.getPapers(PaperSource.LocalStorage)) {
            is ResultOf.Error -> {
                _localPapersState.value = ArchivePapersState.Error(result.error)
            }

            is ResultOf.Success -> {
                // Newest first, then by type name descending
                val papers = result.value.papers.sortedWith(
                    compareByDescending<Paper> { it.publicationDate }
                        .thenByDescending { it.type.name }
                )
                _localPapersState.value = getContentState(papers)
            }
        }
    }

    private suspend fun setArchivePapersState() {
        when (val result = papersController.getPapers(PaperSource.Archive)) {
            is ResultOf.Error -> {
                // Any content already shown is replaced by the error, with no fallback to the
                // earlier list.
                _archivePapersState.value = ArchivePapersState.Error(result.error)
            }

            is ResultOf.Success -> {
                _archivePapersState.value = getContentState(result.value.papers)
            }
        }
    }

    /**
     * An empty list becomes Empty rather than Content with no papers, so Content built here always
     * holds at least one paper.
     */
    private fun getContentState(list: List<Paper>) =
        when (list.isEmpty()) {
            true -> ArchivePapersState.Empty
            false -> ArchivePapersState.Content(list)
        }
}
