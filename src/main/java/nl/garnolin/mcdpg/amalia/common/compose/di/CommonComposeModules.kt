/*
 * Declares the Koin modules for the common Compose layer, exposed together as one list: the shared
 * module instance comes from the module registry, and snackbar visuals factories get a string
 * provider.
 */
package nl.garnolin.mcdpg.amalia.common.compose.di

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule: Module = module {
    single<AmaliaCommonComposeModule> {
        // A missing registration throws IllegalStateException when this single is resolved.
        get<AmaliaModuleRegistry>().get(AmaliaCommonComposeModule::class)
            ?: error("No module registered for ${AmaliaCommonComposeModule::class}")
    }
}

private val snackbarModule: Module = module {
    // factory builds a new instance on every injection.
    factory { AmaliaSnackbarVisualsFactory(get<StringProvider>()) }
}

val commonComposeModules = listOf(
    amaliaModule,
    snackbarModule
)
