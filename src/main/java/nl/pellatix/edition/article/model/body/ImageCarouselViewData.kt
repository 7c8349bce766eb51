/*
 * Image carousel body block whose images fill the inherited content list, shown with a single
 * caption mode.
 */
package nl.pellatix.edition.article.model.body

data class ImageCarouselViewData(
    override val blockId: String,
    override val content: List<ImageViewData>,
    val caption: CarouselCaption,
) : ImageContentViewData() {

    /**
     * Either the caption follows the current image, or one caption is shared by the whole
     * carousel.
     */
    sealed class CarouselCaption {
        data object CurrentImage : CarouselCaption()
        data class SharedCarousel(val caption: ImageViewData.Caption) : CarouselCaption()
    }
}
