/*
 * Holds a decoded article payload for kotlinx.serialization; body, hasLiveBlog, header,
 * publication, styleVariant and url are required, while the other properties default to null when
 * absent.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

/**
 * The styleVariant property is decoded through StyleVariantDtoSerializer instead of the generated
 * serializer.
 */
@Serializable
internal data class ArticleDto(
    val advertisementConfigJson: String? = null,
    val body: List<BlockDto>,
    val hasLiveBlog: Boolean,
    val header: HeaderDto,
    val information: InformationDto? = null,
    val publication: PublicationDto,
    val sharingDetails: SharingDetailsDto? = null,
    @Serializable(StyleVariantDtoSerializer::class)
    val styleVariant: StyleVariantDto,
    val taxonomy: TaxonomyDto? = null,
    val url: String,
    val textToSpeech: TextToSpeechDto? = null,
)
