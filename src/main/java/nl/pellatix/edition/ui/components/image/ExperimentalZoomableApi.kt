package nl.pellatix.edition.ui.components.image

/**
 * Marks the zoomable image API (ZoomableImage, Modifier.zoomable) as still changing; users opt in.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class ExperimentalZoomableApi
