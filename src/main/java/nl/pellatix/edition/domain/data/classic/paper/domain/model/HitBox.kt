package nl.pellatix.edition.domain.data.classic.paper.domain.model

/**
 * One rectangle of an article on a page, in page units with y measured from the page's bottom.
 */
data class HitBox(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float,
)
