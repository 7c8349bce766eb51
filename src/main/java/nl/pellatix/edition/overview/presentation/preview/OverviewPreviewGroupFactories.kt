/*
 * Builds fixed sample overview-page data: each top-level function returns one new
 * OverviewPageComponent, a Group made of a header, a colour style and a list of blocks, or in the
 * last function an Advertisement. The functions share no state, do not call one another and need
 * no call order, so any subset can be used on its own. Most content comes from item helpers such
 * as createBasicContentItem, createDummyImage and generateRandomText, and the functions differ
 * mainly in block type, theme, content order and the arguments passed to those helpers. Functions
 * that take a DpgBrand put the brand's name at the front of their group header title.
 */
package nl.pellatix.edition.overview.presentation.preview

import java.util.UUID

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.foundation.date.DateTimeUtil
import nl.pellatix.edition.overview.domain.model.BlockGroupDivider
import nl.pellatix.edition.overview.domain.model.GroupColorTheme
import nl.pellatix.edition.overview.domain.model.OverviewBlockGroupHeader
import nl.pellatix.edition.overview.domain.model.OverviewBlockGroupStyle
import nl.pellatix.edition.overview.domain.model.OverviewPageBlock
import nl.pellatix.edition.overview.domain.model.OverviewPageComponent
import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction
import nl.pellatix.edition.overview.domain.model.content.OverviewPageContentElement
import nl.pellatix.edition.overview.domain.model.content.OverviewPageContentElement.ContentOrder
import nl.pellatix.edition.overview.domain.model.content.OverviewPageLiveBlogContent
import nl.pellatix.edition.overview.domain.model.content.OverviewPageLiveBlogMoment
import nl.pellatix.edition.overview.domain.model.content.OverviewPageMedia
import nl.pellatix.edition.overview.domain.model.content.OverviewPageResponsiveContentElement
import nl.pellatix.edition.overview.domain.model.content.OverviewPageText
import nl.pellatix.edition.overview.domain.model.content.OverviewPageTextTitle
import nl.pellatix.edition.overview.domain.model.content.OverviewPageTextTitleStyle
import nl.pellatix.edition.overview.domain.model.content.TextAlignment

/**
 * Builds a Tertiary-themed group whose header has a null title, no tap action and no divider, so
 * the group shows no heading of its own. It holds a single HeroHeader block. Its element places
 * text before media. The image is made square by copying the result of createDummyImage with
 * aspectRatio 1f; the copy keeps every other field as createDummyImage set it.
 */
internal fun createHeroHeaderGroup(): OverviewPageComponent.Group {
    return OverviewPageComponent.Group(
        OverviewBlockGroupHeader(null, OverviewPageTapAction.None, BlockGroupDivider.None),
        OverviewBlockGroupStyle(GroupColorTheme.Tertiary),
        listOf(
            OverviewPageBlock.HeroHeader(
                OverviewPageContentElement.Basic(
                    OverviewPageText(
                        TextAlignment.Start,
                        "Label",
                        "Sublabel",
                        OverviewPageTextTitle(generateRandomText(5), OverviewPageTextTitleStyle.Primary),
                        generateRandomText(10),
                    ),
                    OverviewPageMedia.AkamaiImage(createDummyImage().copy(aspectRatio = 1f)),
                    ContentOrder.TextFirst,
                ),
            ),
        ),
    )
}

/**
 * Same shape as createHeroHeaderGroup, with four differences: a PageHeader block instead of
 * HeroHeader, the Secondary theme instead of Tertiary, ContentOrder.MediaFirst instead of
 * TextFirst, and generateRandomText(5) instead of 10 for the last OverviewPageText argument. Keep
 * the two in step when the shared header or text layout changes.
 */
internal fun createPageHeaderGroup(): OverviewPageComponent.Group {
    return OverviewPageComponent.Group(
        OverviewBlockGroupHeader(null, OverviewPageTapAction.None, BlockGroupDivider.None),
        OverviewBlockGroupStyle(GroupColorTheme.Secondary),
        listOf(
            OverviewPageBlock.PageHeader(
                OverviewPageContentElement.Basic(
                    OverviewPageText(
                        TextAlignment.Start,
                        "Label",
                        "Sublabel",
                        OverviewPageTextTitle(generateRandomText(5), OverviewPageTextTitleStyle.Primary),
                        generateRandomText(5),
                    ),
                    OverviewPageMedia.AkamaiImage(createDummyImage().copy(aspectRatio = 1f)),
                    ContentOrder.MediaFirst,
                ),
            ),
        ),
    )
}

/**
 * Holds two blocks, a FeaturedContent followed by a ContentList, and they keep that list order
 * inside the group. The main featured item passes two ContentOrder values positionally, MediaFirst
 * then TextFirst. That is the reverse of createFeaturedGroup, so the two groups together cover
 * both arrangements. The secondary items and the list items use only TextFirst. The header gets
 * the Default divider, unlike the two header groups above.
 */
internal fun createFeaturedWithListGroup(brand: DpgBrand): OverviewPageComponent.Group {
    return OverviewPageComponent.Group(
        OverviewBlockGroupHeader(
            "${brand.name} featured content with list",
            OverviewPageTapAction.None,
            BlockGroupDivider.Default,
        ),
        OverviewBlockGroupStyle(GroupColorTheme.Primary),
        listOf(
            OverviewPageBlock.FeaturedContent(
                OverviewPageBlock.FeaturedContent.Style(OverviewPageBlock.FeaturedContent.MediaPadding.Default),
                createBasicContentItem(20, 20, ContentOrder.MediaFirst, ContentOrder.TextFirst),
                listOf(
                    createBasicContentItem(6, contentOrder = ContentOrder.TextFirst),
                    createBasicContentItem(4, contentOrder = ContentOrder.TextFirst),
                ),
            ),
            OverviewPageBlock.ContentList(
                listOf(
                    createBasicContentItem(20, 20, ContentOrder.TextFirst),
                    createBasicContentItem(5, 20, ContentOrder.TextFirst),
                    createBasicContentItem(7, 20, ContentOrder.TextFirst),
                ),
                OverviewPageBlock.ContentList.ListPagination(1, true),
            ),
        ),
    )
}

/**
 * Uses the same FeaturedContent construction as createFeaturedWithListGroup, with three
 * differences: there is no ContentList after it, the main item's two ContentOrder arguments are
 * swapped (TextFirst, MediaFirst), and the secondary items get 106 and 200 as first arguments
 * where the other group passes 6 and 4.
 */
internal fun createFeaturedGroup(brand: DpgBrand): OverviewPageComponent.Group {
    return OverviewPageComponent.Group(
        OverviewBlockGroupHeader(
            "${brand.name} featured content",
            OverviewPageTapAction.None,
            BlockGroupDivider.Default,
        ),
        OverviewBlockGroupStyle(GroupColorTheme.Primary),
        listOf(
            OverviewPageBlock.FeaturedContent(
                OverviewPageBlock.FeaturedContent.Style(OverviewPageBlock.FeaturedContent.MediaPadding.Default),
                createBasicContentItem(20, 20, ContentOrder.TextFirst, ContentOrder.MediaFirst),
                listOf(
                    createBasicContentItem(106, contentOrder = ContentOrder.TextFirst),
                    createBasicContentItem(200, contentOrder = ContentOrder.TextFirst),
                ),
            ),
        ),
    )
}

/**
 * Uses the same three first arguments (20, 5, 7) and the same ListPagination(1, true) as the list
 * in createFeaturedWithListGroup. These calls omit the second positional argument and name
 * contentOrder, so they rely on createBasicContentItem's default for that parameter. The theme is
 * Tertiary rather than Primary.
 */
internal fun createListGroup(brand: DpgBrand): OverviewPageComponent.Group {
    return OverviewPageComponent.Group(
        OverviewBlockGroupHeader(
            "${brand.name} list items",
            OverviewPageTapAction.None,
            BlockGroupDivider.Default,
        ),
        OverviewBlockGroupStyle(GroupColorTheme.Tertiary),
        listOf(
            OverviewPageBlock.ContentList(
                listOf(
                    createBasicContentItem(20, contentOrder = ContentOrder.TextFirst),
                    createBasicContentItem(5, contentOrder = ContentOrder.TextFirst),
                    createBasicContentItem(7, contentOrder = ContentOrder.TextFirst),
                ),
                OverviewPageBlock.ContentList.ListPagination(1, true),
            ),
        ),
    )
}

/**
 * Builds one ContentSlider of five MediaFirst items. Each item is given two explicit numbers, and
 * the pairs differ from item to item. The theme is Primary, and the header text is the brand name
 * followed by a fixed suffix.
 */
internal fun createContentSliderGroup(brand: DpgBrand): OverviewPageComponent.Group {
    return OverviewPageComponent.Group(
        OverviewBlockGroupHeader(
            "${brand.name} content slider",
            OverviewPageTapAction.None,
            BlockGroupDivider.Default,
        ),
        OverviewBlockGroupStyle(GroupColorTheme.Primary),
        listOf(
            OverviewPageBlock.ContentSlider(
                listOf(
                    createBasicContentItem(30, 30, ContentOrder.MediaFirst),
                    createBasicContentItem(5, 10, ContentOrder.MediaFirst),
                    createBasicContentItem(20, 30, ContentOrder.MediaFirst),
                    createBasicContentItem(15, 17, ContentOrder.MediaFirst),
                    createBasicContentItem(7, 10, ContentOrder.MediaFirst),
                ),
            ),
        ),
    )
}

/**
 * Builds a DuoContent block from four identical createBasicContentItem(8, MediaFirst) calls.
 * DuoContent takes a List, so the four items are passed as they are and nothing here trims or
 * pairs them.
 */
internal fun createDuoContentGroup(brand: DpgBrand): OverviewPageComponent.Group {
    return OverviewPageComponent.Group(
        OverviewBlockGroupHeader(
            "${brand.name} duo content",
            OverviewPageTapAction.None,
            BlockGroupDivider.Default,
        ),
        OverviewBlockGroupStyle(GroupColorTheme.Primary),
        listOf(
            OverviewPageBlock.DuoContent(
                listOf(
                    createBasicContentItem(8, contentOrder = ContentOrder.MediaFirst),
                    createBasicContentItem(8, contentOrder = ContentOrder.MediaFirst),
                    createBasicContentItem(8, contentOrder = ContentOrder.MediaFirst),
                    createBasicContentItem(8, contentOrder = ContentOrder.MediaFirst),
                ),
            ),
        ),
    )
}

/**
 * Uses the same ContentSlider block type as createContentSliderGroup rather than a separate
 * podcast block. Only the header text and the named footerType = FooterType.Podcast argument on
 * each of its four items set it apart.
 */
internal fun createPodcastContentSliderGroup(brand: DpgBrand): OverviewPageComponent.Group {
    return OverviewPageComponent.Group(
        OverviewBlockGroupHeader(
            "${brand.name} podcast content slider",
            OverviewPageTapAction.None,
            BlockGroupDivider.Default,
        ),
        OverviewBlockGroupStyle(GroupColorTheme.Primary),
        listOf(
            OverviewPageBlock.ContentSlider(
                listOf(
                    createBasicContentItem(7, 10, ContentOrder.MediaFirst, footerType = FooterType.Podcast),
                    createBasicContentItem(20, 30, ContentOrder.MediaFirst, footerType = FooterType.Podcast),
                    createBasicContentItem(15, 17, ContentOrder.MediaFirst, footerType = FooterType.Podcast),
                    createBasicContentItem(5, 10, ContentOrder.MediaFirst, footerType = FooterType.Podcast),
                ),
            ),
        ),
    )
}

/**
 * Builds an AdaptiveContent block of nine TextFirst items, with first arguments of 10, 5, 10, 15,
 * 7, 7, 10, 7 and 7. Each item relies on createBasicContentItem's default for the omitted second
 * argument.
 */
internal fun createAdaptiveContentGroup(brand: DpgBrand): OverviewPageComponent.Group {
    return OverviewPageComponent.Group(
        OverviewBlockGroupHeader(
            "${brand.name} adaptive content",
            OverviewPageTapAction.None,
            BlockGroupDivider.Default,
        ),
        OverviewBlockGroupStyle(GroupColorTheme.Primary),
        listOf(
            OverviewPageBlock.AdaptiveContent(
                listOf(
                    createBasicContentItem(10, contentOrder = ContentOrder.TextFirst),
                    createBasicContentItem(5, contentOrder = ContentOrder.TextFirst),
                    createBasicContentItem(10, contentOrder = ContentOrder.TextFirst),
                    createBasicContentItem(15, contentOrder = ContentOrder.TextFirst),
                    createBasicContentItem(7, contentOrder = ContentOrder.TextFirst),
                    createBasicContentItem(7, contentOrder = ContentOrder.TextFirst),
                    createBasicContentItem(10, contentOrder = ContentOrder.TextFirst),
                    createBasicContentItem(7, contentOrder = ContentOrder.TextFirst),
                    createBasicContentItem(7, contentOrder = ContentOrder.TextFirst),
                ),
            ),
        ),
    )
}

/**
 * Is the only group whose items come from createCompactContentItem, each given two numbers such as
 * (2, 4). The header calls this a podcast shows example, but the items here pass no footer type;
 * only the compact helper decides how they look.
 */
internal fun createCompactContentSliderGroup(brand: DpgBrand): OverviewPageComponent.Group {
    return OverviewPageComponent.Group(
        OverviewBlockGroupHeader(
            "${brand.name} compact content slider - Podcast shows example",
            OverviewPageTapAction.None,
            BlockGroupDivider.Default,
        ),
        OverviewBlockGroupStyle(GroupColorTheme.Primary),
        listOf(
            OverviewPageBlock.CompactContentSlider(
                listOf(
                    createCompactContentItem(2, 4),
                    createCompactContentItem(6, 10),
                    createCompactContentItem(7, 30),
                    createCompactContentItem(15, 17),
                ),
            ),
        ),
    )
}

/**
 * Builds a ListItemSlider from five items made by createTextOnlyContentItem, the only helper used
 * here that takes a single argument. The slider also takes a trailing 1 after the item list.
 */
internal fun createListItemSliderGroup(brand: DpgBrand): OverviewPageComponent.Group {
    return OverviewPageComponent.Group(
        OverviewBlockGroupHeader(
            "${brand.name} list item slider",
            OverviewPageTapAction.None,
            BlockGroupDivider.Default,
        ),
        OverviewBlockGroupStyle(GroupColorTheme.Primary),
        listOf(
            OverviewPageBlock.ListItemSlider(
                listOf(
                    createTextOnlyContentItem(20),
                    createTextOnlyContentItem(15),
                    createTextOnlyContentItem(20),
                    createTextOnlyContentItem(10),
                    createTextOnlyContentItem(15),
                ),
                1,
            ),
        ),
    )
}

/**
 * Is the only group assembled inline rather than through an item helper. Its LiveBlogContent gets
 * an id from getRandomUuid, the Article tap action (the only tap action other than None written in
 * this file), and a Basic element with the label LIVEBLOG wrapped in
 * OverviewPageResponsiveContentElement. It also gets three moments and a trailing true.
 */
internal fun createLiveBlogGroup(brand: DpgBrand): OverviewPageComponent.Group {
    return OverviewPageComponent.Group(
        OverviewBlockGroupHeader(
            "${brand.name} live blog",
            OverviewPageTapAction.None,
            BlockGroupDivider.Default,
        ),
        OverviewBlockGroupStyle(GroupColorTheme.Primary),
        listOf(
            OverviewPageBlock.LiveBlog(
                OverviewPageLiveBlogContent(
                    getRandomUuid(),
                    OverviewPageTapAction.Article("url-path"),
                    OverviewPageResponsiveContentElement(
                        OverviewPageContentElement.Basic(
                            OverviewPageText(
                                TextAlignment.Start,
                                "LIVEBLOG",
                                "Sublabel",
                                OverviewPageTextTitle(generateRandomText(5), OverviewPageTextTitleStyle.Primary),
                                generateRandomText(10),
                            ),
                            OverviewPageMedia.AkamaiImage(createDummyImage()),
                            ContentOrder.MediaFirst,
                        ),
                    ),
                    listOf(
                        OverviewPageLiveBlogMoment(
                            with(DateTimeUtil) { "2024-10-24T10:30:00".fromUtcToSystemZone() },
                            generateRandomText(10),
                        ),
                        OverviewPageLiveBlogMoment(
                            with(DateTimeUtil) { "2024-10-23T10:30:00".fromUtcToSystemZone() },
                            generateRandomText(15),
                        ),
                        OverviewPageLiveBlogMoment(
                            with(DateTimeUtil) { "2024-10-22T10:30:00".fromUtcToSystemZone() },
                            generateRandomText(7),
                        ),
                    ),
                    true,
                ),
            ),
        ),
    )
}

/**
 * Builds a CardSlider of five MediaFirst items, with first arguments 20, 15, 20, 10 and 15, the
 * same sequence createListItemSliderGroup passes to its text-only items. It uses the Tertiary
 * theme, like createListGroup.
 */
internal fun createCardSliderGroup(brand: DpgBrand): OverviewPageComponent.Group {
    return OverviewPageComponent.Group(
        OverviewBlockGroupHeader(
            "${brand.name} card slider",
            OverviewPageTapAction.None,
            BlockGroupDivider.Default,
        ),
        OverviewBlockGroupStyle(GroupColorTheme.Tertiary),
        listOf(
            OverviewPageBlock.CardSlider(
                listOf(
                    createBasicContentItem(20, contentOrder = ContentOrder.MediaFirst),
                    createBasicContentItem(15, contentOrder = ContentOrder.MediaFirst),
                    createBasicContentItem(20, contentOrder = ContentOrder.MediaFirst),
                    createBasicContentItem(10, contentOrder = ContentOrder.MediaFirst),
                    createBasicContentItem(15, contentOrder = ContentOrder.MediaFirst),
                ),
            ),
        ),
    )
}

/**
 * The suppression covers the whole function, so the single-line JSON literal below passes the
 * line-length check without being split.
 */
@Suppress("MaxLineLength")
internal fun createAdvertisementPageComponent(): OverviewPageComponent.Advertisement {
    // The advertisement configuration is one JSON object kept as a plain string and handed over
    // unparsed; nothing here checks its syntax. Inside a Kotlin string, \$ yields a literal dollar
    // sign, so the character filter stays a literal bracket expression instead of starting a
    // string template. The clientSideConfigs entry pairs a condition on deviceType equal to tablet
    // with an edit of the path adType.native from true to false. Keep the quotes escaped when
    // editing any value.
    val jsonString = "{\"provider\":\"xandr\",\"slotName\":\"r1-home\",\"inventoryCodeAndroid\":\"dailypaper_asc_home_home_r1\",\"inventoryCodeIos\":\"dailypaper_asc_home_home_r1\",\"nativeAdConfig\":{\"callToActionCharacterFilter\":\"[\$&]+\",\"rendererId\":6162,\"fallbackTemplate\":\"premium-native-post\",\"fallbackProduct\":\"native-post\",\"callToActionDefaultText\":\"MEER INFO\",\"feedContext\":{\"profile\":\"dailypaper\",\"navigation\":\"voorpagina\"}},\"targeting\":{\"weatherType\":\"bewolkt\",\"product\":\"seamless-image,seamless-video,seamless-carousel,seamless-image-multi,native-post,branded-content,branded-video\",\"channel\":\"news,news,home\",\"screen\":\"small\",\"slot\":\"r1-home\",\"env\":\"app\",\"bsuit\":\"NApplic\",\"pos\":\"r1\",\"cat\":\"voorpagina\",\"pag\":\"navigation\",\"content_url\":\"https://www.dailypaper.example\",\"pub\":\"publisher,selectives,vtp,dailypaper\"},\"targetingAndroid\":{\"bundle\":\"com.example.news.android\"},\"targetingIos\":{\"bundle\":\"com.example.news.ios\"},\"targetingArrayKeys\":[\"topics\",\"top\",\"cat\",\"category\",\"iabCategories\",\"iabTopics\",\"bsuit\",\"pub\",\"product\",\"takeover\",\"channel\"],\"deviceTargetingMappings\":{\"ifa_available\":\"ifa_available\",\"density\":\"density\",\"device_id\":\"deviceid\",\"ifa\":\"ifa\",\"targeted\":\"targeted\",\"udid\":\"udid\",\"simpleads\":\"simpleads\"},\"sizes\":[{\"width\":300,\"height\":250},{\"width\":320,\"height\":240},{\"width\":320,\"height\":250},{\"width\":320,\"height\":241}],\"preferredPublisherId\":[\"dmoi\",\"advertising_id\",\"apple_idfa\",\"device_id\",\"apple_idfv\",\"gigya_id\",\"pw_id\"],\"externalUserIds\":[{\"preferredUserId\":[\"dmoi\"],\"userIdSource\":\"publisher.example\"},{\"preferredUserId\":[\"rdmoi\"],\"userIdSource\":\"rpublisher.example\"}],\"ux\":{\"adLabel\":{},\"shouldCollapse\":true,\"adContainer\":{},\"lazyLoadingEnabled\":false,\"adView\":{\"defaultHeight\":250,\"minimumHeight\":250},\"defaultContainerHeight\":250,\"minimumContainerHeight\":250,\"showAdvertisementLabel\":true,\"hideAdvertisementLabelNativeAds\":false,\"showLoadingLabel\":false},\"performance\":{\"memoryThreshold\":100},\"adType\":{\"native\":true,\"banner\":true,\"video\":false},\"adRenderConfigVersion\":\"189\",\"clientSideConfigs\":[{\"conditions\":[[{\"field\":\"deviceType\",\"comparer\":\"eq\",\"value\":\"tablet\"}]],\"config\":[{\"kind\":\"E\",\"path\":[\"adType\",\"native\"],\"lhs\":true,\"rhs\":false}]}]}"
    // Builds the Advertisement from two fixed identifier strings, which share the branded1 suffix,
    // and the JSON above, in that argument order.
    return OverviewPageComponent.Advertisement(
        "pageId_branded1",
        "branded1",
        jsonString,
    )
}

