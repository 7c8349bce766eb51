/*
 * Builds a MelsadexAdConfig from a loosely typed static configuration map. A String "contentUrl"
 * is required, and a missing or mistyped one aborts the build with a logged exception. The
 * optional "ux" and "performance" sections are read leniently and passed, possibly as null, to the
 * injected sub-builders.
 */
package be.pellatix.advertising.banner.builder.melsadex

import be.pellatix.advertising.banner.base.warn
import be.pellatix.advertising.banner.builder.MapAdPerformanceBuilder
import be.pellatix.advertising.banner.builder.MapAdUxBuilder
import be.pellatix.advertising.banner.melsadex.model.MelsadexAdConfig

/**
 * Both sub-builders default to fresh instances, so this builder can be constructed without
 * arguments.
 */
public class MelsadexMapAdConfigBuilder(
    private val mapAdUxBuilder: MapAdUxBuilder = MapAdUxBuilder(),
    private val mapAdPerformanceBuilder: MapAdPerformanceBuilder = MapAdPerformanceBuilder()
) : MelsadexAdConfigBuilder<Map<String, Any?>> {
    override fun build(staticConfig: Map<String, Any?>): MelsadexAdConfig {
        // Any failure here propagates to the caller, and no config is built.
        val contentUrl = staticConfig.requiredValue<String>("contentUrl")
        val ux = mapAdUxBuilder.build(staticConfig.safeValue("ux"))
        val performance =
            mapAdPerformanceBuilder.build(staticConfig.safeValue("performance"))
        return MelsadexAdConfig(contentUrl, false, ux = ux, performance = performance)
    }

    companion object {
        // Reads a mandatory entry; logs and throws when it is missing or of the wrong type.
        private inline fun <reified T> Map<String, Any?>.requiredValue(key: String): T =
            try {
                // With a non-null String as T, a missing or null entry fails the cast just as a
                // wrong type does, so all three cases end in the logged throw.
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
                    // A key explicitly mapped to null returns null silently; only a value of
                    // another type is logged.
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
