/*
 * Builds the ordered section list for a regular article header of the Basic type. map picks a
 * layout by Basic subclass: Default chooses one of two orders by brand, while Advertorial and Uam
 * get the info-banner layout. Each layout is a fixed list of HeaderViewDataContent sections, and
 * most of them wrap a single optional item built by the shared header extension functions. Because
 * of this, a missing title, intro, image or byline leaves an empty section in place rather than
 * removing it. The layouts differ mainly in where the image and the info banner sit relative to
 * the title, intro and byline.
 */
package nl.pellatix.edition.article.mappers.header.mapper

import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.mappers.header.defaultHeaderSpacerViewData
import nl.pellatix.edition.article.mappers.header.toHeaderImageViewData
import nl.pellatix.edition.article.mappers.header.toHeaderInfoBannerViewData
import nl.pellatix.edition.article.mappers.header.toIntroLabelViewData
import nl.pellatix.edition.article.mappers.header.toLabelHeaderViewDataContent
import nl.pellatix.edition.article.mappers.header.toTitleLabelViewData
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment
import nl.pellatix.edition.article.model.header.HeaderViewData
import nl.pellatix.edition.article.model.header.HeaderViewDataContent
import nl.pellatix.edition.push.domain.model.SubscriptionState

/**
 * type is narrowed to ArticleType.Basic so that map can switch exhaustively over its Default,
 * Advertorial and Uam subclasses.
 */
internal class ArticleHeaderBasicMapper(
    override val header: Header,
    override val type: ArticleType.Basic,
    override val hasLiveBlog: Boolean,
    override val authorSubscriptionState: SubscriptionState,
    override val showCoachmark: Boolean,
) : ArticleHeaderMapper() {

    /**
     * Read once at construction. Because type is a val, this always equals type.brand.
     */
    private val brand: ArticleBrand = type.brand

    /**
     * The result is always a Regular header carrying the header's blockId, and only its content
     * varies by subclass.
     */
    override fun map() = HeaderViewData.Regular(
        blockId = header.blockId,
        content = when (type) {
            is ArticleType.Basic.Default -> defaultMapping()
            is ArticleType.Basic.Advertorial,
            is ArticleType.Basic.Uam,
            -> neutralMapping()
        },
    )

    @Suppress("MagicNumber", "LongMethod")
    fun neutralMapping(): List<HeaderViewDataContent> {
        // Every brand maps to the info-banner layout, so brand does not change the result here. A
        // new brand must still be listed for the exhaustive `when` to compile.
        return when (type.brand) {
            ArticleBrand.DeMorgen,
            ArticleBrand.Neutral,
            ArticleBrand.Humo,
            ArticleBrand.Parool,
            ArticleBrand.Trouw,
            ArticleBrand.Volkskrant,
            -> toBasicInfoBanner()
        }
    }

    @Suppress("MagicNumber")
    fun defaultMapping() = when (brand) {
        // DeMorgen and Trouw place the image directly after the title and centre it.
        ArticleBrand.DeMorgen,
        ArticleBrand.Trouw,
        -> toBasicImageSecond(HeaderItemHorizontalAlignment.Center)

        // These brands keep the image last, after the intro and byline.
        ArticleBrand.Parool,
        ArticleBrand.Volkskrant,
        ArticleBrand.Neutral,
        -> toBasicTextFirst()

        // Humo uses the same image-after-title order but passes FullWidth, so the image section
        // and the image itself span the full width.
        ArticleBrand.Humo -> toBasicImageSecond(HeaderItemHorizontalAlignment.FullWidth)
    }

    /**
     * The info banner comes first at full width, followed by the shared spacer. The title section
     * is centred, while intro, byline and image are start-aligned, with the image last. This
     * layout has no label section.
     */
    internal fun toBasicInfoBanner() = listOf(
        HeaderViewDataContent(
            horizontalAlignment = HeaderItemHorizontalAlignment.FullWidth,
            items = listOfNotNull(
                header.toHeaderInfoBannerViewData(
                    type = type,
                ),
            ),
        ),
        defaultHeaderSpacerViewData,
        HeaderViewDataContent(
            horizontalAlignment = HeaderItemHorizontalAlignment.Center,
            items = listOfNotNull(
                header.toTitleLabelViewData(
                    type = type,
                ),
            ),
        ),
        HeaderViewDataContent(
            horizontalAlignment = HeaderItemHorizontalAlignment.Start,
            items = listOfNotNull(
                header.toIntroLabelViewData(
                    type = type,
                ),
            ),
        ),
        HeaderViewDataContent(
            horizontalAlignment = HeaderItemHorizontalAlignment.Start,
            items = listOfNotNull(
                toBylineViewData(),
            ),
        ),
        // HEADER IMAGE
        HeaderViewDataContent(
            horizontalAlignment = HeaderItemHorizontalAlignment.Start,
            items = listOfNotNull(
                header.toHeaderImageViewData(
                    type = type,
                    imageAlignment = HeaderItemHorizontalAlignment.Start,
                ),
            ),
        ),
    )

    internal fun toBasicTextFirst(): List<HeaderViewDataContent> {
        // Every section except the centred title uses this start alignment, including the image's
        // own alignment.
        val horizontalAlignment = HeaderItemHorizontalAlignment.Start
        // Each section stays in the list even when its items end up empty.
        return listOf(
            defaultHeaderSpacerViewData,
            headerLabels(header),
            HeaderViewDataContent(
                horizontalAlignment = HeaderItemHorizontalAlignment.Center,
                items = listOfNotNull(
                    header.toTitleLabelViewData(
                        type = type,
                    ),
                ),
            ),
            HeaderViewDataContent(
                horizontalAlignment = horizontalAlignment,
                items = listOfNotNull(
                    header.toIntroLabelViewData(
                        type = type,
                    ),
                ),
            ),
            HeaderViewDataContent(
                horizontalAlignment = horizontalAlignment,
                items = listOfNotNull(
                    toBylineViewData(),
                ),
            ),
            // HEADER IMAGE
            HeaderViewDataContent(
                horizontalAlignment = horizontalAlignment,
                items = listOfNotNull(
                    header.toHeaderImageViewData(
                        type = type,
                        imageAlignment = horizontalAlignment,
                    ),
                ),
            ),
        )
    }

    /**
     * imageAlignment sets both the image section's alignment and the alignment passed to the image
     * builder. Intro and byline stay start-aligned and follow the image.
     */
    internal fun toBasicImageSecond(
        imageAlignment: HeaderItemHorizontalAlignment,
    ): List<HeaderViewDataContent> {
        val horizontalAlignment = HeaderItemHorizontalAlignment.Start
        // Order here is spacer, labels, title, image, intro and byline. This differs from
        // toBasicTextFirst, where the image comes after the byline.
        return listOfNotNull(
            defaultHeaderSpacerViewData,
            headerLabels(header),
            HeaderViewDataContent(
                horizontalAlignment = HeaderItemHorizontalAlignment.Center,
                items = listOfNotNull(
                    header.toTitleLabelViewData(type),
                ),
            ),
            HeaderViewDataContent(
                horizontalAlignment = imageAlignment,
                items = listOfNotNull(
                    header.toHeaderImageViewData(
                        type = type,
                        imageAlignment = imageAlignment,
                    ),
                ),
            ),
            HeaderViewDataContent(
                horizontalAlignment = horizontalAlignment,
                items = listOfNotNull(
                    header.toIntroLabelViewData(
                        type = type,
                    ),
                ),
            ),
            HeaderViewDataContent(
                horizontalAlignment = horizontalAlignment,
                items = listOfNotNull(
                    toBylineViewData(),
                ),
            ),
        )
    }

    /**
     * Labels are always start-aligned and receive hasLiveBlog, which is the only place this class
     * reads that flag.
     */
    fun headerLabels(
        header: Header,
    ) = header.toLabelHeaderViewDataContent(
        alignment = HeaderItemHorizontalAlignment.Start,
        type = type,
        hasLiveBlog = hasLiveBlog,
    )
}
