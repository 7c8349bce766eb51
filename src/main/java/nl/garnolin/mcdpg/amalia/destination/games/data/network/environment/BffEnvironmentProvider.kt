/*
 * Turns the module's configured BFF environment into a ready base URL string and brand, both
 * resolved once when the provider is built.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.environment

import android.content.Context
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule

internal class BffEnvironmentProvider(
    module: AmaliaDestinationGamesDataModule,
    context: Context,
) {
    /**
     * All trailing slashes are removed, not just one, so "host//" becomes "host".
     */
    val baseUrl: String = context.getString(module.bffEnvironment.baseUrl).trimEnd('/')
    val brand: String = module.bffEnvironment.brand
}
