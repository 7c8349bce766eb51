/*
 * Sends each block DTO to the mapper registered for its exact runtime class. When the registry is
 * built, every injected mapper goes into a map keyed by its dtoClass. The map function looks up
 * the DTO's class there and calls the mapper it finds.
 */
package nl.pellatix.edition.article.data.converters

import javax.inject.Inject
import kotlin.reflect.KClass

import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto
import nl.pellatix.edition.article.domain.model.Block

internal class BlockDtoMapperRegistry @Inject constructor(
    advertisement: AdvertisementBlockMapper,
    answer: AnswerBlockMapper,
    carousel: CarouselBlockMapper,
    chapterHeader: ChapterHeaderBlockMapper,
    editorialTopics: EditorialTopicsBlockMapper,
    embed: EmbedBlockMapper,
    group: GroupBlockMapper,
    header: HeaderBlockMapper,
    image: ImageBlockMapper,
    imageGrid: ImageGridBlockMapper,
    list: ListBlockMapper,
    liveBlog: LiveBlogBlockMapper,
    liveBlogMoment: LiveBlogMomentBlockMapper,
    paragraph: ParagraphBlockMapper,
    podcast: PodcastBlockMapper,
    question: QuestionBlockMapper,
    quote: QuoteBlockMapper,
    readMore: ReadMoreBlockMapper,
    review: ReviewBlockMapper,
    subHeader: SubHeaderBlockMapper,
    unknown: UnknownBlockMapper,
    video: VideoBlockMapper,
) {

    /**
     * Keys must be distinct, because if two mappers reported the same dtoClass, mapOf would keep
     * only the last pair. Lookup uses the exact class, so a subclass of a registered DTO class is
     * not found.
     */
    private val byClass: Map<KClass<*>, BlockDtoMapper<*>> = mapOf(
        advertisement.dtoClass to advertisement,
        answer.dtoClass to answer,
        carousel.dtoClass to carousel,
        chapterHeader.dtoClass to chapterHeader,
        editorialTopics.dtoClass to editorialTopics,
        embed.dtoClass to embed,
        group.dtoClass to group,
        header.dtoClass to header,
        image.dtoClass to image,
        imageGrid.dtoClass to imageGrid,
        list.dtoClass to list,
        liveBlog.dtoClass to liveBlog,
        liveBlogMoment.dtoClass to liveBlogMoment,
        paragraph.dtoClass to paragraph,
        podcast.dtoClass to podcast,
        question.dtoClass to question,
        quote.dtoClass to quote,
        readMore.dtoClass to readMore,
        review.dtoClass to review,
        subHeader.dtoClass to subHeader,
        unknown.dtoClass to unknown,
        video.dtoClass to video,
    )

    // Looks up the mapper by the runtime class of the DTO
    @Suppress("UNCHECKED_CAST")
    fun map(dto: BlockDto): Block {
        // The cast checks only that a mapper exists, not its type argument. A mapper whose
        // dtoClass differs from the type its invoke takes would throw ClassCastException when
        // called, and an unregistered class throws IllegalStateException.
        val mapper = byClass[dto::class] as? BlockDtoMapper<BlockDto>
            ?: error("No mapper registered for ${dto::class.simpleName}")
        return mapper(dto)
    }
}
