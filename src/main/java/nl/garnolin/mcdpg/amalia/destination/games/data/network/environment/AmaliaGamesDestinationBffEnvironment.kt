package nl.garnolin.mcdpg.amalia.destination.games.data.network.environment

sealed class AmaliaGamesDestinationBffEnvironment(
    val baseUrl: String,
    brand: String,
) {
    abstract val brand: String

    /**
     * Production always targets one fixed base URL; only the brand varies.
     */
    data class Production(
        override val brand: String,
    ) : AmaliaGamesDestinationBffEnvironment(
            baseUrl = "https://entertainment-bff.api.example",
            brand = brand,
        )
}
