package nl.pellatix.edition.domain.data.classic.paper.data.datasource.remote.dto

import kotlinx.serialization.Serializable

/**
 * The publication.json of a downloaded classic paper: its id, publication date and pages with the
 * article hit boxes.
 */
@Serializable
data class ClassicPaperPublicationDataDto(
    val id: String,
    val publicationDate: String,
    val pages: List<PageDto>,
)
