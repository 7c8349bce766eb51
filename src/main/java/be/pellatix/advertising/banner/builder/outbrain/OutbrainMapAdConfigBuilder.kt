/*
 * Builds an OutbrainAdConfig from a loosely typed static configuration map. It requires a content
 * URL and an Android widget type, and passes the optional ux and performance sections to the
 * injected sub-builders. The required keys are read as nullable Strings and then asserted
 * non-null, so the error raised depends on whether a key is missing or has the wrong type.
 */
package be.pellatix.advertising.banner.builder.outbrain

import be.pellatix.advertising.banner.base.warn
import be.pellatix.advertising.banner.builder.MapAdPerformanceBuilder
import be.pellatix.advertising.banner.builder.MapAdUxBuilder
import be.pellatix.advertising.banner.base.model.AdType
import be.pellatix.advertising.banner.outbrain.model.OutbrainAdConfig

public class OutbrainMapAdConfigBuilder(
    private val mapAdUxBuilder: MapAdUxBuilder = MapAdUxBuilder(),
    private val mapAdPerformanceBuilder: MapAdPerformanceBuilder = MapAdPerformanceBuilder()
) : OutbrainAdConfigBuilder<Map<String, Any?>> {
    override fun build(staticConfig: Map<String, Any?>): OutbrainAdConfig {
        // Reading as String? lets a missing or null key pass requiredValue. The !! then stops it
        // with a NullPointerException that is neither logged nor wrapped. Only a non-String value
        // takes the logged path.
        val contentUrl = staticConfig.requiredValue<String?>("contentUrl")!!
        // The same rule applies to the widget type: a map holding only contentUrl throws here at
        // the !!.
        val widgetType = staticConfig.requiredValue<String?>("widgetTypeAndroid")!!
        val ux = mapAdUxBuilder.build(staticConfig.safeValue("ux"))
        val performance =
            mapAdPerformanceBuilder.build(staticConfig.safeValue("performance"))
        // A default AdType is attached, and ux and performance are passed positionally.
        return OutbrainAdConfig(contentUrl, widgetType, ux, performance, AdType())
    }

    companion object {
        // Reads a mandatory entry; logs and throws when it is of the wrong type.
        private inline fun <reified T> Map<String, Any?>.requiredValue(key: String): T =
            try {
                // Because T is nullable here, the cast accepts null, so this catch sees only
                // values of another type.
                this[key] as T
            } catch (e: Exception) {
                val message = "Key: '$key' was not found in $this"
                warn(message)
                throw Exception(message, e)
            }

        // Reads an optional entry; yields null when it is absent or of the wrong type.
        private inline fun <reified T> Map<String, Any?>.safeValue(key: String): T? =
            if (containsKey(key)) {
                try {
                    // A null-valued key yields null without a warning; only a failed cast is
                    // logged.
                    this[key] as T?
                } catch (e: Exception) {
                    warn("Wasn't able to get '$key': ${e.message}")
                    null
                }
            } else {
                null
            }
    }
}
