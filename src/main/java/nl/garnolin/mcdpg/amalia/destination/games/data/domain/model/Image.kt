/*
 * Image reference: a source string plus alternative text describing it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class Image(
    val src: String,
    val alt: String
)
