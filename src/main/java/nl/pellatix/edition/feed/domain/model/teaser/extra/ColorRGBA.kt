/*
 * Holds an RGBA color as four Double channels, and any channel missing from JSON decodes as 0.0.
 */
package nl.pellatix.edition.feed.domain.model.teaser.extra

import kotlinx.serialization.Serializable

@Serializable
data class ColorRGBA(
    val red: Double = 0.0,
    val green: Double = 0.0,
    val blue: Double = 0.0,
    val alpha: Double = 0.0,
)
