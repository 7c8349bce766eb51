/*
 * Turns a loosely typed static configuration map, consent flags, an IAB consent string and client
 * targeting into an AdConfig.Dfp. The build method reads each entry through the companion helpers.
 * The Android ad unit path is mandatory and aborts the build when it is absent. Optional sections
 * fall back to null or an empty map and are handed to the injected sub-builders. Targeting is
 * merged from three sources in a fixed order, so later sources override earlier ones.
 */
package be.pellatix.advertising.banner.builder.dfp

import be.pellatix.advertising.banner.base.warn
import be.pellatix.advertising.banner.builder.ConsentsBuilder
import be.pellatix.advertising.banner.builder.MapAdPerformanceBuilder
import be.pellatix.advertising.banner.builder.MapAdUxBuilder
import be.pellatix.advertising.banner.builder.SizeBuilder
import be.pellatix.advertising.banner.builder.TargetingBuilder
import be.pellatix.advertising.banner.model.AdConfig

/**
 * Each collaborator defaults to a fresh instance, so a call with no arguments is enough to
 * construct this builder.
 */
public class DfpMapAdConfigBuilder(
    private val sizeBuilder: SizeBuilder = SizeBuilder(),
    private val targetingBuilder: TargetingBuilder = TargetingBuilder(),
    private val consentsBuilder: ConsentsBuilder = ConsentsBuilder(),
    private val mapAdUxBuilder: MapAdUxBuilder = MapAdUxBuilder(),
    private val mapAdPerformanceBuilder: MapAdPerformanceBuilder = MapAdPerformanceBuilder()
) : DfpAdConfigBuilder<Map<String, Any?>> {
    override fun build(
        staticConfig: Map<String, Any?>,
        consents: Map<String, Boolean>,
        iabConsentString: String,
        clientTargeting: Map<String, String>
    ): AdConfig.Dfp {
        // For a key present in several sources, the last putAll wins. Android targeting therefore
        // overrides client targeting, which overrides the shared targeting. For example, pos=top
        // in "targeting", pos=mid from the client and pos=bottom in "targetingAndroid" give
        // pos=bottom.
        val targeting: MutableMap<String, Any> = mutableMapOf()

        // A missing, null or non-map "targeting" entry becomes an empty map, so missing targeting
        // never fails the build. The cast does not check the key and value types inside the map.
        val dfpTargeting = targetingBuilder.build(staticConfig.safeValue("targeting") { emptyMap() })
        targeting.putAll(dfpTargeting)
        targeting.putAll(clientTargeting)
        targeting.putAll(targetingBuilder.build(staticConfig.safeValue("targetingAndroid") { emptyMap() }))

        // Throws with a logged message when the key is missing, null or not a String, so no Dfp
        // config is produced without an ad unit path.
        val adUnitPath = staticConfig.requiredValue<String>("adUnitAndroid")
        val sizes = sizeBuilder.build(staticConfig)
        val consent = consentsBuilder.build(consents)
        // Absent or non-String values give null instead of failing the build.
        val prebidConfigId = staticConfig.safeValue<String>("prebidConfigIdAndroid")
        // The ux and performance sections are passed on as null when they are absent or mistyped.
        val ux = mapAdUxBuilder.build(staticConfig.safeValue("ux"))
        val performance =
            mapAdPerformanceBuilder.build(staticConfig.safeValue("performance"))

        return AdConfig.Dfp(
            adUnitPath,
            sizes,
            iabConsentString,
            consent,
            targeting,
            prebidConfigId,
            ux = ux,
            performance = performance
        )
    }

    companion object {
        // Reads a mandatory entry; logs and throws when it is missing or of the wrong type.
        private inline fun <reified T> Map<String, Any?>.requiredValue(key: String): T =
            try {
                // T is reified, so the cast is checked at runtime. For a non-null T, a missing key
                // makes the cast of null fail too, and that failure lands in the catch.
                this[key] as T
            } catch (e: Exception) {
                val message = "Key: '$key' was not found in $this"
                warn(message)
                // The cast failure is kept as the cause of the thrown exception.
                throw Exception(message, e)
            }

        // Reads an optional entry; yields null when it is absent or of the wrong type.
        private inline fun <reified T> Map<String, Any?>.safeValue(key: String): T? =
            if (containsKey(key)) {
                try {
                    // Casting to T? lets a key mapped to null through as null without a warning;
                    // only a failed cast logs.
                    this[key] as T?
                } catch (e: Exception) {
                    warn("Wasn't able to get '$key': ${e.message}")
                    null
                }
            } else {
                null
            }

        /**
         * The default runs whenever the lookup yields null, which covers absent, null-valued and
         * mistyped entries alike.
         */
        private inline fun <reified T> Map<String, Any?>.safeValue(key: String, default: () -> T): T =
            safeValue<T>(key) ?: default()
    }
}
