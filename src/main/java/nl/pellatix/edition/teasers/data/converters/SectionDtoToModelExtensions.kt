/*
 * Converts the remote section payload into domain models: sections hold tiles, tiles hold an ad, a
 * push box, a teaser group or a single teaser, and teasers hold content elements. Conversion runs
 * top-down. SectionDto.toModel builds one TrackingData per tile from the section name and
 * one-based positions, and it is passed down unchanged through tile and group converters until
 * each teaser copies it. Each teaser resolves its destination once, and that destination also keys
 * its read history. Dispatch over the DTO subtypes uses exhaustive when expressions, so a new
 * subtype will not compile until it gets a branch here.
 */
package nl.pellatix.edition.teasers.data.converters

import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Color
import nl.pellatix.edition.teasers.data.remote.sections.SectionDto
import nl.pellatix.edition.teasers.data.remote.sections.SectionTypeDto
import nl.pellatix.edition.teasers.data.remote.teasers.BalconyTeaserDto
import nl.pellatix.edition.teasers.data.remote.teasers.BasicTeaserDto
import nl.pellatix.edition.teasers.data.remote.teasers.ColumnTeaserDto
import nl.pellatix.edition.teasers.data.remote.teasers.DuoTeaserGroupDto
import nl.pellatix.edition.teasers.data.remote.teasers.ImageTeaserDto
import nl.pellatix.edition.teasers.data.remote.teasers.ListTeaserGroupDto
import nl.pellatix.edition.teasers.data.remote.teasers.PodcastTeaserDto
import nl.pellatix.edition.teasers.data.remote.teasers.QuoteTeaserDto
import nl.pellatix.edition.teasers.data.remote.teasers.TeaserDto
import nl.pellatix.edition.teasers.data.remote.teasers.TeaserGroupDto
import nl.pellatix.edition.teasers.data.remote.teasers.TeaserImageDto
import nl.pellatix.edition.teasers.data.remote.teasers.TeaserTextPositionDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.ColorRgbaResponse
import nl.pellatix.edition.teasers.data.remote.teasers.elements.ImageTeaserTextResponse
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserElementDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserImageElementDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserIntroElementDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserLabelElementDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserTitleElementDto
import nl.pellatix.edition.teasers.data.remote.tiles.AdDto
import nl.pellatix.edition.teasers.data.remote.tiles.AdvertisementTileDto
import nl.pellatix.edition.teasers.data.remote.tiles.SubscribableCategoriesTileDto
import nl.pellatix.edition.teasers.data.remote.tiles.SubscribableTopicsCategoryDto
import nl.pellatix.edition.teasers.data.remote.tiles.TeaserGroupTileDto
import nl.pellatix.edition.teasers.data.remote.tiles.TeaserTileDto
import nl.pellatix.edition.teasers.data.remote.tiles.TileDto
import nl.pellatix.edition.teasers.data.toModel
import nl.pellatix.edition.teasers.domain.model.sections.Section
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.ad.Ad
import nl.pellatix.edition.teasers.domain.model.teasers.element.AbstractTeaserElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.GameId
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImage
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImageElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserIntroElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement
import nl.pellatix.edition.teasers.domain.model.teasers.extra.ColorRgba
import nl.pellatix.edition.teasers.domain.model.teasers.extra.DirectionalAlignment
import nl.pellatix.edition.teasers.domain.model.teasers.extra.ImageTeaserText
import nl.pellatix.edition.teasers.domain.model.teasers.group.DuoTeaserGroup
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserGroup
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserStyle
import nl.pellatix.edition.teasers.domain.model.teasers.group.TeaserGroup
import nl.pellatix.edition.teasers.domain.model.teasers.single.BalconyTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.single.BasicTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.single.ColumnTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.single.ImageTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.single.PodcastTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.single.QuoteTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.single.Teaser
import nl.pellatix.edition.teasers.domain.model.tiles.AdvertisementTile
import nl.pellatix.edition.teasers.domain.model.tiles.PushBoxTile
import nl.pellatix.edition.teasers.domain.model.tiles.TeaserGroupTile
import nl.pellatix.edition.teasers.domain.model.tiles.TeaserTile
import nl.pellatix.edition.teasers.domain.model.tiles.Tile
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData
import nl.pellatix.pushbox.model.PushBox
import nl.pellatix.pushbox.model.PushBoxCategory

/**
 * The section index is zero-based, but tracking positions are one-based: section index 0 with
 * tileIndex 2 gives TrackingData(name, 1, 3). Subsections are converted with their position in the
 * subsection list rather than the parent's index, so their tracking positions restart at 1. Null
 * tiles or subSections stay null instead of becoming empty lists.
 */
internal fun SectionDto.toModel(index: Int): Section = Section(
    id = id,
    name = name,
    subtitle = subtitle,
    fontStyle = fontStyle,
    overviewPageUrlPath = overviewPageUrlPath,
    seoKey = seoKey,
    tiles = tiles?.mapIndexed { tileIndex, tile -> tile.toModel(TrackingData(this.name, index + 1, tileIndex + 1)) },
    subSections = subSections?.mapIndexed { subIndex, subSection -> subSection.toModel(subIndex) },
    hasMoreTeasers = hasMoreTeasers,
    lastTeaserNumber = lastTeaserNumber,
    sectionType = sectionType.toModel(),
    hideHeader = hideHeader,
    index = index,
    trackingData = TrackingData(this.name, index + 1, 1, null)
)

/**
 * One-to-one enum mapping with no else branch, so a new DTO constant is a compile error here
 * rather than a silent default.
 */
fun SectionTypeDto.toModel(): SectionType = when (this) {
    SectionTypeDto.DEFAULT -> SectionType.DEFAULT
    SectionTypeDto.SWIM_LANE_SQUARE -> SectionType.SWIM_LANE_SQUARE
    SectionTypeDto.SWIM_LANE_RECTANGLE -> SectionType.SWIM_LANE_RECTANGLE
}

/**
 * Each branch smart-casts this to the concrete subtype, so the call resolves to that subtype's
 * more specific overload rather than recursing into this function.
 */
fun TileDto.toModel(trackingData: TrackingData): Tile = when (this) {
    is AdvertisementTileDto -> toModel(trackingData)
    is SubscribableCategoriesTileDto -> toModel(trackingData)
    is TeaserGroupTileDto -> toModel(trackingData)
    is TeaserTileDto -> toModel(trackingData)
}

fun AdvertisementTileDto.toModel(trackingData: TrackingData): AdvertisementTile = AdvertisementTile(
    ad = ad.toModel(),
    trackingData = trackingData
)

fun AdDto.toModel(): Ad = Ad(
    id = id,
    pageType = pageType,
    slotName = slotName
)

/**
 * The nested box is rebuilt as a PushBox model, and its categories are mapped in their original
 * order.
 */
internal fun SubscribableCategoriesTileDto.toModel(trackingData: TrackingData): PushBoxTile = PushBoxTile(
    pushCategoryBox = PushBox(
        title = pushCategoryBox.title,
        description = pushCategoryBox.description,
        pushCategories = pushCategoryBox.pushCategories.map { category -> category.toModel() }
    ),
    trackingData = trackingData
)

internal fun SubscribableTopicsCategoryDto.toModel(): PushBoxCategory = PushBoxCategory(
    id = id,
    title = title
)

/**
 * The group and its wrapping tile receive the same TrackingData, so both report the same section
 * and tile positions.
 */
internal fun TeaserGroupTileDto.toModel(trackingData: TrackingData): TeaserGroupTile = TeaserGroupTile(
    group = group.toModel(trackingData),
    trackingData = trackingData
)

fun TeaserGroupDto.toModel(trackingData: TrackingData): TeaserGroup = when (this) {
    is DuoTeaserGroupDto -> toModel(trackingData)
    is ListTeaserGroupDto -> toModel(trackingData)
}

/**
 * Both sides get identical tracking data. A missing side stays null instead of failing the whole
 * group.
 */
fun DuoTeaserGroupDto.toModel(trackingData: TrackingData): DuoTeaserGroup = DuoTeaserGroup(
    leftTeaser = leftTeaser?.toModel(trackingData),
    rightTeaser = rightTeaser?.toModel(trackingData)
)

/**
 * Each list item is converted with its zero-based position in the list alongside the shared
 * tracking data. The style is mapped to an enum, while listType is passed through as the raw
 * string.
 */
fun ListTeaserGroupDto.toModel(trackingData: TrackingData): ListTeaserGroup = ListTeaserGroup(
    title = title,
    listKey = listKey,
    listTeaserStyle = listStyle.toListTeaserStyle(),
    listTeaserTypeString = listType,
    teasers = teasers?.mapIndexed { index, item ->
        item.toModel(trackingData, index)
    },
    trackingData = trackingData
)

/**
 * Matching is case-sensitive, and null or any unrecognised value falls back to Thumbnail. For
 * example, "numbered" yields Thumbnail, not Numbered.
 */
fun String?.toListTeaserStyle() = when (this) {
    "NUMBERED" -> ListTeaserStyle.Numbered
    "THUMBNAIL" -> ListTeaserStyle.Thumbnail
    "TIMELINE" -> ListTeaserStyle.Timeline
    else -> ListTeaserStyle.Thumbnail
}

fun TeaserTileDto.toModel(trackingData: TrackingData): TeaserTile = TeaserTile(
    teaser = teaser.toModel(trackingData),
    trackingData = trackingData
)

/**
 * The destination is computed before dispatch so that every subtype uses the same value both as
 * teaserDestination and as the source of its read-history identifier.
 */
fun TeaserDto.toModel(trackingData: TrackingData): Teaser {
    val destination: TeaserDestination = getDestination(
        externalUrl = externalUrl,
        shortId = shortId,
        gameId = gameId?.toModel()
    )

    return when (this) {
        is BasicTeaserDto -> toModel(
            destination = destination,
            trackingData = trackingData
        )

        is ColumnTeaserDto -> toModel(
            destination = destination,
            trackingData = trackingData
        )

        is BalconyTeaserDto -> toModel(
            destination = destination,
            trackingData = trackingData
        )

        is ImageTeaserDto -> toModel(
            destination = destination,
            trackingData = trackingData
        )

        is PodcastTeaserDto -> toModel(
            destination = destination,
            trackingData = trackingData
        )

        is QuoteTeaserDto -> toModel(
            destination = destination,
            trackingData = trackingData
        )
    }
}

/**
 * The copy replaces only fromOtherMediaBrandId. When teaserTracking is absent it sets that field
 * to null, overwriting anything the incoming tracking data held. The same holds for every teaser
 * converter below. Balcony teasers always get a null publishedAt and have no hasBackgroundColor.
 */
fun BalconyTeaserDto.toModel(
    destination: TeaserDestination,
    trackingData: TrackingData
): BalconyTeaser = BalconyTeaser(
    title = title,
    label = label,
    subLabel = subLabel,
    image = image?.toModel(),
    contentType = getContentType(),
    publishedAt = null,
    readHistory = getReadHistory(excludeFromReadState, destination),
    teaserDestination = destination,
    trackingData = trackingData.copy(
        fromOtherMediaBrandId = teaserTracking?.fromOtherMediaBrandId
    )
)

/**
 * Content elements are mapped one by one through the TeaserElementDto dispatcher, keeping their
 * order. A null content list stays null.
 */
internal fun BasicTeaserDto.toModel(
    destination: TeaserDestination,
    trackingData: TrackingData
): BasicTeaser = BasicTeaser(
    backgroundColor = backgroundColor,
    content = content?.map { it.toModel() },
    contentType = getContentType(),
    heavyRuler = heavyRuler,
    imagePosition = imagePosition,
    paidContent = paidContent,
    publishedAt = publishedAt,
    readHistory = getReadHistory(excludeFromReadState, destination),
    textAlignment = textAlignment,
    textPosition = textPosition?.toModel(),
    teaserDestination = destination,
    trackingData = trackingData.copy(
        fromOtherMediaBrandId = teaserTracking?.fromOtherMediaBrandId
    ),
    hasBackgroundColor = this.hasBackgroundColor()
)

/**
 * Fields are mapped exactly as for BasicTeaserDto. Only the resulting model type differs.
 */
fun ColumnTeaserDto.toModel(
    destination: TeaserDestination,
    trackingData: TrackingData
): ColumnTeaser = ColumnTeaser(
    backgroundColor = backgroundColor,
    content = content?.map { it.toModel() },
    contentType = getContentType(),
    heavyRuler = heavyRuler,
    imagePosition = imagePosition,
    paidContent = paidContent,
    publishedAt = publishedAt,
    readHistory = getReadHistory(excludeFromReadState, destination),
    textAlignment = textAlignment,
    textPosition = textPosition?.toModel(),
    teaserDestination = destination,
    trackingData = trackingData.copy(
        fromOtherMediaBrandId = teaserTracking?.fromOtherMediaBrandId
    ),
    hasBackgroundColor = this.hasBackgroundColor()
)

/**
 * The optional text block converts its own position, gradient colour, labels, title and intro
 * through the converters further down.
 */
fun ImageTeaserDto.toModel(
    destination: TeaserDestination,
    trackingData: TrackingData
): ImageTeaser = ImageTeaser(
    imageUrls = imageUrls,
    text = text?.toModel(),
    paidContent = paidContent,
    contentType = getContentType(),
    publishedAt = publishedAt,
    readHistory = getReadHistory(excludeFromReadState, destination),
    teaserDestination = destination,
    trackingData = trackingData.copy(
        fromOtherMediaBrandId = teaserTracking?.fromOtherMediaBrandId
    )
)

/**
 * There are two destinations. playDestination is Podcast(podcastId) when an id is present and null
 * otherwise. teaserDestination comes from getDestination, which never returns Podcast, so tapping
 * the teaser and playing it can lead to different places.
 */
internal fun PodcastTeaserDto.toModel(
    destination: TeaserDestination,
    trackingData: TrackingData
): PodcastTeaser = PodcastTeaser(
    podcastId = podcastId,
    podcastLength = podcastLength,
    backgroundColor = backgroundColor,
    imageUrls = imageUrls,
    labels = labels?.toModel(),
    title = title?.toModel(),
    intro = intro?.toModel(),
    paidContent = paidContent,
    playDestination = podcastId?.let { TeaserDestination.Podcast(it) },
    teaserDestination = destination,
    contentType = getContentType(),
    readHistory = getReadHistory(excludeFromReadState, destination),
    publishedAt = publishedAt,
    trackingData = trackingData.copy(
        fromOtherMediaBrandId = teaserTracking?.fromOtherMediaBrandId
    ),
    hasBackgroundColor = this.hasBackgroundColor()
)

/**
 * The linksToVideo flag alone decides the content type. Every other teaser is Default.
 */
fun TeaserDto.getContentType(): Teaser.ContentType =
    if (linksToVideo) Teaser.ContentType.Video else Teaser.ContentType.Default

/**
 * The quote teaser has no image fields. Its text parts go through the same element converters used
 * by the podcast teaser.
 */
fun QuoteTeaserDto.toModel(
    destination: TeaserDestination,
    trackingData: TrackingData
): QuoteTeaser = QuoteTeaser(
    backgroundColor = backgroundColor,
    contentType = getContentType(),
    heavyRuler = heavyRuler,
    textPosition = textPosition?.toModel(),
    textAlignment = textAlignment,
    paidContent = paidContent,
    labels = labels?.toModel(),
    title = title?.toModel(),
    intro = intro?.toModel(),
    readHistory = getReadHistory(excludeFromReadState, destination),
    publishedAt = publishedAt,
    teaserDestination = destination,
    trackingData = trackingData.copy(
        fromOtherMediaBrandId = teaserTracking?.fromOtherMediaBrandId
    ),
    hasBackgroundColor = this.hasBackgroundColor()
)

fun TeaserImageDto.toModel(): TeaserImage = TeaserImage(
    imageSource = imageSource,
    width = width,
    height = height
)

/**
 * The colour falls back to null when the string is missing or unparsable, which leaves the choice
 * of colour to the consumer of the model.
 */
fun TeaserIntroElementDto.toModel(): TeaserIntroElement = TeaserIntroElement(
    value = value,
    textColor = getColorFrom(textColor),
    width = width
)

fun TeaserTitleElementDto.toModel(): TeaserTitleElement = TeaserTitleElement(
    value = value,
    textColor = getColorFrom(textColor),
    typographySet = typographySet,
    width = width
)

fun TeaserLabelElementDto.toModel(): TeaserLabelElement = TeaserLabelElement(
    label = label,
    labelColor = getColorFrom(labelColor),
    subLabel = subLabel,
    subLabelColor = getColorFrom(subLabelColor),
    typographySet = typographySet,
    subLabelOnNewLine = subLabelOnNewLine,
    labelIconUrl = labelIconUrl,
    width = width
)

/**
 * AndroidColor.parseColor accepts "#RRGGBB" and "#AARRGGBB" plus a set of colour names, and
 * returns an ARGB int that Compose's Color(Int) wraps. For example, "#80FF0000" becomes red at
 * about half opacity.
 */
fun getColorFrom(colorStringOrNull: String?): Color? {
    // The null check avoids handing null to parseColor and lets a missing colour share the null
    // result with an invalid one.
    if (colorStringOrNull == null) return null
    return try {
        Color(AndroidColor.parseColor(colorStringOrNull))
    } catch (e: IllegalArgumentException) {
        // Return null when passed color string is invalid, i.e. fallback to default
        null
    }
}

/**
 * Horizontal and vertical values are handed to the model's factory as they are, without any
 * mapping in this file.
 */
fun TeaserTextPositionDto.toModel(): DirectionalAlignment = DirectionalAlignment.fromDirections(
    horizontal = horizontal,
    vertical = vertical
)

/**
 * Each nested part is optional and converted only when present. alignment is copied unchanged.
 */
fun ImageTeaserTextResponse.toModel() = ImageTeaserText(
    position = position?.toModel(),
    gradientColorRgba = gradientColorRgba?.toModel(),
    labels = labels?.toModel(),
    title = title?.toModel(),
    intro = intro?.toModel(),
    alignment = alignment
)

/**
 * The channels are passed positionally, so the ColorRgba constructor order must remain red, green,
 * blue, alpha.
 */
fun ColorRgbaResponse.toModel(): ColorRgba = ColorRgba(red, green, blue, alpha)

/**
 * Each branch smart-casts to the element subtype and calls its specific converter. A new element
 * subtype must be added here to compile.
 */
fun TeaserElementDto.toModel(): AbstractTeaserElement = when (this) {
    is TeaserIntroElementDto -> toModel()
    is TeaserTitleElementDto -> toModel()
    is TeaserImageElementDto -> toModel()
    is TeaserLabelElementDto -> toModel()
}

fun TeaserImageElementDto.toModel(): TeaserImageElement = TeaserImageElement(
    image = image?.toModel(),
    imageUrls = imageUrls,
    width = width,
    alignment = alignment
)

/**
 * Precedence is game, then article, then URL. For example, shortId "abc" together with an
 * externalUrl still gives Article("abc"). If all three are null the result is Unknown.
 */
fun getDestination(
    externalUrl: String?,
    shortId: String?,
    gameId: GameId?
): TeaserDestination = when {
    gameId != null -> TeaserDestination.Game(gameId)
    shortId != null -> TeaserDestination.Article(shortId)
    else ->
        externalUrl?.let { url ->
            when {
                // The suffix check is case-sensitive and looks only at the end of the URL.
                // "x-storystream" becomes a Dossier, while "x-storystream?ref=1" becomes a plain
                // Url.
                url.endsWith(DOSSIER_SUFFIX) -> TeaserDestination.Dossier(
                    externalUrl = url
                )

                else -> TeaserDestination.Url(
                    externalUrl = url
                )
            }
        } ?: TeaserDestination.Unknown
}

/**
 * Excluded teasers get Disabled and no identifier is generated. Otherwise the identifier is
 * derived from the destination already chosen for the teaser.
 */
fun getReadHistory(excludeFromReadState: Boolean, destination: TeaserDestination) =
    if (excludeFromReadState) {
        TeaserReadHistory.Disabled
    } else {
        TeaserReadHistory.Enabled(destination.generateReadHistoryIdentifier())
    }

/**
 * The identifier is the destination's key field: shortId, URL, podcast id or the game id's string
 * form.
 */
fun TeaserDestination.generateReadHistoryIdentifier() =
    when (this) {
        is TeaserDestination.Article -> shortId
        is TeaserDestination.Dossier -> externalUrl
        is TeaserDestination.Game -> gameId.toString()
        is TeaserDestination.Podcast -> podcastId
        is TeaserDestination.Url -> externalUrl
        // Unknown uses its own toString, so every teaser without a destination shares one
        // read-history identifier.
        TeaserDestination.Unknown -> toString()
    }

/**
 * The result is true only for basic, column, podcast and quote teasers whose background is
 * non-null and not exactly "#FFFFFF". The comparison is plain string equality, so "#ffffff" or
 * "#FFFFFFFF" count as coloured. Null backgrounds and all other subtypes give false through the
 * elvis operator.
 */
fun TeaserDto.hasBackgroundColor(): Boolean =
    when (this) {
        is BasicTeaserDto -> backgroundColor?.let {
            it != WHITE_COLOR_HEX
        }
        is ColumnTeaserDto -> backgroundColor?.let {
            it != WHITE_COLOR_HEX
        }
        is PodcastTeaserDto -> backgroundColor?.let {
            it != WHITE_COLOR_HEX
        }
        is QuoteTeaserDto -> backgroundColor?.let {
            it != WHITE_COLOR_HEX
        }
        else -> null
    } ?: false

/**
 * This is the suffix getDestination uses to tell dossier URLs apart from ordinary external URLs.
 */
private const val DOSSIER_SUFFIX = "-storystream"
/**
 * hasBackgroundColor compares against this exact string, so it is case-sensitive.
 */
private const val WHITE_COLOR_HEX = "#FFFFFF"
