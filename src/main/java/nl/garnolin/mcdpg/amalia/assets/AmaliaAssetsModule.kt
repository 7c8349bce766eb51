/*
 * Presents the assets module to the module system: its Koin modules come from assetsModules, its
 * required dependencies come from a generated list, and installing it runs no code.
 */
package nl.garnolin.mcdpg.amalia.assets

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.assets.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.assets.di.assetsModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

public object AmaliaAssetsModule : AmaliaModule {
    override fun provideKoinModules(): List<Module> = assetsModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> =
        RequiredDependenciesGenerated.modules

    override fun install(context: Context) {}
}
