/*
 * Declares the Koin definitions for destination common UI: the registered module instance as a
 * singleton and the screen size helpers as factories, all handed out through one list.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.di

import nl.garnolin.mcdpg.amalia.common.compose.screensize.DefaultScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionCalculator
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategoryCalculator
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaDestinationCommonUiModule> {
        // Koin returns the instance the registry holds rather than a new one; error throws if none
        // was registered.
        get<AmaliaModuleRegistry>().get(AmaliaDestinationCommonUiModule::class)
            ?: error("No module registered for ${AmaliaDestinationCommonUiModule::class}")
    }
}

private val screenSizeModule = module {
    // Factories build a new object on every get, so callers share no calculator state.
    factory { ScreenSizeCategoryCalculator() }
    factory { ScreenSizeDimensionCalculator() }
    factory<ScreenSizeDimensionProvider> {
        // Each get resolves by parameter type, so Context and hardware info definitions must be
        // loaded in Koin alongside these.
        DefaultScreenSizeDimensionProvider(
            context = get(),
            hardwareInfo = get(),
            screenSizeCategoryCalculator = get(),
            dimensionCalculator = get()
        )
    }
}

internal val destinationCommonUiModules = listOf(
    amaliaModule,
    screenSizeModule,
)
