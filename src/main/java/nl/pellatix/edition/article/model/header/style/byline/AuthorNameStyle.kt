/*
 * Defines the author-name text style for each of the five branded publications. Each is a copy of
 * authorNameDefaultStyle with its own font family and weight, and every one is underlined;
 * toAuthorNameStyle picks one by brand.
 */
package nl.pellatix.edition.article.model.header.style.byline

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import nl.pellatix.edition.ui.components.system.AppFontFamily

/**
 * There is no Neutral entry, which matches toAuthorNameStyle throwing for that brand instead of
 * looking one up here.
 */
internal object AuthorNameStyle {

    val Volkskrant = authorNameDefaultStyle.copy(
        fontWeight = FontWeight.Bold,
        fontFamily = AppFontFamily.VK.benton,
        textDecoration = TextDecoration.Underline,
    )

    val Parool = authorNameDefaultStyle.copy(
        fontWeight = FontWeight.Bold,
        fontFamily = AppFontFamily.PR.balto,
        textDecoration = TextDecoration.Underline,
    )

    val Trouw = authorNameDefaultStyle.copy(
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFontFamily.TR.graphik,
        textDecoration = TextDecoration.Underline,
    )

    val DeMorgen = authorNameDefaultStyle.copy(
        fontWeight = FontWeight.Black,
        fontFamily = AppFontFamily.DM.museo,
        textDecoration = TextDecoration.Underline,
    )

    val Humo = authorNameDefaultStyle.copy(
        fontWeight = FontWeight.Bold,
        fontFamily = AppFontFamily.HM.neue,
        textDecoration = TextDecoration.Underline,
    )
}
