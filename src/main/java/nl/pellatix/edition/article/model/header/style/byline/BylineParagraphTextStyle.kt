/*
 * Maps each article brand to the text style of its byline paragraph. Every brand, Neutral
 * included, gets a style: copy keeps the shared size, normal style and line height of
 * bylineParagraphDefaultStyle and swaps only the font family, and the property wraps the chosen
 * style in a ResponsiveTextStyle.
 */
package nl.pellatix.edition.article.model.header.style.byline

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Base for all six brand styles, so changing the size or line height here changes every brand at
 * once.
 */
internal val bylineParagraphDefaultStyle: TextStyle = TextStyle(
    fontSize = FontSize.X90,
    fontStyle = FontStyle.Normal,
    lineHeight = LineHeight.X125,
)

/**
 * The when lists every brand with no else, so a new ArticleBrand value won't compile until it gets
 * a style here; unlike the author-name mapping, this never throws.
 */
internal val ArticleBrand.bylineParagraphTextStyle: ResponsiveTextStyle
    get() = when (this) {
        ArticleBrand.Volkskrant -> ResponsiveTextStyle(BylineParagraphTextStyle.volkskrant)
        ArticleBrand.Parool -> ResponsiveTextStyle(BylineParagraphTextStyle.parool)
        ArticleBrand.Trouw -> ResponsiveTextStyle(BylineParagraphTextStyle.trouw)
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(BylineParagraphTextStyle.deMorgen)
        ArticleBrand.Humo -> ResponsiveTextStyle(BylineParagraphTextStyle.humo)
        ArticleBrand.Neutral -> ResponsiveTextStyle(BylineParagraphTextStyle.neutral)
    }

/**
 * Per-brand byline paragraph styles, each a copy of bylineParagraphDefaultStyle in the brand's
 * byline family.
 */
internal object BylineParagraphTextStyle {
    val volkskrant = bylineParagraphDefaultStyle.copy(fontFamily = AppFontFamily.VK.benton)
    val parool = bylineParagraphDefaultStyle.copy(fontFamily = AppFontFamily.PR.balto)
    val trouw = bylineParagraphDefaultStyle.copy(fontFamily = AppFontFamily.TR.graphik)
    val deMorgen = bylineParagraphDefaultStyle.copy(fontFamily = AppFontFamily.DM.museo)
    val humo = bylineParagraphDefaultStyle.copy(fontFamily = AppFontFamily.HM.neue)
    val neutral = bylineParagraphDefaultStyle.copy(fontFamily = AppFontFamily.Unbranded.roboto)
}
