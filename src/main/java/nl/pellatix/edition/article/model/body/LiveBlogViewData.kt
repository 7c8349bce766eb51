/*
 * Defines the sealed set of view-data records used to render a live blog inside an article body,
 * each keyed by a blockId and carrying the text, colors, text styles and sizes its row needs.
 * Because the class is sealed and extends BodyViewData, code can branch exhaustively over these
 * variants. Moment content is wrapped rather than copied, and the load-older button's state can be
 * swapped in place.
 */
package nl.pellatix.edition.article.model.body

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

sealed class LiveBlogViewData : BodyViewData() {

    data class LiveBlogHeaderViewData(
        override val blockId: String,
        val hasMoreMoments: Boolean,
        val liveBlogBlockTitle: ViewDataString,
        val liveBlogBlockTitleStyle: ResponsiveTextStyle,
        val liveBlogBlockTitleCircleSize: Dp,
        val liveBlogBlockTitleCircleColor: ViewDataColor,
    ) : LiveBlogViewData()

    /**
     * title is nullable, so a moment header may have no title while titleTextStyle is still
     * required.
     */
    data class LiveBlogMomentHeaderViewData(
        override val blockId: String,
        val dateTimeText: ViewDataString,
        val dateTimeTextStyle: ResponsiveTextStyle,
        val markerShape: Shape,
        val title: ViewDataString?,
        val titleTextStyle: ResponsiveTextStyle,
        val bottomDividerColor: ViewDataColor,
        val dashedLineColor: ViewDataColor,
        val hasNext: Boolean,
    ) : LiveBlogViewData()

    /**
     * Loading carries no data, while Shown holds the blog id and the oldest moment's date-time as
     * plain strings.
     */
    sealed class LiveBlogLoadOldMomentsButtonState {

        data object Loading: LiveBlogLoadOldMomentsButtonState()

        data class Shown(
            val liveBlogId: String,
            val oldestMomentDateTime: String
        ): LiveBlogLoadOldMomentsButtonState()
    }

    /**
     * state is the only var here; since data-class equals and hashCode include it, changing it
     * alters the hash of an instance already held in a hash-based collection.
     */
    data class LiveBlogLoadOldMomentsButtonViewData(
        override val blockId: String,
        var state: LiveBlogLoadOldMomentsButtonState,
        val borderColor: ViewDataColor,
        val cornerRadius: Dp,
        val title: ViewDataString,
        val titleTextStyle: ResponsiveTextStyle
    ) : LiveBlogViewData()

    /**
     * The highlighted moments, in the order the blog lists them.
     */
    data class LiveBlogHighlightsViewData(
        override val blockId: String,
        val title: ViewDataString,
        val titleStyle: ResponsiveTextStyle,
        val borderColor: ViewDataColor,
        val highlightMoments: List<HighlightMomentViewData>,
    ) : LiveBlogViewData()

    data class LiveBlogDividerViewData(
        override val blockId: String,
        val color: ViewDataColor,
        val hasNext: Boolean,
    ) : LiveBlogViewData()

    /**
     * item accepts any BodyViewData, including another LiveBlogViewData, since this sealed class
     * is itself a BodyViewData.
     */
    data class LiveBlogMomentBodyItemViewData(
        override val blockId: String,
        val isLast: Boolean,
        val dashedLineColor: ViewDataColor,
        val item: BodyViewData
    ) : LiveBlogViewData()

    data class LiveBlogMomentShareButtonViewData(
        override val blockId: String,
        val momentId: String,
        val color: ViewDataColor
    ) : LiveBlogViewData()

    data class LiveBlogMomentCloseButtonViewData(
        override val blockId: String,
        val title: ViewDataString,
        val style: Style
    ) : LiveBlogViewData() {

        /**
         * Groups the close button's border, corner and text styling, and takes part in the
         * button's structural equality.
         */
        data class Style(
            val borderColor: ViewDataColor,
            val cornerRadius: Dp,
            val textStyle: ResponsiveTextStyle
        )
    }
}
