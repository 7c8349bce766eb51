/*
 * Registers the util-kotlin code as an AmaliaModule. Installing it sets nothing up,
 * provideKoinModules hands over the Koin module list built in the di package, and
 * requiredDependencies returns the generated set of module classes it needs.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.util.kotlin.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.kotlin.di.utilKotlinModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Methods to install the module
 *
 */
public object AmaliaUtilKotlinModule : AmaliaModule {
    override fun install(context: Context) {
        // Nothing to set up at install time
    }

    override fun provideKoinModules(): List<Module> = utilKotlinModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules
}
