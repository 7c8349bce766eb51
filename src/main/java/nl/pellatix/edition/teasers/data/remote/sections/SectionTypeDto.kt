package nl.pellatix.edition.teasers.data.remote.sections

import kotlinx.serialization.Serializable

/** How a feed section lays out its tiles; DEFAULT when the field is absent. */
@Serializable
enum class SectionTypeDto { DEFAULT, SWIM_LANE_SQUARE, SWIM_LANE_RECTANGLE }
