/*
 * Picks a bold title text style for the live blog's load-moments button according to the article's
 * brand. Every brand shares one base style for size, weight, slant and line height and differs
 * only in font family. The extension reads the brand from the ArticleType and wraps the matching
 * style in a ResponsiveTextStyle.
 */
package nl.pellatix.edition.article.model.button.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * As an expression, this when must cover every ArticleBrand, so a new brand only compiles once it
 * gets a branch here.
 */
fun ArticleType.toLiveBlogLoadMomentsButtonTitleStyle(): ResponsiveTextStyle = when (brand) {
    ArticleBrand.DeMorgen -> ResponsiveTextStyle(LiveBlogMomentsLoadButtonTitleStyle.deMorgen)
    ArticleBrand.Humo -> ResponsiveTextStyle(LiveBlogMomentsLoadButtonTitleStyle.humo)
    ArticleBrand.Parool -> ResponsiveTextStyle(LiveBlogMomentsLoadButtonTitleStyle.parool)
    ArticleBrand.Trouw -> ResponsiveTextStyle(LiveBlogMomentsLoadButtonTitleStyle.trouw)
    ArticleBrand.Volkskrant -> ResponsiveTextStyle(LiveBlogMomentsLoadButtonTitleStyle.volkskrant)
    ArticleBrand.Neutral -> ResponsiveTextStyle(LiveBlogMomentsLoadButtonTitleStyle.neutral)
}

/**
 * Titles of the live blog's load-more buttons, one per brand in its sans family.
 */
internal object LiveBlogMomentsLoadButtonTitleStyle {
    /**
     * Every public style below copies this base and sets only fontFamily, so changing size,
     * weight, slant or line height here changes all brands at once.
     */
    private val default = TextStyle(
        fontSize = FontSize.x90,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x125,
    )

    val deMorgen = default.copy(fontFamily = AppFontFamily.DM.museo)
    val humo = default.copy(fontFamily = AppFontFamily.HM.neue)
    val parool = default.copy(fontFamily = AppFontFamily.PR.balto)
    val trouw = default.copy(fontFamily = AppFontFamily.TR.graphik)
    val volkskrant = default.copy(fontFamily = AppFontFamily.VK.benton)
    val neutral = default.copy(fontFamily = AppFontFamily.Unbranded.roboto)
}
