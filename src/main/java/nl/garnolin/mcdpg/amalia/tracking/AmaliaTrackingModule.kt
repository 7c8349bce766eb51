/*
 * Describes the tracking module to the module system. It reports its required modules from a
 * generated set, does nothing on install, and contributes the tracking Koin modules.
 */
package nl.garnolin.mcdpg.amalia.tracking

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.tracking.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.tracking.di.trackingModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

object AmaliaTrackingModule: AmaliaModule {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependenciesGenerated.modules
    }

    override fun install(context: Context) {}

    override fun provideKoinModules(): List<Module> {
        return trackingModules
    }

}
