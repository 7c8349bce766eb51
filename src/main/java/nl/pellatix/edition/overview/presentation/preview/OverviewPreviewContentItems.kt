/*
 * Builds preview content items for overview pages: a basic, compact or text-only content element
 * filled with LoremIpsum text, wrapped in an OverviewPageContentItem. createBasicContentItem and
 * createTextOnlyContentItem build the element and hand it to createContentItem, which adds a fresh
 * random uuid, the premium flag, an Article tap action and a footer picked by FooterType.
 * createCompactContentItem builds its item inline instead, so it can use an Overview tap action,
 * no footer and a square image. Titles and intros take word counts, not character counts, passed
 * on to generateRandomText.
 */
package nl.pellatix.edition.overview.presentation.preview

import java.util.UUID

import nl.pellatix.edition.foundation.date.DateTimeUtil
import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction
import nl.pellatix.edition.overview.domain.model.content.OverviewPageContentElement
import nl.pellatix.edition.overview.domain.model.content.OverviewPageContentItem
import nl.pellatix.edition.overview.domain.model.content.OverviewPageFooter
import nl.pellatix.edition.overview.domain.model.content.OverviewPageMedia
import nl.pellatix.edition.overview.domain.model.content.OverviewPageResponsiveContentElement
import nl.pellatix.edition.overview.domain.model.content.OverviewPageText
import nl.pellatix.edition.overview.domain.model.content.OverviewPageTextTitle
import nl.pellatix.edition.overview.domain.model.content.OverviewPageTextTitleStyle
import nl.pellatix.edition.overview.domain.model.content.TextAlignment

/**
 * titleLength and textLength are word counts for generateRandomText. The element is wrapped twice:
 * once as the default and once as a copy whose only change is largeContentOrder. Because
 * largeContentOrder defaults to contentOrder, both layouts match unless the caller passes a
 * different order.
 */
fun createBasicContentItem(
    titleLength: Int,
    textLength: Int = 0,
    contentOrder: OverviewPageContentElement.ContentOrder,
    largeContentOrder: OverviewPageContentElement.ContentOrder = contentOrder,
    footerType: FooterType = FooterType.Date
) = OverviewPageContentElement
    .Basic(
        text = OverviewPageText(
            alignment = TextAlignment.Start,
            label = "Label",
            subLabel = "Sublabel",
            title = OverviewPageTextTitle(
                label = generateRandomText(titleLength),
                style = OverviewPageTextTitleStyle.Primary
            ),
            intro = generateRandomText(textLength)
        ),
        media = OverviewPageMedia.AkamaiImage(createDummyImage()),
        contentOrder = contentOrder
    ).let {
        // Small layout keeps the given order, large layout uses largeContentOrder
        createContentItem(OverviewPageResponsiveContentElement(it, it.copy(contentOrder = largeContentOrder)), footerType)
    }

/**
 * This builds its item directly rather than through createContentItem. That lets it use an
 * Overview tap action instead of an Article one and OverviewPageFooter.None instead of a
 * FooterType footer. Media always comes first. The image's aspectRatio is forced from 1.5f to 1f,
 * so it renders square. Only the default layout is given.
 */
fun createCompactContentItem(titleLength: Int, textLength: Int) =
    OverviewPageContentItem(
        uuid = getRandomUuid(),
        contentVariant = OverviewPageContentItem.ContentVariant.DefaultArticle,
        isPremium = true,
        tapAction = OverviewPageTapAction.Overview("podcast-urn", "podcast-title"),
        footer = OverviewPageFooter.None,
        contentElement = OverviewPageResponsiveContentElement(
            default = OverviewPageContentElement
                .Basic(
                    text = OverviewPageText(
                        alignment = TextAlignment.Start,
                        label = "Label",
                        subLabel = "Sublabel",
                        title = OverviewPageTextTitle(
                            label = generateRandomText(titleLength),
                            style = OverviewPageTextTitleStyle.Primary
                        ),
                        intro = generateRandomText(textLength)
                    ),
                    media = OverviewPageMedia.AkamaiImage(createDummyImage().copy(aspectRatio = 1f)),
                    contentOrder = OverviewPageContentElement.ContentOrder.MediaFirst
                )
        )
    )


/**
 * The TextOnly element carries no media, so no image is created here. The other text fields match
 * createBasicContentItem.
 */
fun createTextOnlyContentItem(
    titleLength: Int,
    textLength: Int = 0,
    footerType: FooterType = FooterType.Date
) = OverviewPageContentElement
    .TextOnly(
        text = OverviewPageText(
            alignment = TextAlignment.Start,
            label = "Label",
            subLabel = "Sublabel",
            title = OverviewPageTextTitle(
                label = generateRandomText(titleLength),
                style = OverviewPageTextTitleStyle.Primary
            ),
            intro = generateRandomText(textLength)
        )
    ).let {
        // Only the default layout is passed to the responsive element.
        createContentItem(OverviewPageResponsiveContentElement(default = it), footerType)
    }

/**
 * This is the shared wrapper for the basic and text-only builders. Each call draws a new uuid, so
 * two items built from the same arguments still differ by id. The when covers FooterType.Date and
 * FooterType.Podcast, each mapped to its own footer builder.
 */
fun createContentItem(
    element: OverviewPageResponsiveContentElement,
    footerType: FooterType
): OverviewPageContentItem {
    return OverviewPageContentItem(
        uuid = getRandomUuid(),
        contentVariant = OverviewPageContentItem.ContentVariant.DefaultArticle,
        isPremium = true,
        tapAction = OverviewPageTapAction.Article("url-path"),
        footer = when (footerType) {
            FooterType.Date -> createDateFooter()
            FooterType.Podcast -> createPodcastFooter()
        },
        contentElement = element
    )
}

fun createDateFooter(): OverviewPageFooter.Date {
    // The fixed timestamp is read as UTC and converted to the system zone, so the time shown
    // depends on the device's time zone.
    return OverviewPageFooter.Date(
        publicationDateTime = with(DateTimeUtil) { "2024-10-24T10:30:00".fromUtcToSystemZone() },
        actions = emptyList()
    )
}

fun createPodcastFooter(): OverviewPageFooter.Audio {
    // The duration is a ready-made display string, not a number, so no formatting happens before
    // it is shown.
    return OverviewPageFooter.Audio(
        duration = "20 min",
        primaryAction = OverviewPageTapAction.Audio(
            shortId = "shortId",
            id = "podcastId"
        ),
        actions = emptyList()
    )
}

/**
 * Each call returns a new random UUID string, so ids are not stable between preview runs.
 */
internal fun getRandomUuid(): String {
    return UUID.randomUUID().toString()
}
