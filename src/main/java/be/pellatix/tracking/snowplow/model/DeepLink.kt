/*
 * Deep link event whose referrer URL is optional and whose deep link URL defaults to an empty
 * string.
 */
package be.pellatix.tracking.snowplow.model

import be.pellatix.tracking.config.TrackingConfig

internal data class DeepLink(override val parameters: Map<String, Any?>, private val config: TrackingConfig.Snowplow) : SnowplowEvent() {
    val referrerUrl = parameters["referrer_url"] as? String
    val deepLinkUrl = parameters["deep_link_url"] as? String ?: ""

    companion object
}
