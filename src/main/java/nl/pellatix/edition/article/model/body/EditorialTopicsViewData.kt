package nl.pellatix.edition.article.model.body

import nl.pellatix.pushbox.model.PushBox

/**
 * Body block holding the editorial topics box.
 *
 * @param blockId id of the block
 * @param editorialTopicsBox the push box with the editorial topics
 */
data class EditorialTopicsViewData(
    override val blockId: String,
    val editorialTopicsBox: PushBox,
) : BodyViewData()
