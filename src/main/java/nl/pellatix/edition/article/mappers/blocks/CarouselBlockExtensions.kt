/*
 * Maps a carousel block to carousel view data, converting each item with the block's aspect ratio
 * and choosing between per-image captions and one shared caption.
 */
package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.BodyViewData
import nl.pellatix.edition.article.model.body.ImageCarouselViewData
import nl.pellatix.edition.article.model.body.ImageViewData
import nl.pellatix.edition.article.model.body.style.toPhotoDescriptionStyle
import nl.pellatix.edition.article.model.body.style.toPhotoSourceStyle

fun Block.CarouselBlock.toViewData(type: ArticleType): BodyViewData = ImageCarouselViewData(
    blockId = blockId,
    content = content.map { it.toViewData(type, aspectRatio.toFloat()) },
    caption = if (caption.isNullOrBlank() && credit.isNullOrBlank()) {
        // When both caption and credit are null or blank, each image shows its own caption.
        ImageCarouselViewData.CarouselCaption.CurrentImage
    } else {
        // If either one is present, a single Shown caption is shared by the whole carousel, and
        // the other may still be null or blank. For example, a credit with no caption gives
        // caption null.
        ImageCarouselViewData.CarouselCaption.SharedCarousel(
            ImageViewData.Caption.Shown(
                caption = caption,
                credits = credit,
                photoDescriptionStyle = type.toPhotoDescriptionStyle(),
                photoSourceStyle = type.toPhotoSourceStyle(),
                photoCreditDecoration = type.imagePhotoCreditDecoration()
            )
        )
    }
)
