/*
 * Names the three AmaliaModule classes this package requires as one read-only set; one of them is
 * the common compose module, which has its own list of requirements.
 */
package generated.nl.garnolin.mcdpg.amalia.destination.common.ui.deps

import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

public object RequiredDependenciesGenerated {
    /**
     * As a val on an object, the set is built once, when the object is first initialized.
     */
    public val modules: Set<KClass<out AmaliaModule>> = setOf(
        AmaliaAssetsModule::class,
        AmaliaCommonComposeModule::class,
        AmaliaUtilPlatformModule::class
    )
}
