/*
 * Page view event that takes its title and URL from the screen_name and url_name parameters,
 * falling back to configured defaults when they are absent.
 */
package be.pellatix.tracking.snowplow.model

import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.util.stringValue

internal data class PageView(override val parameters: Map<String, Any?>, private val config: TrackingConfig.Snowplow) : SnowplowEvent() {
    val pageTitle = parameters.stringValue("screen_name", config.defaultValues.pageTitle, isRequired = true)
    val pageUrl = parameters.stringValue("url_name", config.defaultValues.pageUrl, isRequired = true)

    companion object
}
