/*
 * Registers the common view code as an Amalia module that does no work at install time and hands
 * out its Koin definitions and a generated set of required modules.
 */
package nl.garnolin.mcdpg.amalia.common.view

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.common.view.deps.RequiredDependenciesGenerated
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.common.view.di.commonViewModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

public object AmaliaCommonViewModule : AmaliaModule {

    override fun install(context: Context) {}

    override fun provideKoinModules(): List<Module> {
        return commonViewModules
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependenciesGenerated.modules
    }
}
