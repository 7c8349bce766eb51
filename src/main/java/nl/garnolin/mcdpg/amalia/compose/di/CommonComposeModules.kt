/*
 * Koin definitions for the common compose module, exposed as a one-element list.
 */
package nl.garnolin.mcdpg.amalia.compose.di

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.compose.snackbar.AmaliaSnackbarVisualsFactory
import org.koin.dsl.module

private val snackbarModule = module {
    // Creates a new instance on each lookup and resolves StringProvider from Koin each time.
    factory {
        AmaliaSnackbarVisualsFactory(
            stringProvider = get<StringProvider>(),
        )
    }
}

val commonComposeModules = listOf(snackbarModule)
