package nl.pellatix.edition.domain.data.papers.domain.model

/*
 * Wrapper that reflects the state of the available list of Paper (which might be offline).
 */
data class PapersContent(
    val papers: List<Paper>,
    val isOffline: Boolean,
)
