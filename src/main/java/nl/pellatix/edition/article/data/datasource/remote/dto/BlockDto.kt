/*
 * Wire model for an article's typed blocks. kotlinx.serialization reads each JSON object's
 * `blockType` field and decodes the rest into the subclass whose @SerialName matches it. Every
 * subclass but UnknownDto requires a blockId. A property without a default must be present, or
 * that block fails to decode. A property with a default, such as a null caption or an empty
 * highlight list, may be left out.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.image.data.dto.ImageDto

/**
 * One block of an article body or of a live-blog moment, told apart by `blockType` (the names the
 * domain `Block`s carry). An unknown type decodes as [UnknownDto] (the fallback ArticleDomainModule
 * registers).
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("blockType")
internal sealed class BlockDto {

    /**
     * Decoding needs both blockId and a full ad object; AdDto decides what that object holds.
     */
    @Serializable
    @SerialName("ADVERTISEMENT")
    data class AdvertisementBlockDto(
        val blockId: String,
        val ad: AdDto,
    ) : BlockDto()

    /**
     * Same text-only shape as CHAPTER_HEADER, PARAGRAPH, QUESTION and SUB_HEADER: a blockId and
     * one content string, both required.
     */
    @Serializable
    @SerialName("ANSWER")
    data class AnswerBlockDto(
        val blockId: String,
        val content: String,
    ) : BlockDto()

    /**
     * Images come as ImageBlockInnerDto, not ImageDto. The orientation is required, while caption
     * and credit decode as null when absent.
     */
    @Serializable
    @SerialName("CAROUSEL")
    data class CarouselBlockDto(
        val blockId: String,
        val content: List<ImageBlockInnerDto>,
        val orientation: CarouselOrientationWrapperDto,
        val caption: String? = null,
        val credit: String? = null,
    ) : BlockDto()

    @Serializable
    @SerialName("CHAPTER_HEADER")
    data class ChapterHeaderBlockDto(
        val blockId: String,
        val content: String,
    ) : BlockDto()

    @Serializable
    @SerialName("EDITORIAL_TOPICS")
    data class EditorialTopicsDto(
        val blockId: String,
        val editorialTopics: EditorialTopicsDataDto,
    ) : BlockDto()

    /**
     * Besides the content string, the embed carries an EmbedDto; a missing isSocialConsentNeeded
     * decodes as false.
     */
    @Serializable
    @SerialName("EMBED")
    data class EmbedBlockDto(
        val blockId: String,
        val content: String,
        val embed: EmbedDto,
        val isSocialConsentNeeded: Boolean = false,
    ) : BlockDto()

    @Serializable
    @SerialName("GROUP")
    data class GroupBlockDto(
        val blockId: String,
        val content: List<GroupChildBlockDto>,
    ) : BlockDto()

    @Serializable
    @SerialName("HEADER")
    data class HeaderBlockDto(
        val blockId: String,
    ) : BlockDto()

    /**
     * A single ImageDto, unlike the grid and carousel, which wrap each picture in
     * ImageBlockInnerDto.
     */
    @Serializable
    @SerialName("IMAGE")
    data class ImageBlockDto(
        val blockId: String,
        val image: ImageDto,
    ) : BlockDto()

    /**
     * Same image list type as CAROUSEL, but with no orientation, caption or credit.
     */
    @Serializable
    @SerialName("IMAGE_GRID")
    data class ImageGridBlockDto(
        val blockId: String,
        val content: List<ImageBlockInnerDto>,
    ) : BlockDto()

    /**
     * Items decode as ParagraphBlockInnerDto, and the required listType picks ORDERED or
     * UNORDERED.
     */
    @Serializable
    @SerialName("LIST")
    internal data class ListBlockDto(
        val blockId: String,
        val content: List<ParagraphBlockInnerDto>,
        val listType: ListBlockListTypeDto,
    ) : BlockDto()

    /**
     * A whole live blog: hasMoreMoments is required, and highlights decode as an empty list when
     * absent.
     */
    @Serializable
    @SerialName("LIVE_BLOG")
    internal data class LiveBlogBlockDto(
        val blockId: String,
        val liveBlogId: String,
        val hasMoreMoments: Boolean,
        val moments: List<LiveBlogMomentDto>,
        val highlights: List<LiveBlogMomentDto> = emptyList(),
    ) : BlockDto()

    @Serializable
    @SerialName("LIVE_BLOG_MOMENT")
    internal data class LiveBlogMomentBlockDto(
        val blockId: String,
        val liveBlogId: String,
        val moment: LiveBlogMomentDto,
        val highlights: List<LiveBlogMomentDto> = emptyList(),
    ) : BlockDto()

    @Serializable
    @SerialName("PARAGRAPH")
    data class ParagraphBlockDto(
        val blockId: String,
        val content: String,
    ) : BlockDto()

    /**
     * Only podcastType is required; podcastId, podcastSlug and programSlug fall back to empty
     * strings when the JSON leaves them out.
     */
    @Serializable
    @SerialName("PODCAST")
    data class PodcastBlockDto(
        val blockId: String,
        val podcastType: PodcastTypeDto,
        val podcastId: String = "",
        val podcastSlug: String = "",
        val programSlug: String = "",
    ) : BlockDto() {
        @Serializable
        enum class PodcastTypeDto { PROGRAM, PLAYLIST }
    }

    @Serializable
    @SerialName("QUESTION")
    data class QuestionBlockDto(
        val blockId: String,
        val content: String,
    ) : BlockDto()

    /**
     * Author and organisation are both optional and decode as null when absent.
     */
    @Serializable
    @SerialName("QUOTE")
    data class QuoteBlockDto(
        val blockId: String,
        val content: String,
        val author: String? = null,
        val organisation: String? = null,
    ) : BlockDto()

    @Serializable
    @SerialName("READ_MORE")
    internal data class ReadMoreBlockDto(
        val blockId: String,
        val editorialTips: List<EditorialTipDto>,
    ) : BlockDto()

    /**
     * rating is a required Int with no range check here; title and description may be null.
     */
    @Serializable
    @SerialName("REVIEW")
    data class ReviewBlockDto(
        val blockId: String,
        val title: String? = null,
        val description: String? = null,
        val rating: Int,
    ) : BlockDto()

    @Serializable
    @SerialName("SUB_HEADER")
    data class SubHeaderBlockDto(
        val blockId: String,
        val content: String,
    ) : BlockDto()

    @Serializable
    @SerialName("VIDEO")
    data class VideoBlockDto(
        val blockId: String,
        val videoId: String,
        val configId: String,
        val orientation: VideoOrientationDto? = null,
    ) : BlockDto()

    @Serializable
    data object UnknownDto : BlockDto()
}
