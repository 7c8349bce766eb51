/*
 * An article body block holding a subheader as raw HTML along with its responsive text style.
 */
package nl.pellatix.edition.article.model.body

import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.viewdata.RawString

data class SubHeaderViewData(
    override val blockId: String,
    val html: RawString,
    val style: ResponsiveTextStyle,
) : BodyViewData()
