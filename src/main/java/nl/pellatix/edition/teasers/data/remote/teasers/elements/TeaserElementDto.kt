/*
 * Root of the teaser element types decoded polymorphically from JSON.
 */
package nl.pellatix.edition.teasers.data.remote.teasers.elements

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The JSON "type" field picks which subclass is decoded.
 */
@Serializable
@JsonClassDiscriminator("type")
@Keep
sealed class TeaserElementDto
