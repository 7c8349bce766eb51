/*
 * Entry point of the media data module: it gives the module system its Koin definitions and a
 * generated set of required modules, and does no extra setup on install.
 */
package nl.garnolin.mcdpg.amalia.media.data

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.media.data.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.media.data.di.mediaDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

public object AmaliaMediaDataModule : AmaliaModule {
    override fun provideKoinModules(): List<Module> {
        return mediaDataModules
    }

    override fun install(context: Context) {
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependenciesGenerated.modules
    }
}
