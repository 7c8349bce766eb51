/*
 * Hands out the root scope of the SDK's Koin application for resolving dependencies.
 */
package nl.garnolin.mcdpg.amalia.compose.viewmodel

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinApplicationProvider
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

object AmaliaKoinScopeProvider {
    /**
     * Opt-in is required because scopeRegistry is internal Koin API.
     */
    @OptIn(KoinInternalApi::class)
    fun get(): Scope =
        AmaliaKoinApplicationProvider
            .require()
            .koin.scopeRegistry.rootScope
}
