/*
 * Article body block holding an answer as HTML with its responsive text style.
 */
package nl.pellatix.edition.article.model.body

import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

data class AnswerViewData(
    override val blockId: String,
    val html: String,
    val style: ResponsiveTextStyle,
) : BodyViewData()
