/*
 * Holds the extension functions that turn article DTOs into domain models. Most copy fields one to
 * one and call the nested DTOs' own toModel. Nullable parts are mapped with safe calls, so a
 * missing DTO becomes a null model field. The JvmName sets the Java class name that holds these
 * top-level functions.
 */
@file:JvmName("ArticleDtoMapperKt")

package nl.pellatix.edition.article.data.converters

import nl.pellatix.edition.article.data.datasource.remote.dto.ActionDto
import nl.pellatix.edition.article.data.datasource.remote.dto.AuthorBylineDto
import nl.pellatix.edition.article.data.datasource.remote.dto.HeaderDto
import nl.pellatix.edition.article.data.datasource.remote.dto.InformationDto
import nl.pellatix.edition.article.data.datasource.remote.dto.LiveBlogNewMomentsCountDTO
import nl.pellatix.edition.article.data.datasource.remote.dto.ProfileBylineDto
import nl.pellatix.edition.article.data.datasource.remote.dto.PublicationDto
import nl.pellatix.edition.article.data.datasource.remote.dto.SectionDto
import nl.pellatix.edition.article.data.datasource.remote.dto.SharingDetailsDto
import nl.pellatix.edition.article.data.datasource.remote.dto.SourceBrandDto
import nl.pellatix.edition.article.data.datasource.remote.dto.StyleVariantDto
import nl.pellatix.edition.article.data.datasource.remote.dto.TaxonomyDto
import nl.pellatix.edition.article.data.datasource.remote.dto.TextToSpeechDto
import nl.pellatix.edition.article.domain.model.Action
import nl.pellatix.edition.article.domain.model.ArticleStyle
import nl.pellatix.edition.article.domain.model.AuthorByline
import nl.pellatix.edition.article.domain.model.AuthorProfile
import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.domain.model.Information
import nl.pellatix.edition.article.domain.model.LiveBlogNewMomentsCount
import nl.pellatix.edition.article.domain.model.Publication
import nl.pellatix.edition.article.domain.model.Section
import nl.pellatix.edition.article.domain.model.SharingDetails
import nl.pellatix.edition.article.domain.model.SourceBrand
import nl.pellatix.edition.article.domain.model.Taxonomy
import nl.pellatix.edition.article.domain.model.TextToSpeech
import nl.pellatix.edition.image.data.converters.toModel
import nl.pellatix.edition.image.data.dto.ImageDto
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserImage

internal fun TextToSpeechDto.toModel(): TextToSpeech {
    return TextToSpeech(
        articleUrn = articleUrn,
        articleUrl = articleUrl,
        title = title,
        imageUrl = imageUrl,
    )
}

/**
 * The DTO carries only the amount, so the caller must pass in the live blog id and the date time.
 */
internal fun LiveBlogNewMomentsCountDTO.toModel(
    liveBlogId: String,
    dateTime: String,
) = LiveBlogNewMomentsCount(
    amount = amount,
    liveBlogId = liveBlogId,
    dateTime = dateTime,
)

/**
 * imageId is converted with toString, so an id of 42 becomes "42", and it is paired with the SEO
 * slug.
 */
internal fun ImageDto.toListTeaserImage(): ListTeaserImage.Id {
    return ListTeaserImage.Id(imageId.toString(), seoSlug)
}

/**
 * The premium flag, publication date and source brand come from the publication DTO, not the
 * header. Information is mapped from the article-level DTO that the caller passes in. A null
 * information, overlay style, image, brand or byline stays null.
 */
internal fun HeaderDto.toModel(
    publication: PublicationDto,
    information: InformationDto?,
): Header = Header(
    blockId = blockId,
    label = label,
    subLabel = subLabel,
    title = title,
    intro = intro,
    information = information?.toModel(),
    imageOverlayStyle = imageOverlayStyle?.toModel(),
    image = image?.toModel(),
    isPremium = publication.isPremium,
    publicationDate = publication.displayPublicationDateTime,
    sourceBrand = publication.sourceBrand?.toModel(),
    authorByline = authorByline?.toModel(),
)

/**
 * The when has no else branch, so any new InformationDto subtype must get a case here before the
 * code compiles; a highlight without an action keeps action null.
 */
internal fun InformationDto.toModel(): Information = when (this) {
    is InformationDto.DisclaimerInformationDto -> Information.DisclaimerInformation(
        description = description,
    )

    is InformationDto.HighlightInformationDto -> Information.HighlightInformation(
        description = description,
        action = action?.toModel(),
    )
}

/**
 * Only the URL action subtype is matched, so the return type can be the concrete Action.UrlAction.
 */
internal fun ActionDto.toModel(): Action.UrlAction = when (this) {
    is ActionDto.UrlActionDto -> Action.UrlAction(
        label = label,
        url = url,
    )
}

internal fun PublicationDto.toModel(): Publication =
    Publication(
        publicationId = publicationId,
        brandId = brandId,
        productId = productId,
        shortId = shortId,
        displayPublicationDateTime = displayPublicationDateTime,
        modifiedDateTime = modifiedDateTime,
        articleType = articleType,
    )

internal fun SectionDto.toModel(): Section =
    Section(
        sectionId = sectionId,
        title = title,
        urlPath = urlPath,
    )

internal fun SharingDetailsDto.toModel(): SharingDetails =
    SharingDetails(
        shareableTitle = shareableTitle,
        shareableImage = shareableImage?.toModel(),
    )

/**
 * OVERLAY and OPINION both map into the Overlay family, as Default and Opinion, and DEFAULT
 * becomes Basic. Because the when is exhaustive, any new enum value must be given a style here.
 */
internal fun StyleVariantDto.toModel(): ArticleStyle = when (this) {
    StyleVariantDto.DEFAULT -> ArticleStyle.Basic
    StyleVariantDto.LUXURY -> ArticleStyle.Luxury
    StyleVariantDto.COLUMN -> ArticleStyle.Column
    StyleVariantDto.OVERLAY -> ArticleStyle.Overlay.Default
    StyleVariantDto.OPINION -> ArticleStyle.Overlay.Opinion
    StyleVariantDto.ADVERTORIAL -> ArticleStyle.Advertorial
    StyleVariantDto.UAM -> ArticleStyle.Uam
}

/**
 * Defined on a nullable receiver so callers can pass a missing taxonomy straight through: null in
 * gives null out, and a taxonomy without a section keeps section null.
 */
internal fun TaxonomyDto?.toModel(): Taxonomy? {
    return this?.let {
        Taxonomy(
            section = it.section?.toModel(),
        )
    }
}

internal fun SourceBrandDto.toModel(): SourceBrand =
    SourceBrand(
        id = id,
        logoUrl = logoUrl,
        displayName = displayName,
        trackingId = trackingId,
    )

/**
 * Profiles keep the byline order. For subscriptionId, one profile gives its notificationUrn, two
 * profiles give null even if the first has one, and zero profiles give null.
 */
internal fun AuthorBylineDto.toModel(): AuthorByline = AuthorByline(
    authorProfiles = profileBylines.map { it.toModel() },
    description = shortDescription,
    // A notification URN is only offered when there is exactly one author
    subscriptionId = profileBylines.firstOrNull()?.notificationUrn
        .takeIf { profileBylines.size == 1 },
)

/**
 * Only the URL of the nested image is kept, and it is null when there is no image.
 */
internal fun ProfileBylineDto.toModel() = AuthorProfile(
    firstName = firstName,
    lastName = lastName,
    image = image?.url,
    urlPath = urlPath,
)
