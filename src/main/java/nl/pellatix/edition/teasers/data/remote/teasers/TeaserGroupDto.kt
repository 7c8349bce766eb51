/*
 * Base class for teaser groups; the JSON "type" field selects which subclass is decoded.
 */
package nl.pellatix.edition.teasers.data.remote.teasers

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
sealed class TeaserGroupDto
