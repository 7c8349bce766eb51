/*
 * Plugs the common Compose code into the Amalia module system. It takes its required modules from
 * a generated set and hands its Koin modules over for registration.
 */
package nl.garnolin.mcdpg.amalia.common.compose

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.common.compose.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.common.compose.di.commonComposeModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

public object AmaliaCommonComposeModule : AmaliaModule {

    override fun onInstallationCompleted() {
        super.onInstallationCompleted()
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependenciesGenerated.modules
    }

    /**
     * Installation needs no setup work, so the body is empty.
     */
    override fun install(context: Context) {
    }

    override fun provideKoinModules(): List<Module> = commonComposeModules
}
