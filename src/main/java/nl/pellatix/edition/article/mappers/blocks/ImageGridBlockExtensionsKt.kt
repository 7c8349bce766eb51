package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.BodyViewData
import nl.pellatix.edition.article.model.body.ImageCarouselViewData
import nl.pellatix.edition.article.model.body.ImageGridViewData
import nl.pellatix.edition.ui.components.system.ResponsiveGridColumns

/**
 * Maps a [Block.ImageGridBlock] to its [ImageGridViewData] or [ImageCarouselViewData] counterpart.
 * If there are fewer than 3 images, the grid data view is preferred over the carousel.
 *
 * @param type The [ArticleType] that is needed in order to specify the image crop type
 */
fun Block.ImageGridBlock.toViewData(type: ArticleType, isCarousel: Boolean): BodyViewData {
    // Each image is mapped with the same ArticleType, so its crop follows the single image block
    // rules.
    val images = content.map { it.toViewData(type) }
    // A carousel needs both the flag and at least 3 images. With 0 to 2 images, or when isCarousel
    // is false, a grid is returned.
    return if (images.size >= 3 && isCarousel) {
        // Every slide is forced to ratio 1.5, for example 600 wide by 400 high, replacing the
        // ratio derived from its crop.
        ImageCarouselViewData(
            blockId = blockId,
            content = images.map { it.copy(aspectRatio = 1.5f) },
            caption = ImageCarouselViewData.CarouselCaption.CurrentImage,
        )
    } else {
        // Grid shows one column on phone and two on tablet.
        ImageGridViewData(
            blockId = blockId,
            content = images,
            responsiveGridColumns = ResponsiveGridColumns(
                compact = 1,
                medium = 2,
            ),
        )
    }
}
