package nl.pellatix.edition.domain.data.classic.paper.data.datasource.remote.dto

import kotlinx.serialization.Serializable

/**
 * One rectangle of an article on a page, in page units with y measured from the page's bottom.
 */
@Serializable
data class HitBoxDto(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float,
)
