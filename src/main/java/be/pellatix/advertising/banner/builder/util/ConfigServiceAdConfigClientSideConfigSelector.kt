/*
 * Picks the effective ad config from a static JSON string and the client targeting. It first
 * parses the string and returns null on a SerializationException. It then keeps the client-side
 * configs whose conditions match. If none match, the first parse is returned. Otherwise it
 * rebuilds a mutable JSON tree from the same string, applies each matching config's rules in order
 * through ConditionalConfigManipulator, and parses the result again. A later rule sees the changes
 * made by earlier ones.
 */
package be.pellatix.advertising.banner.builder.util

import android.content.Context
import be.pellatix.advertising.banner.base.filterNotNullValues
import be.pellatix.advertising.banner.base.model.Condition
import be.pellatix.advertising.banner.base.model.ConditionalConfig
import be.pellatix.advertising.banner.base.util.toJsonElement
import be.pellatix.advertising.banner.base.util.toMutable
import be.pellatix.advertising.banner.json.AdConfigSerializer
import be.pellatix.advertising.banner.model.ConditionalConfigField
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig
import kotlinx.serialization.SerializationException

/**
 * String key implementation of the [ClientSideConfigSelector].
 * The static config is of type [ConfigServiceAdConfig].
 *
 * @param adConfigSerializer The serializer instance to parse the static config with.
 */
class ConfigServiceAdConfigClientSideConfigSelector(
    val adConfigSerializer: AdConfigSerializer = AdConfigSerializer(),
    val conditionalConfigManipulator: ConditionalConfigManipulator = ConditionalConfigManipulator()
): ClientSideConfigSelector<ConfigServiceAdConfig> {

    override fun selectConfig(
        context: Context,
        staticConfig: String,
        clientTargeting: Map<String, Any?>,
    ): ConfigServiceAdConfig? {
        val jsonConfig = try {
            adConfigSerializer.parse(ConfigServiceAdConfig.serializer(), staticConfig)
        } catch (e: SerializationException) {
            return null
        }

        // The configs keep their declared order, and that order decides which rule's edit or
        // deletion finds its lhs still present.
        val matchingConfigs = jsonConfig.clientSideConfigs
            .filter { conditionsListLookup(it.conditions, context, clientTargeting) }

        // Base case when no configs match
        if (matchingConfigs.isEmpty()) return jsonConfig

        // Start with the current json as mutable config
        var modifiedJsonConfig = adConfigSerializer.parseToJsonElement(staticConfig).toMutable()

        // Modify the current json and replace all relevant values
        matchingConfigs.forEach { clientSideConfig ->
            modifiedJsonConfig = applyConditionalConfigs(modifiedJsonConfig, clientSideConfig.config)
        }

        // Reparse the new jsonConfig
        return try {
            // The edited tree must still fit ConfigServiceAdConfig. If it does not, the result is
            // null rather than the unedited config.
            adConfigSerializer.parse(ConfigServiceAdConfig.serializer(), modifiedJsonConfig.toJsonElement())
        } catch (e: SerializationException) {
            return null
        }
    }

    fun applyConditionalConfigs(
        mutableJson: Any?,
        config: List<ConditionalConfig>
    ): Any? {
        // Apply all modifications to the mutable json
        var result = mutableJson
        // Each rule receives the tree returned by the previous rule, so rules within one config
        // also depend on their order.
        config.forEach { configRule ->
            result = conditionalConfigManipulator.apply(result, configRule)
        }

        return result
    }

    fun conditionsListLookup(
        conditions: List<List<Condition>>,
        context: Context,
        clientTargeting: Map<String, Any?>,
    ): Boolean {
        // Each inner list is an AND group, and the outer list ORs the groups, so [[A, B], [C]]
        // matches when A and B both hold, or when C holds. An empty outer list never matches.
        var takeMatchingConfigs = false
        for (condition in conditions) {
            takeMatchingConfigs = takeMatchingConfigs || conditionsLookup(condition, context, clientTargeting)
        }
        return takeMatchingConfigs
    }

    fun conditionsLookup(
        conditions: List<Condition>,
        context: Context,
        clientTargeting: Map<String, Any?>,
    ): Boolean {
        var result = true
        for (condition in conditions) {
            // Null targeting values are dropped and the rest are stringified before field lookup.
            // A field that is not found gives null to matches. An empty condition list matches.
            val conditionValue = ConditionalConfigField
                .findField(context, condition.field, clientTargeting.filterNotNullValues().mapValues { it.value.toString() })
                ?.value
            result = result && condition.matches(conditionValue)
        }
        return result
    }
}
