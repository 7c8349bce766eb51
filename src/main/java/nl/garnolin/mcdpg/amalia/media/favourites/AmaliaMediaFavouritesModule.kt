/*
 * Plugs the media favourites feature into the Amalia module system by supplying its Koin modules
 * and the modules it depends on; install needs no setup work.
 */
package nl.garnolin.mcdpg.amalia.media.favourites

import android.content.Context

import generated.nl.garnolin.mcdpg.amalia.media.favourites.deps.RequiredDependenciesGenerated

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.media.favourites.di.getMediaFavouritesModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

import org.koin.core.module.Module

object AmaliaMediaFavouritesModule : AmaliaModule {
    override fun provideKoinModules(): List<Module> = getMediaFavouritesModules()

    /**
     * The dependency set comes from generated code rather than being listed by hand here.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    override fun install(context: Context) {
        // No code required
    }
}
