/*
 * Common parent for body blocks that expose a list of images.
 */
package nl.pellatix.edition.article.model.body

sealed class ImageContentViewData : BodyViewData() {
    abstract val content: List<ImageViewData>
}
