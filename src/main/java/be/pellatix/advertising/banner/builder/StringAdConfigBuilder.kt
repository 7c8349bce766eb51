/*
 * Turns a config service response string into an [AdConfig]. A client-side selector picks one
 * config from the string using the context and the client targeting, and that config is then
 * handed to the builder for its subtype (disabled, Dfp, Xandr or opt-out). The selected config's
 * alternative configs are built first through the same dispatch. They are then attached, together
 * with the converted strategy, to the primary config. Every builder is a constructor parameter
 * with a default, so each step can be replaced on its own.
 */
package be.pellatix.advertising.banner.builder

import android.content.Context

import be.pellatix.advertising.banner.base.filterNotNullValues
import be.pellatix.advertising.banner.base.model.AlternativeConfigStrategy
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.builder.dfp.DfpAdConfigBuilder
import be.pellatix.advertising.banner.builder.dfp.DfpConfigServiceAdConfigBuilder
import be.pellatix.advertising.banner.builder.disabled.DisabledAdConfigBuilder
import be.pellatix.advertising.banner.builder.disabled.DisabledConfigServiceAdConfigBuilder
import be.pellatix.advertising.banner.builder.optout.OptOutAdConfigBuilder
import be.pellatix.advertising.banner.builder.optout.OptOutConfigServiceAdConfigBuilder
import be.pellatix.advertising.banner.builder.util.ClientSideConfigSelector
import be.pellatix.advertising.banner.builder.util.ConfigServiceAdConfigClientSideConfigSelector
import be.pellatix.advertising.banner.builder.xandr.XandrAdConfigBuilder
import be.pellatix.advertising.banner.builder.xandr.XandrConfigServiceAdConfigBuilder
import be.pellatix.advertising.banner.model.AdConfig
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig
import be.pellatix.advertising.banner.model.ConfigServiceAlternativeConfigStrategy

/**
 * This class builds [AdConfig] objects based on a config service response.
 */
class StringAdConfigBuilder(
    val disabledAdConfigBuilder: DisabledAdConfigBuilder<ConfigServiceAdConfig.Disabled> = DisabledConfigServiceAdConfigBuilder(),
    val dfpAdConfigBuilder: DfpAdConfigBuilder<ConfigServiceAdConfig.Dfp> = DfpConfigServiceAdConfigBuilder(),
    val xandrAdConfigBuilder: XandrAdConfigBuilder<ConfigServiceAdConfig.Xandr> = XandrConfigServiceAdConfigBuilder(),
    val optOutAdConfigBuilder: OptOutAdConfigBuilder<ConfigServiceAdConfig.OptOut> = OptOutConfigServiceAdConfigBuilder(),
    val clientSideConfigSelector: ClientSideConfigSelector<ConfigServiceAdConfig> = ConfigServiceAdConfigClientSideConfigSelector(),
    private val consentsBuilder: ConsentsBuilder = ConsentsBuilder()
) : AdConfigBuilder {

    /**
     * Builds an [AdConfig] based on the config service response and the given consent, client
     * targeting and user ids.
     *
     * @param context used to select the config and to build opt-out configs.
     * @returns null if no config could be selected
     */
    override fun build(
        context: Context,
        staticConfig: String,
        consents: Consents?,
        iabConsentString: String?,
        clientTargeting: Map<String, Any?>,
        userIds: Map<String, String?>
    ): AdConfig? {
        // The selector's result is cast to the config service type; a null result makes build
        // return null without calling any builder.
        val config = clientSideConfigSelector.selectConfig(
            context,
            staticConfig,
            clientTargeting
        ) as ConfigServiceAdConfig?
        return config?.let {
            // Alternatives are built without alternatives or a strategy of their own, so nesting
            // stops at one level; a null list stays null rather than becoming empty.
            val alternativeConfigs = config.alternativeConfigs
                ?.map { transformAdConfig(context, it, consents, iabConsentString, clientTargeting, userIds) }
            // The primary config receives the already built alternatives and the converted
            // strategy, which is null when the response has none.
            transformAdConfig(
                context,
                config,
                consents,
                iabConsentString,
                clientTargeting,
                userIds,
                alternativeConfigs,
                transformAlternativeStrategy(config.alternativeConfigStrategy)
            )
        }
    }

    /**
     * Copies mode and strategy unchanged and converts timeout with toInt; a null strategy yields
     * null.
     */
    fun transformAlternativeStrategy(strategy: ConfigServiceAlternativeConfigStrategy?) =
        strategy?.let { AlternativeConfigStrategy(it.mode, it.timeout.toInt(), it.strategy) }

    /**
     * Dispatches on the config subtype, and because when is used as an expression every subtype
     * needs a branch. Disabled configs get no consent or targeting data. Xandr configs get client
     * targeting values as strings (null stays null), user ids without null values, and only the
     * alternatives that are AdConfig.Xandr, so a Dfp alternative is dropped there. Opt-out configs
     * also get the context and the user ids as given.
     */
    @Suppress("LongParameterList")
    fun transformAdConfig(
        context: Context,
        config: ConfigServiceAdConfig,
        consents: Consents?,
        iabConsentString: String?,
        clientTargeting: Map<String, Any?>,
        userIds: Map<String, String?>,
        alternativeConfigs: List<AdConfig>? = null,
        alternativeConfigStrategy: AlternativeConfigStrategy? = null
    ): AdConfig =
        when (config) {
            is ConfigServiceAdConfig.Disabled -> disabledAdConfigBuilder.build(
                config,
                alternativeConfigs,
                alternativeConfigStrategy
            )
            is ConfigServiceAdConfig.Dfp -> dfpAdConfigBuilder.build(
                config,
                consents,
                iabConsentString,
                clientTargeting,
                alternativeConfigs,
                alternativeConfigStrategy
            )
            is ConfigServiceAdConfig.Xandr -> xandrAdConfigBuilder.build(
                config,
                consents,
                clientTargeting.mapValues { it.value?.toString() },
                userIds.filterNotNullValues(),
                alternativeConfigs?.filterIsInstance<AdConfig.Xandr>(),
                alternativeConfigStrategy
            )
            is ConfigServiceAdConfig.OptOut -> optOutAdConfigBuilder.build(
                context,
                config,
                consents,
                clientTargeting,
                alternativeConfigs,
                alternativeConfigStrategy,
                userIds
            )
        }

}
