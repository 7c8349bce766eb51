package nl.garnolin.mcdpg.amalia.destination.games.data.network.environment

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule

/**
 * Both values are read once at construction; later module environment changes go unseen.
 */
internal class BffEnvironmentProvider(
    module: AmaliaDestinationGamesDataModule,
) {
    val baseUrl: String = module.bffEnvironment.baseUrl
    val brand: String = module.bffEnvironment.brand
}
