/*
 * Models the loading state of each home list section as a closed hierarchy. Each section under
 * Explore is its own sealed interface with a Loading case and a Ready case holding an immutable
 * list, so a when over one section must handle every case. Recently played adds an Idle case and a
 * counted Loading.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

sealed interface HomeListState {

    sealed interface Explore : HomeListState {
        sealed interface RecentlyPlayed : Explore {

            object Idle : RecentlyPlayed

            /**
             * Unlike the other sections, whose Loading is a plain object, this loading state
             * carries a count.
             */
            data class Loading(
                val count: Int
            ) : RecentlyPlayed

            data class Ready(
                val items: ImmutableList<RecentlyPlayedOptionItem>
            ) : RecentlyPlayed
        }

        sealed interface Playlists : Explore {
            object Loading : Playlists

            data class Ready(
                val items: ImmutableList<GameList>
            ) : Playlists
        }

        sealed interface Bundles : Explore {
            object Loading : Bundles

            data class Ready(
                val items: ImmutableList<GameBundle>,
            ) : Bundles
        }

        sealed interface News : Explore {
            object Loading : News

            data class Ready(
                val items: ImmutableList<NewsItem>
            ) : News
        }

        sealed interface Featured : Explore {
            object Loading : Featured

            /**
             * Featured and Playlists both hold GameList items, so only the state's type tells
             * which section a list belongs to.
             */
            data class Ready(
                val items: ImmutableList<GameList>
            ) : Featured
        }
    }

}
