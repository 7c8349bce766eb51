/*
 * Assembles an AdConfig.Xandr from a static config map, consent flags and client targeting.
 * Targeting from three sources is merged into one mutable map, which then goes through the
 * targeting builder once more. The placement ID comes from "inventoryCodeAndroid". Sizes,
 * consents, UX and performance are handed to their own injected builders. Only the placement ID is
 * mandatory: optional sections that are absent or of the wrong type log a warning and are treated
 * as missing.
 */
package be.pellatix.advertising.banner.builder.xandr

import be.pellatix.advertising.banner.base.warn
import be.pellatix.advertising.banner.builder.ConsentsBuilder
import be.pellatix.advertising.banner.builder.MapAdPerformanceBuilder
import be.pellatix.advertising.banner.builder.MapAdUxBuilder
import be.pellatix.advertising.banner.builder.SizeBuilder
import be.pellatix.advertising.banner.builder.TargetingBuilder
import be.pellatix.advertising.banner.model.AdConfig

class XandrMapAdConfigBuilder(
    private val sizeBuilder: SizeBuilder = SizeBuilder(),
    private val targetingBuilder: TargetingBuilder = TargetingBuilder(),
    private val consentsBuilder: ConsentsBuilder = ConsentsBuilder(),
    private val mapAdUxBuilder: MapAdUxBuilder = MapAdUxBuilder(),
    private val mapAdPerformanceBuilder: MapAdPerformanceBuilder = MapAdPerformanceBuilder()
) : XandrAdConfigBuilder {

    override fun build(
        staticConfig: Map<String, Any>,
        consents: Map<String, Boolean>,
        clientTargeting: Map<String, String>
    ): AdConfig.Xandr {
        // Static targeting, then client targeting, then Android-specific targeting (later entries win)
        val ironSourceTargeting = mutableMapOf<String, String>().apply {
            // Example: static targeting {"a": "1"}, client {"a": "2"} and Android {"a": "3"} leave
            // "a" = "3". A key found only in the static section survives unchanged.
            putAll(
                targetingBuilder.build(
                    if (staticConfig.containsKey("targeting")) {
                        try {
                            // The nullable cast lets an explicit null through as null, and a
                            // non-map value is caught. In both cases, and when the key is missing,
                            // orEmpty hands the builder an empty map.
                            staticConfig["targeting"] as Map<String, Any>?
                        } catch (e: Exception) {
                            warn("Wasn't able to get 'targeting': ${e.message}")
                            null
                        }
                    } else {
                        null
                    }.orEmpty()
                )
            )
            putAll(clientTargeting)
            putAll(
                targetingBuilder.build(
                    if (staticConfig.containsKey("targetingAndroid")) {
                        try {
                            staticConfig["targetingAndroid"] as Map<String, Any>?
                        } catch (e: Exception) {
                            warn("Wasn't able to get 'targetingAndroid': ${e.message}")
                            null
                        }
                    } else {
                        null
                    }.orEmpty()
                )
            )
        }
        val placementId = try {
            // Unlike the optional sections, a missing or non-String inventory code is not
            // recovered here. The rethrown exception leaves build, so no config is produced.
            staticConfig["inventoryCodeAndroid"] as String
        } catch (e: Exception) {
            "Key: 'inventoryCodeAndroid' was not found in $staticConfig".also { message ->
                warn(message)
            }.also { message ->
                throw Exception(message, e)
            }
        }
        val sizes = sizeBuilder.build(staticConfig)
        val consentsModel = consentsBuilder.build(data = consents)
        // The merged map goes through targetingBuilder a second time, so the client values, which
        // were added without it, also pass through the builder.
        val targeting = targetingBuilder.build(ironSourceTargeting)

        return AdConfig.Xandr(
            placementId = placementId,
            sizes = sizes,
            targeting = targeting,
            consents = consentsModel,
            adUx = mapAdUxBuilder.build(
                config = if (staticConfig.containsKey("ux")) {
                    try {
                        staticConfig["ux"] as Map<String, Any>?
                    } catch (e: Exception) {
                        warn("Wasn't able to get 'ux': ${e.message}")
                        null
                    }
                } else {
                    null
                }
            ),
            adPerformance = mapAdPerformanceBuilder.build(
                config = if (staticConfig.containsKey("performance")) {
                    try {
                        staticConfig["performance"] as Map<String, Any>?
                    } catch (e: Exception) {
                        warn("Wasn't able to get 'performance': ${e.message}")
                        null
                    }
                } else {
                    null
                }
            )
        )
    }
}
