package nl.garnolin.mcdpg.amalia.destination.games.data.network.environment

import androidx.annotation.StringRes
import nl.garnolin.mcdpg.amalia.destination.games.data.R

sealed class AmaliaGamesDestinationBffEnvironment(
    @StringRes val baseUrl: Int,
    brand: String,
) {
    abstract val brand: String

    /**
     * Production always targets one fixed base URL (the host setting amalia_host_games_bff); only the brand varies.
     */
    data class Production(
        override val brand: String,
    ) : AmaliaGamesDestinationBffEnvironment(
            baseUrl = R.string.amalia_host_games_bff,
            brand = brand,
        )
}
