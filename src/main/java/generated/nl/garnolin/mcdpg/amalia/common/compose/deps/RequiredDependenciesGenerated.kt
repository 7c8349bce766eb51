/*
 * Holds the four AmaliaModule classes this package requires, covering assets, network, theme and
 * platform utilities, in a single read-only set.
 */
package generated.nl.garnolin.mcdpg.amalia.common.compose.deps

import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

public object RequiredDependenciesGenerated {
    /**
     * Entries are class references, not instances, so nothing here constructs a module.
     */
    public val modules: Set<KClass<out AmaliaModule>> = setOf(
        AmaliaAssetsModule::class,
        AmaliaNetworkModule::class,
        AmaliaThemeModule::class,
        AmaliaUtilPlatformModule::class
    )
}
