package nl.pellatix.edition.article.model.header.style.byline

import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily

/**
 * Per-brand styles of the separator between author names. Each copies authorNameDefaultStyle, like
 * AuthorNameStyle, in the brand's author family without weight or underline. There is no Neutral entry.
 */
internal object AuthorSeparatorStyle {
    val volkskrant = authorNameDefaultStyle.copy(
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.VK.benton,
    )

    val parool = authorNameDefaultStyle.copy(
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.PR.balto,
    )

    val trouw = authorNameDefaultStyle.copy(
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.TR.graphik,
    )

    val deMorgen = authorNameDefaultStyle.copy(
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.DM.museo,
    )

    val humo = authorNameDefaultStyle.copy(
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.HM.neue,
    )
}
