/*
 * Koin modules that give the overlay its dependencies: one resolves the overlay module from the
 * module registry, the other builds a style factory from injected hardware info. overlayModules
 * lists both so they load together.
 */
package nl.garnolin.mcdpg.amalia.overlay.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.overlay.AmaliaOverlayModule
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyleFactory
import org.koin.dsl.module

val amaliaModule = module(
    createdAtStart = false
) {
    single {
        // Looks the module up by class and casts it; first injection throws IllegalStateException
        // if nothing is registered.
        get<AmaliaModuleRegistry>().run {
            (get(AmaliaOverlayModule::class)
                ?: error("No module registered for ${AmaliaOverlayModule::class}"))
                    as AmaliaOverlayModule
        }
    }
}

val overlayUiModule = module(
    createdAtStart = false
) {
    factory {
        AmaliaOverlayStyleFactory(
            hardwareInfo = get()
        )
    }
}

val overlayModules = listOf(
    amaliaModule,
    overlayUiModule
)
