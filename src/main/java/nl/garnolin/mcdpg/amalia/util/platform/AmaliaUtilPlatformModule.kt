/*
 * Exposes the util platform as an AmaliaModule, supplying its Koin modules and its required module
 * dependencies, and doing no work at install time.
 */
package nl.garnolin.mcdpg.amalia.util.platform

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.util.platform.deps.RequiredDependenciesGenerated
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.platform.di.utilPlatformModules
import org.koin.core.module.Module

/**
 * The Amalia utils module to be used for the Android platform.
 */
public object AmaliaUtilPlatformModule : AmaliaModule {
    override fun provideKoinModules(): List<Module> {
        return utilPlatformModules
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        // The dependency set is read from the generated RequiredDependenciesGenerated object
        // rather than listed here.
        return RequiredDependenciesGenerated.modules
    }

    /**
     * Left empty, so installing this module has no side effects on the given context.
     */
    override fun install(context: Context) {}
}
