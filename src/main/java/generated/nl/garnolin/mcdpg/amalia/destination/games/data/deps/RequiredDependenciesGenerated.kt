/*
 * Names the eight AmaliaModule classes this package requires as one read-only set. Besides shared
 * infrastructure such as network, persistence, monitoring and the two utility modules, it lists
 * the BFF network client module and the push provider module. The object holds no state beyond
 * this set.
 */
package generated.nl.garnolin.mcdpg.amalia.destination.games.data.deps

import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.bff.network.client.AmaliaBffNetworkClientModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

public object RequiredDependenciesGenerated {
    /**
     * Listing a class twice would not change the result, since setOf drops duplicates.
     */
    public val modules: Set<KClass<out AmaliaModule>> = setOf(
        AmaliaAssetsModule::class,
        AmaliaBffNetworkClientModule::class,
        AmaliaMonitoringModule::class,
        AmaliaNetworkModule::class,
        AmaliaPersistenceModule::class,
        AmaliaPushProviderModule::class,
        AmaliaUtilKotlinModule::class,
        AmaliaUtilPlatformModule::class
    )
}
