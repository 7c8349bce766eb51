/*
 * Koin definitions for the auth core. The core module is taken from the Amalia registry and its
 * auth provider is exposed as a singleton. The history repository is one shared instance, while
 * the toast factory is built fresh on each request. authModules bundles the three so they can be
 * loaded together.
 */
package nl.garnolin.mcdpg.amalia.auth.core.di

import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.data.AuthGateLastHistoryRepository
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.view.AuthGateErrorToastFactory
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule =
    module {
        single<AmaliaAuthCoreModule> {
            // This runs lazily on the first injection, so the registry must hold the module by
            // then or resolution throws.
            get<AmaliaModuleRegistry>().get(AmaliaAuthCoreModule::class)
                ?: throw IllegalStateException("No module registered for ${AmaliaAuthCoreModule::class}")
        }

        single<MCDPGAuthProvider> {
            get<AmaliaAuthCoreModule>().authProvider
        }
    }

@Suppress("RedundantVisibilityModifier")
private val dataModule =
    module {
        single { AuthGateLastHistoryRepository() }
    }

@Suppress("RedundantVisibilityModifier")
private val uiModule =
    module {
        factory { AuthGateErrorToastFactory(get(), get()) }
    }

@Suppress("RedundantVisibilityModifier")
public val authModules: List<Module> =
    listOf(
        amaliaModule,
        dataModule,
        uiModule,
    )
