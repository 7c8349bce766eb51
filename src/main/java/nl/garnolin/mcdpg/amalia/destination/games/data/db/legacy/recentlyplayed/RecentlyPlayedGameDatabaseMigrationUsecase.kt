/*
 * Each legacy row is mapped through the entity factory, with a day id taken from its last-played
 * time. All the mapped rows are then inserted in one call.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting

/**
 * Copies the rows of the legacy recently-played table into the game publication table once: only
 * while the new table is still empty, so a second run adds nothing. It runs in the background (fire and
 * forget); a failure is reported, not thrown.
 */
@Suppress("DEPRECATION")
internal class RecentlyPlayedGameDatabaseMigrationUsecase(
    private val recentlyPlayedGameDao: RecentlyPlayedGameDao,
    private val gamePublicationRecentlyPlayedDao: GamePublicationRecentlyPlayedDao,
    private val dayIdProvider: DayIdProvider,
    private val recentlyPlayedEntityFactory: GamePublicationRecentlyPlayedEntityFactory,
    private val reporting: AmaliaGamesDestinationReporting,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Each instance has one scope on the given dispatcher; every invoke adds a coroutine to it,
     * and nothing here cancels it.
     */
    private val scope = CoroutineScope(dispatcher)

    operator fun invoke() {
        scope.launch { migrate() }
    }

    private suspend fun migrate() {
        try {
            // Skips the copy when the new table has any rows (for example 3, already migrated or
            // filled by use) or when the legacy table has none (0, nothing to copy).
            if (gamePublicationRecentlyPlayedDao.getAllCount() > 0 || recentlyPlayedGameDao.getAllCount() == 0) {
                return
            }
            // createdAt and dayId both come from timestampLastPlayed, so each row's day id matches
            // the day it was last played, as DayIdProvider reckons it.
            val migrated = recentlyPlayedGameDao.getAll().map { legacy ->
                recentlyPlayedEntityFactory.create(
                    gameId = legacy.gameId,
                    gameVariantId = legacy.gameVariantId,
                    gamePublicationId = legacy.publicationId,
                    dayId = dayIdProvider.getDayId(legacy.timestampLastPlayed),
                    createdAt = legacy.timestampLastPlayed,
                )
            }
            gamePublicationRecentlyPlayedDao.insert(migrated)
        } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
            // Catches every Exception from the counts, the reads, the mapping and the insert, so
            // none of them reaches the scope.
            reporting.reportException(e)
        }
    }
}
