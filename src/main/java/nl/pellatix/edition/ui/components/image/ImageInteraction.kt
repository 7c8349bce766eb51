package nl.pellatix.edition.ui.components.image

/**
 * AkamaiImage applies zoom and Fit scaling only for ZoomableImage. StaticImage keeps the caller's
 * scale.
 */
sealed class ImageInteraction

data object StaticImage : ImageInteraction()

// ZoomableImage, the other ImageInteraction, stands in ZoomableImage.kt.
