/*
 * Converts live-blog moment DTOs into domain LiveBlogMoment objects, including each moment's
 * content blocks. mapMoments walks the list and, for each moment, works out whether it is the last
 * one. It passes that together with the shared hasMoreMoments flag to mapMoment, which derives
 * hasNext from both. Block conversion goes through the five injected mappers (paragraph, quote,
 * embed, image and video), and every other BlockDto subtype becomes Block.Unknown.
 */
package nl.pellatix.edition.article.data.converters

import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto
import nl.pellatix.edition.article.data.datasource.remote.dto.LiveBlogMomentDto
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.model.LiveBlogMoment
import javax.inject.Inject

internal class LiveBlogMomentMapper @Inject constructor(
    private val paragraphBlockMapper: ParagraphBlockMapper,
    private val quoteBlockMapper: QuoteBlockMapper,
    private val embedBlockMapper: EmbedBlockMapper,
    private val imageBlockMapper: ImageBlockMapper,
    private val videoBlockMapper: VideoBlockMapper
) {
    /**
     * For three moments with hasMoreMoments false, indexes 0 and 1 get isLastMoment false and so
     * hasNext true, while index 2 gives 2 + 1 == 3 and hasNext false. With hasMoreMoments true,
     * all three get hasNext true. An empty list returns an empty list.
     */
    fun mapMoments(moments: List<LiveBlogMomentDto>, hasMoreMoments: Boolean): List<LiveBlogMoment> =
        moments.mapIndexed { index, liveBlogMomentDto ->
            mapMoment(
                moment = liveBlogMomentDto,
                hasMoreMoments = hasMoreMoments,
                isLastMoment = index + 1 == moments.size
            )
        }

    /**
     * With the defaults, hasNext is false || !false, so a single moment mapped on its own has
     * a next moment.
     */
    fun mapMoment(
        moment: LiveBlogMomentDto,
        hasMoreMoments: Boolean = false,
        isLastMoment: Boolean = false
    ): LiveBlogMoment =
        LiveBlogMoment(
            dateTime = moment.dateTime,
            id = moment.id,
            content = moment.content.map {
                // Order is kept, and unsupported kinds still yield a Block.Unknown entry, so
                // content has as many entries as the DTO's content.
                it.toModel()
            },
            title = moment.title,
            hasNext = hasMoreMoments || !isLastMoment
        )

    /**
     * The when expression has no else branch, so adding a BlockDto subtype will not compile until
     * it gets a branch here. Only five kinds reach a real mapper.
     */
    private fun BlockDto.toModel(): Block = when (val item = this) {
        is BlockDto.ParagraphBlockDto -> paragraphBlockMapper(item)
        is BlockDto.QuoteBlockDto -> quoteBlockMapper(item)
        is BlockDto.EmbedBlockDto -> embedBlockMapper(item)
        is BlockDto.ImageBlockDto -> imageBlockMapper(item)
        is BlockDto.VideoBlockDto -> videoBlockMapper(item)
        is BlockDto.AdvertisementBlockDto -> Block.Unknown
        is BlockDto.AnswerBlockDto -> Block.Unknown
        is BlockDto.CarouselBlockDto -> Block.Unknown
        is BlockDto.ChapterHeaderBlockDto -> Block.Unknown
        is BlockDto.EditorialTopicsDto -> Block.Unknown
        is BlockDto.GroupBlockDto -> Block.Unknown
        is BlockDto.HeaderBlockDto -> Block.Unknown
        is BlockDto.ImageGridBlockDto -> Block.Unknown
        is BlockDto.ListBlockDto -> Block.Unknown
        is BlockDto.LiveBlogBlockDto -> Block.Unknown
        is BlockDto.LiveBlogMomentBlockDto -> Block.Unknown
        is BlockDto.PodcastBlockDto -> Block.Unknown
        is BlockDto.QuestionBlockDto -> Block.Unknown
        is BlockDto.ReadMoreBlockDto -> Block.Unknown
        is BlockDto.ReviewBlockDto -> Block.Unknown
        is BlockDto.SubHeaderBlockDto -> Block.Unknown
        is BlockDto.UnknownDto -> Block.Unknown
    }
}
