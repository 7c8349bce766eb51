/*
 * Builds the header view data for column articles, picking a section order per brand. map reads
 * the brand of the article type and calls one of four layout functions. Each layout returns an
 * ordered list of HeaderViewDataContent sections, and each section pairs its elements with a
 * horizontal alignment. Every layout shares headerLabels for the label row and the base class's
 * toBylineViewData for the byline.
 */
package nl.pellatix.edition.article.mappers.header.mapper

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
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment.Center
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment.FullWidth
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment.Start
import nl.pellatix.edition.article.model.header.HeaderViewData
import nl.pellatix.edition.article.model.header.HeaderViewDataContent
import nl.pellatix.edition.push.domain.model.SubscriptionState

internal class ArticleHeaderColumnMapper(
    override val header: Header,
    override val type: ArticleType.Column,
    override val hasLiveBlog: Boolean,
    override val authorSubscriptionState: SubscriptionState,
    override val showCoachmark: Boolean,
) : ArticleHeaderMapper() {

    /**
     * This is read once at construction, so one instance always maps to the same layout.
     */
    private val brand = type.brand

    override fun map(): HeaderViewData.Regular {
        val blockId = header.blockId

        // The when is an expression with no else branch, so it must cover every ArticleBrand. A
        // new brand will not compile until a layout is chosen for it here.
        return when (brand) {
            ArticleBrand.Trouw ->
                HeaderViewData.Regular(blockId, toColumnImageFirst())

            // DeMorgen and Parool share one layout, with the image placed before the labels and
            // title.
            ArticleBrand.DeMorgen,
            ArticleBrand.Parool,
            -> HeaderViewData.Regular(blockId, toColumnSpacerImageFirst())

            ArticleBrand.Volkskrant -> HeaderViewData.Regular(blockId, toColumnLabelsSeparatedFirst())

            ArticleBrand.Humo -> HeaderViewData.Regular(blockId, toColumnTextFirst())

            ArticleBrand.Neutral -> {
                // The error is logged rather than thrown, so map still returns a Regular header
                // with the block id and no sections.
                Tolbaaken.e(message = "Header column neutral for brand $brand is not implemented")
                HeaderViewData.Regular(blockId, emptyList())
            }
        }
    }

    /**
     * This is the Humo layout: spacer, then labels, title and image centered, then byline and
     * intro aligned to Start. In the inner with, this is Center, while the title and image calls
     * resolve against header from the outer with. When hasLiveBlog is true, the byline section is
     * still present but holds an empty element list. The outer listOfNotNull leaves out any
     * section that evaluates to null.
     */
    internal fun toColumnTextFirst() =
        with(header) {
            with(HeaderItemHorizontalAlignment.Center) {
                listOfNotNull(
                    defaultHeaderSpacerViewData,
                    headerLabels(header, this),
                    HeaderViewDataContent(listOfNotNull(toTitleLabelViewData(type)), this),
                    HeaderViewDataContent(listOfNotNull(toHeaderImageViewData(type, this)), this),
                    HeaderViewDataContent(listOfNotNull(toBylineViewData()), Start),
                    HeaderViewDataContent(listOfNotNull(toIntroLabelViewData(type)), Start),
                )
            }
        }

    /**
     * This is the Volkskrant layout: the byline sits between title and image and is centered, and
     * only the intro is aligned to Start.
     */
    internal fun toColumnLabelsSeparatedFirst() =
        with(header) {
            with(HeaderItemHorizontalAlignment.Center) {
                listOf(
                    defaultHeaderSpacerViewData,
                    headerLabels(header, this),
                    HeaderViewDataContent(listOfNotNull(toTitleLabelViewData(type)), this),
                    HeaderViewDataContent(listOfNotNull(toBylineViewData()), this),
                    HeaderViewDataContent(listOfNotNull(toHeaderImageViewData(type, this)), this),
                    HeaderViewDataContent(listOfNotNull(toIntroLabelViewData(type)), Start),
                )
            }
        }

    /**
     * The image follows the spacer directly, and every section except the intro is centered.
     */
    internal fun toColumnSpacerImageFirst() =
        with(header) {
            with(HeaderItemHorizontalAlignment.Center) {
                listOf(
                    defaultHeaderSpacerViewData,
                    HeaderViewDataContent(listOfNotNull(toHeaderImageViewData(type, this)), this),
                    headerLabels(header, this),
                    HeaderViewDataContent(listOfNotNull(toTitleLabelViewData(type)), this),
                    HeaderViewDataContent(listOfNotNull(toBylineViewData()), this),
                    HeaderViewDataContent(listOfNotNull(toIntroLabelViewData(type)), Start),
                )
            }
        }

    /**
     * This is the Trouw layout: there is no spacer, and the image leads at full width. FullWidth
     * is passed both to the image mapper and to its section. Labels, title and byline are Center,
     * and the intro is Start.
     */
    internal fun toColumnImageFirst() =
        with(header) {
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
                headerLabels(header, Center),
                HeaderViewDataContent(listOfNotNull(toTitleLabelViewData(type)), Center),
                HeaderViewDataContent(listOfNotNull(toBylineViewData()), Center),
                HeaderViewDataContent(listOfNotNull(toIntroLabelViewData(type)), Start),
            )
        }

    /**
     * The header parameter shadows the property, and every caller here passes that same property.
     * The type and hasLiveBlog of this mapper are added, so callers supply only the header and the
     * alignment.
     */
    fun headerLabels(
        header: Header,
        alignment: HeaderItemHorizontalAlignment,
    ) = header.toLabelHeaderViewDataContent(
        alignment,
        type,
        hasLiveBlog,
    )
}
