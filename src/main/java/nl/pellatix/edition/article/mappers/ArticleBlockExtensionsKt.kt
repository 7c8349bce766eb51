/*
 * Flattens an article's domain blocks into one ordered list of body view data. The list extension
 * walks the blocks in order and appends whatever the per-block mapper returns. The per-block
 * mapper dispatches on the block subtype and passes each one only the flags it uses. Single
 * results go through toList, while live blog blocks can expand into several entries, so the output
 * length can differ from the input length.
 */
package nl.pellatix.edition.article.mappers

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.mappers.blocks.toViewData
import nl.pellatix.edition.article.mappers.blocks.live.toViewDataList
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.BodyViewData

internal fun List<Block>.toViewData(
    type: ArticleType,
    embedsEnabled: Boolean,
    advertisementConfigJson: String?,
    imageCarouselEnabled: Boolean,
): List<BodyViewData> = mutableListOf<BodyViewData>().apply {
    // A qualified this is needed because inside apply a bare this is the list being built, not the
    // blocks being read.
    this@toViewData.forEach {
        addAll(it.toViewData(type, embedsEnabled, advertisementConfigJson, imageCarouselEnabled))
    }
}

@Suppress("CyclomaticComplexMethod")
internal fun Block.toViewData(
    type: ArticleType,
    embedsEnabled: Boolean,
    advertisementConfigJson: String?,
    imageCarouselEnabled: Boolean,
): List<BodyViewData> =
    when (this) {
        is Block.AdBlock -> toViewData(advertisementConfigJson).toList()
        is Block.AnswerBlock -> toViewData(type).toList()
        is Block.ChapterHeaderBlock -> toViewData(type).toList()
        is Block.EditorialTopicsBlock -> toViewData().toList()
        is Block.EmbedBlock -> toViewData(embedsEnabled).toList()
        is Block.GroupBlock -> toViewData(type).toList()
        is Block.ImageBlock -> toViewData(type).toList()
        is Block.ImageGridBlock -> toViewData(type, imageCarouselEnabled).toList()
        is Block.CarouselBlock -> toViewData(type).toList()
        is Block.ListBlock -> toViewData(type).toList()
        is Block.ParagraphBlock -> toViewData(type).toList()
        is Block.PodcastBlock -> toViewData().toList()
        is Block.QuestionBlock -> toViewData(type).toList()
        is Block.QuoteBlock -> toViewData(type).toList()
        is Block.ReadMore -> toViewData(type).toList()
        is Block.ReviewBlock -> toViewData(type).toList()
        is Block.SubHeaderBlock -> toViewData(type).toList()
        is Block.VideoBlock -> toViewData().toList()
        is Block.LiveBlogBlock -> toViewDataList(type, embedsEnabled, imageCarouselEnabled)
        is Block.LiveBlogMomentBlock -> toViewDataList(type, embedsEnabled, imageCarouselEnabled)
        // Unknown blocks contribute nothing to the body, so they drop out silently and are not
        // shown as placeholders.
        Block.Unknown -> emptyList()
    }

/**
 * Turns a nullable single mapping into zero or one element, so a block whose mapper returns null
 * simply leaves no entry.
 */
internal fun BodyViewData?.toList(): List<BodyViewData> = this?.let { listOf(it) } ?: emptyList()
