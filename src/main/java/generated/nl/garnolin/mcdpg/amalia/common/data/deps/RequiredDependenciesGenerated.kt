/*
 * Names the four AmaliaModule classes this package requires, covering monitoring, network,
 * persistence and Kotlin utilities, as one read-only set.
 */
package generated.nl.garnolin.mcdpg.amalia.common.data.deps

import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

public object RequiredDependenciesGenerated {
    /**
     * The out projection lets one set hold class references to different subclasses of
     * AmaliaModule under a single element type.
     */
    public val modules: Set<KClass<out AmaliaModule>> = setOf(
        AmaliaMonitoringModule::class,
        AmaliaNetworkModule::class,
        AmaliaPersistenceModule::class,
        AmaliaUtilKotlinModule::class
    )
}
