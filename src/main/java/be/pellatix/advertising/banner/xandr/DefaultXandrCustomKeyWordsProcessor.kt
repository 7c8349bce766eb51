/*
 * Adds targeting key-values and enhancer output to a BannerAdView as custom keywords. The
 * targeting map is adjusted with the consents manager and device mappings. Entries with null
 * values are dropped, and the rest are filtered by the config's key list. Enhancers then run in
 * list order, and each can add more keywords.
 */
package be.pellatix.advertising.banner.xandr

import be.pellatix.advertising.banner.base.DefaultTargetingManipulator
import be.pellatix.advertising.banner.base.TargetingManipulator
import be.pellatix.advertising.banner.base.domain.ConsentsManager
import be.pellatix.advertising.banner.base.filterNotNullValues
import be.pellatix.advertising.banner.xandr.enhancer.XandrRequestEnhancer
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig

import com.appnexus.opensdk.BannerAdView

class DefaultXandrCustomKeyWordsProcessor(
    private val targetingManipulator: TargetingManipulator = DefaultTargetingManipulator(),
    private val requestEnhancers: List<XandrRequestEnhancer>
) : XandrCustomKeyWordsProcessor {

    override suspend fun process(
        view: BannerAdView,
        config: XandrAdConfig,
        manager: ConsentsManager,
    ) {
        val context = view.context
        val targeting = config.targeting
        // A null targetingFilterKeys keeps every key. A non-null list keeps only the keys it
        // holds, so an empty list drops all targeting.
        val keyValuePairs = targetingManipulator.manipulateTargetingMap(
            context = context,
            consentsManager = manager,
            targetingParams = targeting,
            deviceTargetingMappings = config.deviceTargetingMappings
        )
            .filterNotNullValues()
            .filterKeys { config.targetingFilterKeys?.contains(it) != false }

        // For keys in targetingArrayKeys, a value such as "a,b" becomes two keywords under the
        // same name. Parts are not trimmed, so "a, b" yields " b".
        keyValuePairs.forEach { (paramName, paramValue) ->
            if (config.targetingArrayKeys.contains(paramName)) {
                paramValue.split(',').forEach {
                    view.addCustomKeywords(paramName, it)
                }
            } else {
                view.addCustomKeywords(paramName, paramValue)
            }
        }

        // An enhancer that returns null adds nothing. Null values are skipped, and the rest are
        // added in their toString form.
        requestEnhancers.forEach { enhancer ->
            enhancer.enhance(config, manager)?.filterNotNullValues()?.forEach { (key, value) ->
                view.addCustomKeywords(key, value.toString())
            }
        }
    }

}
