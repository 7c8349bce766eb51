/*
 * Builds the view data for an article header image, choosing the crop, aspect ratio, caption,
 * bottom border and maximum width from the article type and its brand. toHeaderImageViewData is
 * the entry point; it works out the crop type once and hands it to the private helpers' results so
 * resizing and aspect ratio agree. The caption's horizontal padding depends on whether the image
 * alignment is full width. toCaption and toBottomBorder are pure lookups on the type and brand.
 */
package nl.pellatix.edition.article.mappers.header

import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.mappers.blocks.imagePhotoCreditDecoration
import nl.pellatix.edition.article.mappers.blocks.toAspectRatio
import nl.pellatix.edition.article.mappers.blocks.toImageCropType
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.ImageViewData
import nl.pellatix.edition.article.model.body.style.toPhotoDescriptionStyle
import nl.pellatix.edition.article.model.body.style.toPhotoSourceStyle
import nl.pellatix.edition.article.model.header.HeaderImageViewData
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment
import nl.pellatix.edition.image.domain.model.Image
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

internal fun Header.toHeaderImageViewData(
    type: ArticleType,
    imageAlignment: HeaderItemHorizontalAlignment,
): HeaderImageViewData? {
    // A header without an image yields null rather than an empty image, so callers must handle a
    // missing image slot.
    return image?.let { headerImage ->
        val imageCropType = headerImage.toImageCropType(type)
        HeaderImageViewData(
            image =
                ImageViewData(
                    blockId = blockId,
                    contentDescription = headerImage.alt,
                    bottomBorder = toBottomBorder(type),
                    caption =
                        headerImage.toCaption(
                            type,
                            isWide = imageAlignment == HeaderItemHorizontalAlignment.FullWidth,
                        ),
                    imageId = headerImage.imageId,
                    resizeOption = imageCropType,
                    aspectRatio = imageCropType.toAspectRatio(),
                    seoSlug = headerImage.seoSlug,
                ),
            imageWidth = type.toHeaderImageWidth(),
        )
    }
}

/**
 * The fixed maximum width for an article header image is 600 dp for basic articles and columns,
 * and 1240 dp for Trouw columns, "luxury" articles and overlay articles.
 */
internal fun ArticleType.toHeaderImageWidth(): ResponsiveDimension {
    // Only columns look at the brand; luxury, overlay and basic types get their width from the
    // type alone, so a column of any brand but one gets 600 dp.
    val width =
        when (this) {
            is ArticleType.Column -> {
                when (brand) {
                    ArticleBrand.Trouw -> 1240.dp
                    else -> 600.dp
                }
            }
            is ArticleType.Luxury,
            is ArticleType.Overlay,
            -> 1240.dp
            is ArticleType.Basic -> 600.dp
        }
    // Only the compact width is passed; any other size class is left to the constructor's
    // defaults.
    return ResponsiveDimension(
        compact = width,
    )
}

/**
 * Columns never show a caption. For every other type the inner when lists all brand values and
 * each gives a shown caption, so a new brand will not compile until it is handled here.
 */
private fun Image.toCaption(
    articleType: ArticleType,
    isWide: Boolean,
): ImageViewData.Caption {
    return when (articleType) {
        is ArticleType.Column -> ImageViewData.Caption.Hidden
        else ->
            when (articleType.brand) {
                ArticleBrand.DeMorgen,
                ArticleBrand.Volkskrant,
                ArticleBrand.Neutral,
                ArticleBrand.Parool,
                ArticleBrand.Trouw,
                ArticleBrand.Humo,
                -> {
                    val photoCreditDecoration = articleType.imagePhotoCreditDecoration()
                    ImageViewData.Caption.Shown(
                        caption = caption,
                        credits = credits,
                        photoDescriptionStyle = articleType.toPhotoDescriptionStyle(),
                        photoSourceStyle = articleType.toPhotoSourceStyle(),
                        photoCreditDecoration = photoCreditDecoration,
                        horizontalPadding =
                            if (isWide &&
                                photoCreditDecoration !is ImageViewData.PhotoCreditDecoration.WithBorder
                            ) {
                                Spacing.x200
                            } else {
                                0.dp
                            },
                    )
                }
            }
    }
}

/**
 * Only columns get a border: a black x100 border for four brands, a thinner x050 border for one,
 * and none for the remaining one; every non-column type gets no border.
 */
private fun toBottomBorder(articleType: ArticleType): ImageViewData.BottomBorder {
    return when (articleType) {
        is ArticleType.Column -> {
            when (articleType.brand) {
                ArticleBrand.DeMorgen,
                ArticleBrand.Parool,
                ArticleBrand.Volkskrant,
                ArticleBrand.Neutral,
                -> ImageViewData.BottomBorder.Black(height = Size.x100)
                ArticleBrand.Trouw,
                -> ImageViewData.BottomBorder.None
                ArticleBrand.Humo ->
                    ImageViewData.BottomBorder.Black(
                        height = Size.x050,
                    )
            }
        }
        else -> ImageViewData.BottomBorder.None
    }
}
