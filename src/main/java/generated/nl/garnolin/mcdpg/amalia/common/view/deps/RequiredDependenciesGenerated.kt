/*
 * Names the three AmaliaModule classes this package requires, for assets and for Kotlin and
 * platform utilities, as one read-only set.
 */
package generated.nl.garnolin.mcdpg.amalia.common.view.deps

import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

public object RequiredDependenciesGenerated {
    /**
     * setOf keeps insertion order, so iteration follows the listing below.
     */
    public val modules: Set<KClass<out AmaliaModule>> = setOf(
        AmaliaAssetsModule::class,
        AmaliaUtilKotlinModule::class,
        AmaliaUtilPlatformModule::class
    )
}
