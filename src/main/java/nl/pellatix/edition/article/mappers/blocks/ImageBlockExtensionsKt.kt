/*
 * Builds ImageViewData for one image block. The resize option comes from the article type, and the
 * aspect ratio comes from the caller or, if the caller gives none, from that option's width and
 * height. The caption decoration depends on the brand. toImageCropType, imagePhotoCreditDecoration
 * and toAspectRatio are public and hold no state, so they can be called on their own.
 */
package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.ImageViewData
import nl.pellatix.edition.article.model.body.style.toPhotoCreditLeadIcon
import nl.pellatix.edition.article.model.body.style.toPhotoDescriptionStyle
import nl.pellatix.edition.article.model.body.style.toPhotoSourceStyle
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.image.domain.model.Image
import nl.pellatix.edition.image.domain.model.ImageDimensions
import nl.pellatix.edition.viewdata.ResourceString

/**
 * Maps a [Block.ImageBlock] to its [ImageViewData] counterpart.
 *
 * @param type The [ArticleType] that is needed in order to specify the image crop type
 * @param aspectRatio the custom aspect ratio to override the [Image]
 */
fun Block.ImageBlock.toViewData(
    type: ArticleType,
    aspectRatio: Float? = null,
): ImageViewData {
    // This is computed once because it feeds both resizeOption and the fallback aspect ratio,
    // which keeps the two consistent.
    val resizeOption = image.toImageCropType(type)
    // A non-null aspectRatio from the caller wins. Otherwise ResizeWidth(1200f, 800f) gives 1.5f,
    // and an unknown width or height leaves the ratio null. The caption is always the Shown
    // variant here.
    return ImageViewData(
        blockId = blockId,
        contentDescription = image.alt,
        caption = ImageViewData.Caption.Shown(
            caption = image.caption,
            credits = image.credits,
            photoDescriptionStyle = type.toPhotoDescriptionStyle(),
            photoSourceStyle = type.toPhotoSourceStyle(),
            photoCreditDecoration = type.imagePhotoCreditDecoration(),
        ),
        imageId = image.imageId,
        resizeOption = resizeOption,
        aspectRatio = aspectRatio ?: resizeOption.toAspectRatio(),
        seoSlug = image.seoSlug,
    )
}

/**
 * Determines the crop type for an image based on the article type.
 *
 * Only [ArticleType.Overlay] supports image cropping.
 */
fun Image.toImageCropType(type: ArticleType): ImageViewData.ResizeOption = when (type) {
    is ArticleType.Basic,
    is ArticleType.Luxury,
    is ArticleType.Column,
        -> originalDimensions.toResizeWidthOption()

    is ArticleType.Overlay -> mobile?.let { mobile ->
        ImageViewData.ResizeOption.CropAndResizeWidth(mobile.x, mobile.y, mobile.width, mobile.height)
    } ?: originalDimensions.toResizeWidthOption()
}

/**
 * Null dimensions give ResizeWidth(null, null) instead of failing, and that later yields a null
 * aspect ratio.
 */
private fun ImageDimensions?.toResizeWidthOption() =
    ImageViewData.ResizeOption.ResizeWidth(width = this?.width?.toFloat(), height = this?.height?.toFloat())

/**
 * The first matching branch wins, and only two brands get any decoration.
 */
fun ArticleType.imagePhotoCreditDecoration(): ImageViewData.PhotoCreditDecoration = when {
    brand == ArticleBrand.DeMorgen -> ImageViewData.PhotoCreditDecoration.WithBorder
    // If toPhotoCreditLeadIcon returns null, this brand falls back to NoIcon, the same as every
    // other brand.
    brand == ArticleBrand.Parool -> toPhotoCreditLeadIcon()?.let { icon ->
        ImageViewData.PhotoCreditDecoration.WithIcon(
            icon = icon,
            altText = ResourceString(R.string.photo_credit_lead_icon_alt),
        )
    } ?: ImageViewData.PhotoCreditDecoration.NoIcon

    else -> ImageViewData.PhotoCreditDecoration.NoIcon
}

/**
 * The properties are copied into locals so the null checks can smart-cast them. A height of 0 does
 * not throw, because Float division returns Infinity, or NaN for 0/0.
 */
fun ImageViewData.ResizeOption.toAspectRatio(): Float? {
    val width = width
    val height = height
    return if (width != null && height != null) {
        width.toFloat() / height.toFloat()
    } else {
        null
    }
}
