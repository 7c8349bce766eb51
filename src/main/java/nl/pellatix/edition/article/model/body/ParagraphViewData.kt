/*
 * Holds one paragraph block of an article body as HTML with its responsive text style.
 */
package nl.pellatix.edition.article.model.body

import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

data class ParagraphViewData(
    override val blockId: String,
    val html: String,
    val style: ResponsiveTextStyle,
) : BodyViewData()
