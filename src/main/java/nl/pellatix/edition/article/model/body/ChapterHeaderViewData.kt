/*
 * Internal body block for a chapter header: raw HTML text, responsive style, spacing above and
 * below, bottom divider and alignment.
 */
package nl.pellatix.edition.article.model.body

import androidx.compose.ui.Alignment

import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.viewdata.RawString

/**
 * Kept internal, like the ChapterHeaderBottomDivider it embeds.
 */
internal data class ChapterHeaderViewData(
    override val blockId: String,
    val html: RawString,
    val style: ResponsiveTextStyle,
    val topSpacing: ResponsiveSpacing,
    val bottomSpacing: ResponsiveSpacing,
    val divider: ChapterHeaderBottomDivider,
    val alignment: Alignment,
) : BodyViewData()
