package be.pellatix.advertising.banner.builder.optout

import be.pellatix.advertising.banner.base.AdConfigModel
import android.content.Context
import be.pellatix.advertising.banner.base.filterNotNullValues
import be.pellatix.advertising.banner.base.model.AlternativeConfigStrategy
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.builder.ConfigServiceAdPerformanceBuilder
import be.pellatix.advertising.banner.builder.ConfigServiceAdUxBuilder
import be.pellatix.advertising.banner.model.AdConfig
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

/**
 * String key implementation of the [OptOutAdConfigBuilder] providing various builders.
 * The static config is of type [ConfigServiceAdConfig.OptOut].
 *
 * @param configServiceAdUxBuilder The [ConfigServiceAdUxBuilder] is responsible for conversion from data to domain entity type.
 * @param configServiceAdPerformanceBuilder The [ConfigServiceAdPerformanceBuilder] is responsible for conversion from data to domain entity type.
 */
class OptOutConfigServiceAdConfigBuilder(
    val configServiceAdUxBuilder: ConfigServiceAdUxBuilder = ConfigServiceAdUxBuilder(),
    val configServiceAdPerformanceBuilder: ConfigServiceAdPerformanceBuilder =
        ConfigServiceAdPerformanceBuilder()
) : OptOutAdConfigBuilder<ConfigServiceAdConfig.OptOut> {
    /**
     * Merges the three targeting sources and converts the static opt-out config into the domain
     * model. The consents, userIds and alternative configs pass through unchanged.
     */
    override fun build(
        context: Context,
        staticConfig: ConfigServiceAdConfig.OptOut,
        consents: Consents?,
        clientTargeting: Map<String, Any?>,
        alternativeConfigs: List<AdConfigModel>?,
        alternativeConfigStrategy: AlternativeConfigStrategy?,
        userIds: Map<String, Any?>
    ): AdConfig.OptOut {
        // Works on a copy so the putAll calls below never change the static config's own targeting
        // map.
        val targetingMap = staticConfig.targeting.toMutableMap()

        // Client targeting overrides the static targeting; the Android specific targeting overrides both.
        targetingMap.putAll(clientTargeting.mapValues { it.value?.toString() })
        targetingMap.putAll(staticConfig.targetingAndroid)

        // Nulls are filtered only after merging, so a later null replaces an earlier value and the
        // key then disappears. For example, static {a=1} and client {a=null} give {}.
        val targeting = targetingMap.filterNotNullValues()

        val adPerformance = configServiceAdPerformanceBuilder.build(staticConfig.performance)

        val ux = configServiceAdUxBuilder.build(staticConfig.ux)

        // The Android inventory code becomes the GAM slot name, while slotName is kept separately
        // as adspaceSlotName.
        return AdConfig.OptOut(
            slotName = staticConfig.slotName,
            inventoryCode = staticConfig.inventoryCodeAndroid,
            horizontalPadding = staticConfig.horizontalPadding,
            targeting = targeting,
            targetingArrayKeys = staticConfig.targetingArrayKeys,
            deviceTargetingMappings = staticConfig.deviceTargetingMappings,
            consents = consents,
            userIds = userIds.filterNotNullValues().mapValues { it.value.toString() },
            preferredPublisherId = staticConfig.preferredPublisherId,
            adRenderConfigVersion = staticConfig.adRenderConfigVersion?.toInt(),
            adUx = ux,
            adPerformance = adPerformance,
            alternativeConfigs = alternativeConfigs,
            alternativeConfigStrategy = alternativeConfigStrategy
        )
    }
}
