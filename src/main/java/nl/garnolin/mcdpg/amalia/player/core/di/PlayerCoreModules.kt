/*
 * Declares the Koin modules for the player core. amaliaModule pulls the core module instance out
 * of the module registry. commonModule provides the playback coordinator, the package validator
 * and the exception mapper. playerCoreModules bundles both modules for loading.
 */
package nl.garnolin.mcdpg.amalia.player.core.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.player.core.coordinator.AmaliaPlayerPlaybackCoordinator
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.player.core.packagevalidator.MediaBrowserPackageValidator
import org.koin.dsl.module

val amaliaModule =
    module {
        single<AmaliaPlayerCoreModule> {
            // Looks up the core module by its class in the registry that Koin resolves. A missing
            // entry throws an IllegalStateException when this single is first requested.
            val module = get<AmaliaModuleRegistry>().get(AmaliaPlayerCoreModule::class)
                ?: error("No module registered for ${AmaliaPlayerCoreModule::class}")
            // If the registry returns an object of another type, this cast throws a
            // ClassCastException.
            module as AmaliaPlayerCoreModule
        }
    }

val commonModule =
    module {
        // A single, so every injection point shares one playback coordinator.
        single<AmaliaPlayerPlaybackCoordinator> {
            AmaliaPlayerPlaybackCoordinator()
        }

        // A factory, so each request builds a new validator from the Context, which must already
        // be in the graph.
        factory<MediaBrowserPackageValidator> {
            MediaBrowserPackageValidator(get<Context>())
        }

        factory<AmaliaNetworkExceptionMapper> {
            AmaliaNetworkExceptionMapper()
        }
    }

val playerCoreModules =
    listOf(
        amaliaModule,
        commonModule
    )
