/*
 * Koin definitions for the miniplayer UI. The registered UI module is taken from the module
 * registry, and a theme factory, a media router, a state repository and a view model are built
 * from injected dependencies and qualified dispatchers.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.di

import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import nl.garnolin.mcdpg.amalia.miniplayer.ui.repository.MiniplayerStateRepository
import nl.garnolin.mcdpg.amalia.miniplayer.ui.router.MiniplayerMediaRouter
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewModel
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.dsl.module

private val amaliaModule = module {
    single {
        // The safe cast gives null if the registry returns another type, so resolution fails at
        // once in either case.
        get<AmaliaModuleRegistry>().get(AmaliaMiniplayerUiModule::class) as? AmaliaMiniplayerUiModule
            ?: error("No module registered for ${AmaliaMiniplayerUiModule::class}")
    }
}

private val themeFactory = module {
    factory { MiniplayerTheme.Factory(get()) }
}

private val routers = module {
    factory { MiniplayerMediaRouter(audioPlaybackModule = get()) }
}

private val repositories = module {
    // One repository per Koin container, given the IO-qualified dispatcher, while each view-model
    // lookup builds a new instance on the main dispatcher.
    single { MiniplayerStateRepository(get(), get(AmaliaKoinQualifierUtilKotlin.ioDispatcher)) }
}

private val viewModels = module {
    factory { MiniplayerViewModel(get(), get(), get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)) }
}

internal val miniplayerUiModules = listOf(
    amaliaModule,
    themeFactory,
    routers,
    repositories,
    viewModels
)
