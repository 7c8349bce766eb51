/*
 * Describes one grouped text block of an article body: an ordered list of sub headers, chapter
 * headers and paragraphs, each carrying HTML text and a responsive text style. The list comes with
 * a background style, a foreground color, a sub-header divider flag and a set of paddings. It
 * holds data only and sits among the other BodyViewData blocks under its blockId.
 */
package nl.pellatix.edition.article.model.body

import androidx.compose.ui.unit.Dp

import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

data class GroupViewData(
    override val blockId: String,
    val content: List<Content>,
    val isSubHeaderDivider: Boolean,
    val backgroundStyle: BackgroundStyle,
    val foregroundColor: ViewDataColor,
    val spacings: Spacings,
) : BodyViewData() {

    companion object {
        /**
         * Fallback foreground color that pairs the neutral_1000 entry of the light palette with
         * the neutral_1000 entry of the dark palette.
         */
        val defaultGroupForegroundColor = RawColor(AppLightColors.neutral_1000, AppDarkColors.neutral_1000)
    }

    /**
     * Only bottomPadding is a ResponsiveSpacing; every other padding here is a fixed Dp value.
     */
    data class Spacings(
        val topPadding: Dp,
        val bottomPadding: ResponsiveSpacing,
        val subHeaderBottomPadding: Dp,
        val chapterHeaderBottomPadding: Dp,
        val paragraphBottomPadding: Dp,
        val groupBottomPadding: Dp,
    )

    /**
     * Sealed, so a when over Content must handle all three kinds, which differ only by type and
     * share the same two fields.
     */
    sealed class Content() {

        abstract val html: ViewDataString
        abstract val style: ResponsiveTextStyle

        data class SubHeader(
            override val html: ViewDataString,
            override val style: ResponsiveTextStyle,
        ) : Content()

        data class ChapterHeader(
            override val html: ViewDataString,
            override val style: ResponsiveTextStyle,
        ) : Content()

        data class Paragraph(
            override val html: ViewDataString,
            override val style: ResponsiveTextStyle,
        ) : Content()
    }

    /**
     * Closed set of singleton variants: one neutral background plus five named ones.
     */
    sealed class BackgroundStyle {
        data object Neutral : BackgroundStyle()
        data object Volkskrant : BackgroundStyle()
        data object Trouw : BackgroundStyle()
        data object HetParool : BackgroundStyle()
        data object DeMorgen : BackgroundStyle()
        data object Humo : BackgroundStyle()
    }
}
