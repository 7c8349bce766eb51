/*
 * Keeps saved playback state per item key: history entries through one DAO and a position row
 * (progress, duration, completion flag) through another. addItem must run first for a key, since
 * every progress, duration and completion write is skipped while no history entry exists for it.
 * Reads and the guarded writes run on the injected dispatcher, and each write re-reads the row so
 * other fields are kept.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryPositionDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryPositionEntity
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class PlayerHistoryRepository(
    private val historyPositionDao: HistoryPositionDao,
    private val historyDao: HistoryDao,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * With no saved row the result is 0/1 = 0; a saved 30000 ms of 120000 ms gives 0.25.
     */
    suspend fun getSavedProgressFraction(key: String): Float {
        val duration = getDurationNonZero(key)
        val progress = getSavedProgressPosition(key)
        return progress.toFloat() / duration
    }

    suspend fun getSavedProgressPosition(key: String): Long {
        return getPositionEntity(key)?.currentProgressMillis ?: 0L
    }

    suspend fun getDuration(key: String) = getPositionEntity(key)?.totalDurationMillis ?: 0L

    suspend fun getDurationOrNull(key: String) = getPositionEntity(key)?.totalDurationMillis

    suspend fun hasBeenCompleted(key: String) = getPositionEntity(key)?.hasBeenCompleted ?: false

    suspend fun getHistory() = withContext(ioDispatcher) { historyDao.getAll() }

    /**
     * One value shared by all keys, so the threshold in setProgress compares against the last
     * persisted position of whichever item was saved last.
     */
    private var lastProgress: Long = 0L

    suspend fun setProgress(key: String, progress: Long, duration: Long) {
        // Max minus min gives the absolute distance, so seeking back counts too: from 10000, a
        // progress of 12000 (distance 2000) is skipped, while 6000 (distance 4000) is written.
        if ((progress.coerceAtLeast(lastProgress) - lastProgress.coerceAtMost(progress)) < MIN_PROGRESS_CHANGE_TO_UPDATE_PERSISTENCE) {
            // Progress hasn't changed enough to persist
            return
        }
        // Updated before the writes, so it moves even when the writes below are skipped for a key
        // with no history entry.
        lastProgress = progress
        setProgressPosition(key, progress)
        setDuration(key, duration)
    }

    suspend fun resetProgress(key: String) {
        setProgressPosition(key, 0L)
    }

    suspend fun markHasBeenCompleted(key: String) {
        setHasBeenCompleted(key, true)
    }

    /**
     * The history row is upserted every time, but the position row is created only when absent, so
     * re-adding an item keeps its saved progress.
     */
    suspend fun addItem(historyEntity: HistoryEntity) {
        historyDao.upsert(historyEntity)
        val key = historyEntity.key
        // Existing entry
        if (getPositionEntity(key) != null) {
            return
        }
        val historyPositionEntity = createHistoryPositionEntity(historyEntity.key)
        historyPositionDao.upsert(historyPositionEntity)
    }

    private suspend fun getPositionEntity(key: String) = withContext(ioDispatcher) { historyPositionDao.get(key) }

    private suspend fun setHasBeenCompleted(key: String, hasBeenCompleted: Boolean) {
        withContext(ioDispatcher) {
            ifHistoryEntityExists(key) {
                val historyPositionEntity = getOrCreatePositionEntity(key)
                    .copy(hasBeenCompleted = hasBeenCompleted)
                historyPositionDao.upsert(historyPositionEntity)
            }
        }
    }

    /**
     * Copies only the progress field onto the stored row, or onto a fresh zeroed row, so duration
     * and completion stay as they were.
     */
    private suspend fun setProgressPosition(key: String, progressPosition: Long) {
        withContext(ioDispatcher) {
            ifHistoryEntityExists(key) {
                val historyEntity = getOrCreatePositionEntity(key).copy(currentProgressMillis = progressPosition)
                historyPositionDao.upsert(historyEntity)
            }
        }
    }

    private suspend fun setDuration(key: String, duration: Long) {
        withContext(ioDispatcher) {
            ifHistoryEntityExists(key) {
                val historyEntity = getOrCreatePositionEntity(key).copy(totalDurationMillis = duration)
                historyPositionDao.upsert(historyEntity)
            }
        }
    }

    private fun createHistoryPositionEntity(key: String) =
        HistoryPositionEntity(
            itemKey = key,
            hasBeenCompleted = false,
            currentProgressMillis = 0L,
            totalDurationMillis = 0L,
        )

    private suspend fun getOrCreatePositionEntity(key: String) = getPositionEntity(key) ?: createHistoryPositionEntity(key)

    private suspend fun getDurationNonZero(key: String): Long {
        val duration = getDuration(key)
        // A zero or negative duration becomes 1, so getSavedProgressFraction never divides by
        // zero.
        return if (duration <= 0) 1L else duration
    }

    /**
     * Gatekeeper for every position write except the one in addItem, which always runs after its
     * own history upsert.
     */
    private suspend fun ifHistoryEntityExists(key: String, block: suspend () -> Unit) {
        if (!historyDao.containsHistoryEntity(key)) {
            log("HistoryEntity for $key not yet persisted, aborting progress persistence")
            return
        }
        block()
    }

    private companion object {
        private const val MIN_PROGRESS_CHANGE_TO_UPDATE_PERSISTENCE = 3 * 1000L // 3 seconds
    }
}
