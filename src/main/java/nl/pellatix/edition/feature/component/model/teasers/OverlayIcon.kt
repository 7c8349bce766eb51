package nl.pellatix.edition.feature.component.model.teasers

/**
 * The icon laid over a teaser's image: a play icon for video content, or none.
 */
enum class OverlayIcon { None, Video }
