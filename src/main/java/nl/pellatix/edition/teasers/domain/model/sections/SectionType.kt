package nl.pellatix.edition.teasers.domain.model.sections

/**
 * How a section lays out its tiles: the default column, or a horizontal swim lane of square or
 * rectangular items (their sizes: feature.component.utils.SectionTypeExt). No type fixes an
 * aspect ratio.
 */
enum class SectionType(
    val aspectRatio: Float? = null,
) {
    DEFAULT,
    SWIM_LANE_SQUARE,
    SWIM_LANE_RECTANGLE,
}
