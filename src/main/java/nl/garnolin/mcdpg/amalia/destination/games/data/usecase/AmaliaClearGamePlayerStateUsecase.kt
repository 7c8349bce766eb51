/*
 * Deletes stored game player state updated before a cutoff of now minus an age, defaulting to the
 * module's cache age read once at construction.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao

class AmaliaClearGamePlayerStateUsecase(
    module: AmaliaDestinationGamesDataModule,
    private val dao: GamePlayerStateDao
) {
    private val defaultDuration: Duration = module.progressStateCacheAgeInMillis.toDuration(DurationUnit.MILLISECONDS)

    /**
     * Clears all persisted game progress data older than [duration], by default [defaultDuration]
     */
    suspend fun clearOlderThan(duration: Duration = defaultDuration) {
        val millisecondsComparedToNow = duration.inWholeMilliseconds
        // Example: now at 1,000,000 ms with a 60,000 ms duration gives cutoff 940,000, so rows
        // updated before that are deleted.
        val timeStamp = System.currentTimeMillis() - millisecondsComparedToNow
        dao.deleteWhereTimestampUpdatedOlderThan(timeStamp)
    }
}
