/*
 * Builds a stream of recently played game items. It fetches the options once from the repository
 * and filters them against the played game ids from the DAO. A repository failure passes through
 * unchanged as a single emission. On success the stream switches to the DAO's flow, so each later
 * DAO emission re-runs the filter against the options fetched at the start.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptions
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.RecentlyPlayedOptionItemsFilter
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class AmaliaGetRecentlyPlayedGamesUsecase(
    private val destinationRepository: AmaliaGamesDestinationRepository,
    private val dao: GamePublicationRecentlyPlayedDao,
    private val filter: RecentlyPlayedOptionItemsFilter
) {

    suspend fun getRecentlyPlayedGamesCount() = dao.getUniqueGameIdCount()

    /**
     * transformLatest would cancel the inner flow if the options flow emitted again. The options
     * flow emits exactly once, so the DAO flow keeps running for as long as the caller collects.
     */
    fun getRecentlyPlayedGames(): Flow<AmaliaResult<ImmutableList<RecentlyPlayedOptionItem>>> =
        getRecentlyPlayedOptionsFlow().transformLatest { result -> emitAll(combineRecentlyPlayedGamesFlow(result)) }

    /**
     * This flow is cold, so the repository is called again every time the flow is collected.
     */
    fun getRecentlyPlayedOptionsFlow(): Flow<AmaliaResult<RecentlyPlayedOptions>> =
        flow { emit(destinationRepository.getRecentlyPlayedOptions()) }

    fun combineRecentlyPlayedGamesFlow(result: AmaliaResult<RecentlyPlayedOptions>): Flow<AmaliaResult<ImmutableList<RecentlyPlayedOptionItem>>> =
        when (result) {
            is AmaliaResult.Success -> filterRecentlyPlayed(result)
            is AmaliaResult.Failure -> flowOf(result)
        }

    fun filterRecentlyPlayed(success: AmaliaResult.Success<RecentlyPlayedOptions>): Flow<AmaliaResult<ImmutableList<RecentlyPlayedOptionItem>>> {
        // Each list of game ids from the DAO becomes a new Success. This path never produces a
        // Failure.
        return dao.getAllUniqueGameIdSortedByLastCreated().map {
            AmaliaResult.Success(
                filter.filter(
                    options = success.value.options,
                    recentlyPlayedGameIds = it
                )
            )
        }
    }
}
