/*
 * Converts image DTOs into domain models through toModel extension functions. Nested DTOs (mobile
 * config, original dimensions, overlay text colour and position) are converted by their own
 * toModel, so one Image or ImageOverlayStyle conversion fans out into the smaller ones. Enum DTOs
 * are resolved again through fromValue on their name and matched to domain constants, with a
 * fallback for anything left unmatched.
 */
package nl.pellatix.edition.image.data.converters

import nl.pellatix.edition.image.data.dto.ImageDimensionsDto
import nl.pellatix.edition.image.data.dto.ImageDto
import nl.pellatix.edition.image.data.dto.ImageMobileConfigDto
import nl.pellatix.edition.image.data.dto.ImageOverlayStyleDto
import nl.pellatix.edition.image.data.dto.ImageOverlayStyleTextColorDto
import nl.pellatix.edition.image.data.dto.ImageOverlayTextPositionDto
import nl.pellatix.edition.image.data.dto.ImageOverlayTextPositionHorizontalDto
import nl.pellatix.edition.image.data.dto.ImageOverlayTextPositionVerticalDto
import nl.pellatix.edition.image.domain.model.Image
import nl.pellatix.edition.image.domain.model.ImageDimensions
import nl.pellatix.edition.image.domain.model.ImageMobileConfig
import nl.pellatix.edition.image.domain.model.ImageOverlayStyle
import nl.pellatix.edition.image.domain.model.ImageOverlayStyleTextColor
import nl.pellatix.edition.image.domain.model.ImageOverlayTextPosition
import nl.pellatix.edition.image.domain.model.ImageOverlayTextPositionHorizontal
import nl.pellatix.edition.image.domain.model.ImageOverlayTextPositionVertical

/**
 * imageId is turned into a string, and null nested objects stay null. A null aspectRatio becomes
 * 1f, so 1.5 gives 1.5f and null gives 1f.
 */
internal fun ImageDto.toModel(): Image =
    Image(
        imageId = imageId.toString(),
        seoSlug = seoSlug,
        alt = alt,
        credits = credits,
        caption = caption,
        mobile = mobile?.toModel(),
        originalDimensions = originalDimensions?.toModel(),
        aspectRatio = aspectRatio?.toFloat() ?: 1f,
    )

/**
 * Text colour and position go through their own toModel, while textBold and gradientOpacity are
 * copied unchanged.
 */
internal fun ImageOverlayStyleDto.toModel(): ImageOverlayStyle =
    ImageOverlayStyle(
        textColor = textColor.toModel(),
        textPosition = textPosition.toModel(),
        textBold = textBold,
        gradientOpacity = gradientOpacity
    )

/**
 * Any fromValue result other than BLACK or WHITE falls back to WHITE, so the domain colour is
 * never left undefined.
 */
fun ImageOverlayStyleTextColorDto.toModel(): ImageOverlayStyleTextColor =
    when (ImageOverlayStyleTextColorDto.fromValue(name)) {
        ImageOverlayStyleTextColorDto.BLACK -> ImageOverlayStyleTextColor.BLACK
        ImageOverlayStyleTextColorDto.WHITE -> ImageOverlayStyleTextColor.WHITE
        else -> ImageOverlayStyleTextColor.WHITE
    }

internal fun ImageOverlayTextPositionDto.toModel(): ImageOverlayTextPosition =
    ImageOverlayTextPosition(
        horizontal = horizontal.toModel(),
        vertical = vertical.toModel(),
    )

/**
 * Unlike the text colour mapping, an unmatched horizontal value maps to UNKNOWN rather than to a
 * concrete position.
 */
fun ImageOverlayTextPositionHorizontalDto.toModel(): ImageOverlayTextPositionHorizontal =
    when (ImageOverlayTextPositionHorizontalDto.fromValue(name)) {
        ImageOverlayTextPositionHorizontalDto.LEFT -> ImageOverlayTextPositionHorizontal.LEFT
        ImageOverlayTextPositionHorizontalDto.CENTER -> ImageOverlayTextPositionHorizontal.CENTER
        ImageOverlayTextPositionHorizontalDto.RIGHT -> ImageOverlayTextPositionHorizontal.RIGHT
        else -> ImageOverlayTextPositionHorizontal.UNKNOWN
    }

/**
 * Uses the same UNKNOWN fallback as the horizontal mapping, and only BOTTOM, MIDDLE and TOP are
 * matched.
 */
fun ImageOverlayTextPositionVerticalDto.toModel(): ImageOverlayTextPositionVertical =
    when (ImageOverlayTextPositionVerticalDto.fromValue(name)) {
        ImageOverlayTextPositionVerticalDto.BOTTOM -> ImageOverlayTextPositionVertical.BOTTOM
        ImageOverlayTextPositionVerticalDto.MIDDLE -> ImageOverlayTextPositionVertical.MIDDLE
        ImageOverlayTextPositionVerticalDto.TOP -> ImageOverlayTextPositionVertical.TOP
        else -> ImageOverlayTextPositionVertical.UNKNOWN
    }

/**
 * Width and height are copied one to one, with no scaling or validation.
 */
fun ImageDimensionsDto.toModel(): ImageDimensions =
    ImageDimensions(
        width = width,
        height = height,
    )

/**
 * Copies the x, y, width and height fields unchanged into the domain ImageMobileConfig.
 */
internal fun ImageMobileConfigDto.toModel(): ImageMobileConfig =
    ImageMobileConfig(
        x = x,
        y = y,
        width = width,
        height = height,
    )
