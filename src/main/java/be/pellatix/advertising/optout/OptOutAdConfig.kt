/*
 * Holds what an opt-out ad slot needs to load: placement identifiers, padding, targeting inputs,
 * UX and performance settings, consents, user ids, and fallback configs with their strategy.
 */
package be.pellatix.advertising.optout

import be.pellatix.advertising.banner.base.AdConfigModel
import be.pellatix.advertising.banner.base.model.AdPerformance
import be.pellatix.advertising.banner.base.model.AdUx
import be.pellatix.advertising.banner.base.model.AlternativeConfigStrategy
import be.pellatix.advertising.banner.base.model.Consents

/**
 * targeting, targetingArrayKeys and deviceTargetingMappings feed
 * DefaultOptOutCustomKeyWordsProcessor, which sends the comma-separated values of keys named in
 * targetingArrayKeys as separate parameters.
 */
data class OptOutAdConfig(
    val adRenderConfigVersion: Int? = null,
    val slotName: String,
    val inventoryCode: String,
    val horizontalPadding: Float = 0f,
    val targeting: Map<String, String> = mapOf(),
    val targetingArrayKeys: List<String> = listOf(),
    val deviceTargetingMappings: Map<String, String> = mapOf(),
    val adUx: AdUx,
    val adPerformance: AdPerformance,
    val consents: Consents? = null,
    val alternativeConfigs: List<AdConfigModel>? = null,
    val alternativeConfigStrategy: AlternativeConfigStrategy? = null,
    val userIds: Map<String, String?> = mapOf(),
    val preferredPublisherId: List<String> = emptyList()
) : AdConfigModel
