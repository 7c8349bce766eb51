/*
 * Builds the header view data for overlay-style articles: an image with labels and title drawn
 * over it, and intro and byline placed below it. map() reads the header's optional image overlay
 * style for text color, gradient opacity and text position, and falls back to black, 0f, Bottom
 * and Center when parts are missing. The brand from the article type picks the horizontal
 * alignment for both groups. toOverlayItems and toOtherItems each return two content groups that
 * share one alignment. The two extension functions at the end turn overlay positions into header
 * alignments, using a default supplied by the caller.
 */
package nl.pellatix.edition.article.mappers.header.mapper

import androidx.annotation.VisibleForTesting
import androidx.compose.ui.graphics.Color
import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.mappers.header.toHeaderImageViewData
import nl.pellatix.edition.article.mappers.header.toLabelHeaderViewDataContent
import nl.pellatix.edition.article.mappers.header.toOverlayHeaderItemHorizontalAlignment
import nl.pellatix.edition.article.mappers.header.toTitleLabelViewData
import nl.pellatix.edition.article.mappers.header.toIntroLabelViewData
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment
import nl.pellatix.edition.article.model.header.HeaderItemVerticalAlignment
import nl.pellatix.edition.article.model.header.HeaderViewData
import nl.pellatix.edition.article.model.header.HeaderViewDataContent
import nl.pellatix.edition.image.domain.model.ImageOverlayStyleTextColor
import nl.pellatix.edition.image.domain.model.ImageOverlayTextPositionHorizontal
import nl.pellatix.edition.image.domain.model.ImageOverlayTextPositionVertical
import nl.pellatix.edition.push.domain.model.SubscriptionState

/**
 * The constructor values override the base mapper's abstract members, so inherited helpers see the
 * same header and type.
 */
internal class ArticleHeaderOverlayMapper(
    override val header: Header,
    override val type: ArticleType.Overlay,
    override val hasLiveBlog: Boolean,
    override val authorSubscriptionState: SubscriptionState,
    override val showCoachmark: Boolean,
) : ArticleHeaderMapper() {

    /**
     * Read once from the type. Both brand `when` expressions in map() have no else branch, so a
     * new brand value must be handled there before the code compiles.
     */
    private val brand = type.brand

    /**
     *     === Overlay Article ===
     *
     *     1. Image Overlay met text over Image (height hangt af van de image) -> toOverlayItems
     *     2. text onder de image, met eigen alignment -> toOtherItems
     *
     */
    override fun map(): HeaderViewData.Overlay = HeaderViewData.Overlay(
        blockId = header.blockId,
        image = header.toHeaderImageViewData(type, HeaderItemHorizontalAlignment.FullWidth),
        overlayColor = header.imageOverlayStyle?.textColor?.let {
            // Only WHITE gives white text. Any other color value gives black, and so does a
            // missing style or color (through the elvis operator below).
            when (it) {
                ImageOverlayStyleTextColor.WHITE -> Color.White
                else -> Color.Black
            }
        } ?: Color.Black,
        overlayOpacity = header.imageOverlayStyle?.gradientOpacity?.toFloat() ?: 0f,
        overlayItemsVerticalAlignment = header.imageOverlayStyle?.textPosition?.vertical.toHeaderItemVerticalAlignment(HeaderItemVerticalAlignment.Bottom),
        overlayItemsHorizontalAlignment = header.imageOverlayStyle?.textPosition?.horizontal.toHeaderItemHorizontalAlignment(HeaderItemHorizontalAlignment.Center),
        overlayItems = when (brand) {
            // These brands take the overlay alignment from the style's horizontal position. A
            // missing position falls back to Center.
            ArticleBrand.Humo,
            ArticleBrand.Neutral,
            ArticleBrand.Parool,
            ArticleBrand.Volkskrant,
            ArticleBrand.DeMorgen,
            -> toOverlayItems(
                header.imageOverlayStyle?.textPosition?.horizontal.toOverlayHeaderItemHorizontalAlignment(HeaderItemHorizontalAlignment.Center),
            )

            // This brand uses a Start fallback instead of Center, and it also depends on the
            // overlay subtype.
            ArticleBrand.Trouw -> {
                // Default uses the style position with a Start fallback. Opinion ignores the style
                // and is always Start.
                val overlayAlignment: HeaderItemHorizontalAlignment = when (type) {
                    is ArticleType.Overlay.Default ->
                        header.imageOverlayStyle?.textPosition?.horizontal.toOverlayHeaderItemHorizontalAlignment(
                            HeaderItemHorizontalAlignment.Start,
                        )

                    is ArticleType.Overlay.Opinion -> HeaderItemHorizontalAlignment.Start
                }
                // The labels and the title both use this one alignment.
                toOverlayItems(overlayAlignment)
            }
        },
        otherItems = when (brand) {
            // The alignment below the image is fixed per brand and never read from the overlay
            // style.
            ArticleBrand.Neutral,
            ArticleBrand.Parool,
            ArticleBrand.Humo,
            ArticleBrand.DeMorgen,
            -> toOtherItems(HeaderItemHorizontalAlignment.Start)

            ArticleBrand.Volkskrant,
            ArticleBrand.Trouw,
            -> toOtherItems(HeaderItemHorizontalAlignment.Center)
        },
    )

    // Labels bovenop afbeelding in een image overlay
    @VisibleForTesting
    internal fun toOverlayItems(overlayAlignment: HeaderItemHorizontalAlignment): List<HeaderViewDataContent> {
        // This always returns two groups: labels first, then the title. Bold is set only when
        // textBold is exactly true, so a null value counts as not bold. A null title leaves the
        // second group with an empty items list, but the group is still kept.
        return listOf(
            headerLabels(header, overlayAlignment),
            HeaderViewDataContent(
                items = listOfNotNull(
                    header.toTitleLabelViewData(
                        type = type,
                        bold = header.imageOverlayStyle?.textBold == true,
                    ),
                ),
                horizontalAlignment = overlayAlignment,
            ),
        )
    }

    // Labels onder afbeelding
    @VisibleForTesting
    internal fun toOtherItems(textAlignment: HeaderItemHorizontalAlignment): List<HeaderViewDataContent> {
        // This always returns two groups, intro then byline. Each group can be empty when its view
        // data is null, because listOfNotNull drops it.
        return listOf(
            HeaderViewDataContent(
                items = listOfNotNull(header.toIntroLabelViewData(type)),
                horizontalAlignment = textAlignment,
            ),
            HeaderViewDataContent(
                items = listOfNotNull(toBylineViewData()),
                horizontalAlignment = textAlignment,
            ),
        )
    }

    // Labels horizontale positie op afbeelding
    private fun headerLabels(
        header: Header,
        alignment: HeaderItemHorizontalAlignment,
    ) = header.toLabelHeaderViewDataContent(alignment, type, hasLiveBlog)

    // Valt terug op de gegeven alignment bij een ontbrekende of onbekende positie
    fun ImageOverlayTextPositionVertical?.toHeaderItemVerticalAlignment(
        alignment: HeaderItemVerticalAlignment,
    ): HeaderItemVerticalAlignment = when (this) {
        // For example, map() passes Bottom, so a style without a vertical position, or with
        // UNKNOWN, places the overlay items at the bottom.
        null, ImageOverlayTextPositionVertical.UNKNOWN -> alignment
        ImageOverlayTextPositionVertical.TOP -> HeaderItemVerticalAlignment.Top
        // The style's MIDDLE becomes Center.
        ImageOverlayTextPositionVertical.MIDDLE -> HeaderItemVerticalAlignment.Center
        ImageOverlayTextPositionVertical.BOTTOM -> HeaderItemVerticalAlignment.Bottom
    }

    // Valt terug op de gegeven alignment bij een ontbrekende of onbekende positie
    fun ImageOverlayTextPositionHorizontal?.toHeaderItemHorizontalAlignment(
        alignment: HeaderItemHorizontalAlignment,
    ): HeaderItemHorizontalAlignment = when (this) {
        // For example, map() passes Center here for the overall overlay alignment.
        null, ImageOverlayTextPositionHorizontal.UNKNOWN -> alignment
        // LEFT and RIGHT map to Start and End.
        ImageOverlayTextPositionHorizontal.LEFT -> HeaderItemHorizontalAlignment.Start
        ImageOverlayTextPositionHorizontal.CENTER -> HeaderItemHorizontalAlignment.Center
        ImageOverlayTextPositionHorizontal.RIGHT -> HeaderItemHorizontalAlignment.End
    }

}
