/*
 * Builds an image gallery state for a tapped image out of an article's header and body images, and
 * finds where the first live-blog header sits in the article's header-plus-body item list. For
 * content, it gathers images in a fixed order: the header image, then body images, then images
 * inside live-blog moments. Only captioned images become gallery items, and the requested id is
 * looked up among them. Every non-content state, and any id not found, gives Hidden.
 */
package nl.pellatix.edition.article.mappers

import nl.pellatix.edition.article.model.ArticleViewData
import nl.pellatix.edition.article.model.ArticleViewState
import nl.pellatix.edition.article.model.body.BodyViewData
import nl.pellatix.edition.article.model.body.ImageContentViewData
import nl.pellatix.edition.article.model.body.ImageViewData
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.article.model.header.HeaderImageViewData
import nl.pellatix.edition.article.model.header.HeaderViewData
import nl.pellatix.edition.image.gallery.model.ImageGalleryItemViewData
import nl.pellatix.edition.image.gallery.model.ImageGalleryViewState

/**
 * Inside the Content branch, the smart cast makes this call resolve to the private Content
 * overload, so it does not recurse into this function.
 */
fun ArticleViewState.asImageGalleryViewState(imageId: String): ImageGalleryViewState =
    when (this) {
        is ArticleViewState.Content -> asImageGalleryViewState(imageId)
        is ArticleViewState.Error, ArticleViewState.Loading, is ArticleViewState.BlockedContent -> ImageGalleryViewState.Hidden
    }

private fun ArticleViewState.Content.asImageGalleryViewState(imageId: String): ImageGalleryViewState {
    val articleData = article
    return with(articleData) {
        // The order of this concatenation fixes the gallery order and so the start index. The
        // header image comes first (at most one), then body images, then live-blog images.
        listOfNotNull(getHeaderImage(header)) +
                getImages(body) +
                getLiveBlogImages(body)
    }.toGalleryImages()
        .let { images -> images.indexOfFirst { it.imageId == imageId }.takeIf { it != -1 } to images }
        .let { pair ->
            if (pair.first != null) {
                // Example: the gallery ids are [a, b, c] and imageId is "b", so indexOfFirst gives
                // 1 and the result is Visible(1, images). An image with a Hidden caption was
                // dropped earlier, so asking for it gives Hidden. With duplicate ids, the first
                // match wins.
                ImageGalleryViewState.Visible(pair.first!!, pair.second)
            } else ImageGalleryViewState.Hidden
        }
}

/**
 * For a Regular header, only the first HeaderImageViewData across all items counts.
 */
private fun getHeaderImage(data: HeaderViewData): ImageViewData? = when(data) {
    is HeaderViewData.Overlay -> data.image?.image
    is HeaderViewData.Regular -> data.content
        .flatMap { it.items }
        .filterIsInstance<HeaderImageViewData>()
        .firstOrNull()?.image
    // A null here is dropped by listOfNotNull, so the gallery simply starts with body images.
    HeaderViewData.None -> null
}

/**
 * All top-level images come first, followed by the flattened contents of each image-content block,
 * so body order is not kept. For example, body [ImageContent(x, y), Image(z)] gives [z, x, y].
 */
private fun getImages(list: List<BodyViewData>) =
    list.filterIsInstance<ImageViewData>() + list
        .filterIsInstance<ImageContentViewData>()
        .map(ImageContentViewData::content).flatten()

/**
 * Each moment's item is unwrapped and passed through getImages, so only images one level inside a
 * moment are collected.
 */
private fun getLiveBlogImages(list: List<BodyViewData>) = list
    .filterIsInstance<LiveBlogViewData.LiveBlogMomentBodyItemViewData>()
    .map(LiveBlogViewData.LiveBlogMomentBodyItemViewData::item).let(::getImages)

/**
 * An image whose caption is Hidden is dropped, and a null resize width or height becomes 0 in the
 * dimensions.
 */
fun List<ImageViewData>.toGalleryImages(): List<ImageGalleryItemViewData> = this
    .mapNotNull { imageViewData ->
        when (val caption = imageViewData.caption) {
            ImageViewData.Caption.Hidden -> null
            is ImageViewData.Caption.Shown -> imageViewData.run {
                ImageGalleryItemViewData(
                    imageId = imageId,
                    contentDescription = contentDescription,
                    description = caption.caption,
                    credits = caption.credits,
                    seoSlug = seoSlug,
                    originalDimensions = ImageGalleryItemViewData.ImageDimensions(
                        width = resizeOption.width?.toInt() ?: 0,
                        height = resizeOption.height?.toInt() ?: 0,
                    ),
                    photoDescriptionStyle = caption.photoDescriptionStyle,
                    photoSourceStyle = caption.photoSourceStyle
                )
            }
        }
    }

/**
 * Overlay counts its other items plus one, Regular counts its content entries, and None counts 0.
 */
private fun itemsSize(data: HeaderViewData): Int =
    when(data) {
        is HeaderViewData.Overlay -> data.otherItems.size + 1
        is HeaderViewData.Regular -> data.content.size
        HeaderViewData.None -> 0
    }

private fun List<BodyViewData>.firstLiveBlogIndex(): Int = indexOfFirst { it is LiveBlogViewData.LiveBlogHeaderViewData }
/**
 * Adds the header item count to the body index. For example, a Regular header with 2 entries and a
 * live-blog header at body index 3 gives 5. With no live-blog header, indexOfFirst gives -1, so
 * the result is the header count minus one.
 */
fun ArticleViewData.firstLiveBlogIndex(): Int = itemsSize(header) + body.firstLiveBlogIndex()
