/*
 * Builds the header view data for luxury articles, choosing per brand between two section orders
 * and the alignments passed into them. map reads the brand of the article type. Trouw gets the
 * image-first order, and the other real brands get the image-second order with their own
 * alignments. For DeMorgen, the label row is also wider. Both orders share headerLabels and the
 * base class's byline, which is null while a live blog is present.
 */
package nl.pellatix.edition.article.mappers.header.mapper

import androidx.compose.ui.unit.dp

import com.q42.tolbaaken.Tolbaaken

import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.mappers.header.defaultHeaderSpacerViewData
import nl.pellatix.edition.article.mappers.header.toHeaderImageViewData
import nl.pellatix.edition.article.mappers.header.toIntroLabelViewData
import nl.pellatix.edition.article.mappers.header.toLabelHeaderViewDataContent
import nl.pellatix.edition.article.mappers.header.toTitleLabelViewData
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment.FullWidth
import nl.pellatix.edition.article.model.header.HeaderViewData
import nl.pellatix.edition.article.model.header.HeaderViewDataContent
import nl.pellatix.edition.push.domain.model.SubscriptionState
import nl.pellatix.edition.ui.components.system.ResponsiveDimension

internal class ArticleHeaderLuxuryMapper(
    override val header: Header,
    override val type: ArticleType.Luxury,
    override val hasLiveBlog: Boolean,
    override val authorSubscriptionState: SubscriptionState,
    override val showCoachmark: Boolean,
) : ArticleHeaderMapper() {

    private val brand = type.brand

    override fun map(): HeaderViewData.Regular {
        val blockId = header.blockId
        // This is an exhaustive when with no else, so a new ArticleBrand will not compile until it
        // is handled here.
        return when (brand) {
            ArticleBrand.Trouw ->
                HeaderViewData.Regular(blockId, toLuxuryImageFirst(HeaderItemHorizontalAlignment.Center))

            // Only Start is given, so intro and byline default to Start as well. The labels get a
            // 1240 dp width in place of the default content width.
            ArticleBrand.DeMorgen ->
                HeaderViewData.Regular(
                    blockId,
                    toLuxuryImageSecond(
                        HeaderItemHorizontalAlignment.Start,
                        labelContentWidth = ResponsiveDimension(1240.dp),
                    ),
                )

            ArticleBrand.Volkskrant,
            ArticleBrand.Humo,
            ->
                HeaderViewData.Regular(
                    blockId,
                    toLuxuryImageSecond(HeaderItemHorizontalAlignment.Center),
                )

            // The title is Center and the intro Start. The byline is left unset, so it follows the
            // intro and is Start too.
            ArticleBrand.Parool ->
                HeaderViewData.Regular(
                    blockId,
                    toLuxuryImageSecond(
                        HeaderItemHorizontalAlignment.Center,
                        HeaderItemHorizontalAlignment.Start,
                    ),
                )

            ArticleBrand.Neutral -> {
                // map still returns the block id, with an empty section list, rather than failing.
                Tolbaaken.e(message = "ArticleHeaderLuxuryMapper for brand $brand is not implemented")
                HeaderViewData.Regular(blockId, emptyList())
            }
        }
    }

    /**
     * The full-width image comes first with no spacer, followed by labels, title and intro
     * centered. The byline comes last with its own alignment, which is Center for the one caller
     * in map.
     */
    internal fun toLuxuryImageFirst(
        bylineAlignment: HeaderItemHorizontalAlignment,
        labelContentWidth: ResponsiveDimension = HeaderViewDataContent.defaultContentWidth,
    ) = with(header) {
        with(HeaderItemHorizontalAlignment.Center) {
            listOf(
                HeaderViewDataContent(
                    listOfNotNull(
                        toHeaderImageViewData(
                            type,
                            FullWidth,
                        ),
                    ),
                    FullWidth,
                ),
                headerLabels(header, this, labelContentWidth),
                HeaderViewDataContent(listOfNotNull(toTitleLabelViewData(type)), this),
                HeaderViewDataContent(listOfNotNull(toIntroLabelViewData(type)), this),
                HeaderViewDataContent(listOfNotNull(toBylineViewData()), bylineAlignment),
            )
        }
    }

    /**
     * The defaults cascade: introAlignment falls back to titleAlignment, and bylineAlignment falls
     * back to introAlignment. One argument therefore aligns all three, while Parool's (Center,
     * Start) gives title Center and both intro and byline Start.
     */
    internal fun toLuxuryImageSecond(
        titleAlignment: HeaderItemHorizontalAlignment,
        introAlignment: HeaderItemHorizontalAlignment = titleAlignment,
        bylineAlignment: HeaderItemHorizontalAlignment = introAlignment,
        labelContentWidth: ResponsiveDimension = HeaderViewDataContent.defaultContentWidth,
    ) = with(header) {
        // The label row follows titleAlignment. The image between title and intro always spans the
        // full width, whatever alignments are passed.
        listOf(
            defaultHeaderSpacerViewData,
            headerLabels(header, titleAlignment, labelContentWidth),
            HeaderViewDataContent(
                listOfNotNull(toTitleLabelViewData(type)),
                titleAlignment,
            ),
            HeaderViewDataContent(
                listOfNotNull(toHeaderImageViewData(type, FullWidth)),
                FullWidth,
            ),
            HeaderViewDataContent(listOfNotNull(toIntroLabelViewData(type)), introAlignment),
            HeaderViewDataContent(listOfNotNull(toBylineViewData()), bylineAlignment),
        )
    }

    /**
     * The type and hasLiveBlog of this mapper are added. dimension is the label content width,
     * which is how DeMorgen's 1240 dp reaches the label mapper.
     */
    fun headerLabels(
        header: Header,
        alignment: HeaderItemHorizontalAlignment,
        dimension: ResponsiveDimension,
    ) = header.toLabelHeaderViewDataContent(
        alignment,
        type,
        hasLiveBlog,
        dimension,
    )
}
