/*
 * Describes one quote block of an article body as immutable data. It holds the quote text, an
 * optional author and an optional organisation, each with its own text, responsive style and
 * color. It also holds the spacings, the text and subtext alignment, a decoration for the top,
 * bottom and start edges, and a content description. The nested types list the choices for those
 * decorations and for the subtext layout.
 */
package nl.pellatix.edition.article.model.body

import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

data class QuoteViewData(
    override val blockId: String,
    val content: Content,
    val author: Content?,
    val organisation: Content?,
    val spacings: Spacings,
    val textAlign: TextAlign,
    val subtextAlignment: SubTextAlignment,
    val topIllustration: Illustration,
    val bottomIllustration: Illustration,
    val startIllustration: Illustration,
    val contentDescription: ViewDataString,
) : BodyViewData() {
    data class Content(
        val text: ViewDataString,
        val style: ResponsiveTextStyle,
        val color: ViewDataColor,
    )
    /**
     * Each edge takes exactly one variant, and only Line carries a value, its thickness in Dp.
     */
    sealed class Illustration {
        data object None : Illustration()
        data class Line(
            val thickness: Dp
        ) : Illustration()
        data object Quote : Illustration()
    }
    /**
     * Callers must give end and bottomQuote, while start and bottomOrganisation default to
     * ResponsiveSpacing(Spacing.x000).
     */
    data class Spacings(
        val start: ResponsiveSpacing = ResponsiveSpacing(Spacing.x000),
        val end : ResponsiveSpacing,
        val bottomQuote: ResponsiveSpacing,
        val bottomOrganisation : ResponsiveSpacing = ResponsiveSpacing(Spacing.x000),
    )
    /**
     * Horizontal needs an Alignment.Horizontal value, while Vertical takes no argument.
     */
    sealed class SubTextAlignment {
        data class Horizontal(
            val horizontalAlignment: Alignment.Horizontal
        ) : SubTextAlignment()
        data object Vertical : SubTextAlignment()
    }
    companion object {
        /**
         * Pairs the light and dark neutral_1000 shades, in that order, as one RawColor.
         */
        val defaultQuoteColor = RawColor(
            AppLightColors.neutral_1000,
            AppDarkColors.neutral_1000,
        )
    }
}
