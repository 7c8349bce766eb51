/*
 * Wraps the list of recently played game entries in one value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class RecentlyPlayedOptions(
    val options: List<RecentlyPlayedOptionItem>
)
