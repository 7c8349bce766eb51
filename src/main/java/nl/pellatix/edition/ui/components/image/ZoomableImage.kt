package nl.pellatix.edition.ui.components.image

/**
 * [zoomSnapBack] Whether the image snaps back to its original scale.
 * [zoomAnimateSnapBack] Whether the snap back is animated.
 *
 * Set the image to be zoomable.
 */
@ConsistentCopyVisibility
data class ZoomableImage internal constructor(
    val zoomSnapBack: Boolean = false,
    val zoomAnimateSnapBack: Boolean = true,
) : ImageInteraction()
