/*
 * Runs as a WorkManager job that synchronizes the repository day by day across the span given in
 * its input, then clears stored data outside that span. The companion's data() writes both dates
 * as epoch milliseconds with the retry settings, and doWork reads them back under the same keys. A
 * throw while syncing or clearing becomes a retry or a failure, depending on those settings.
 */
package net.pellatix.watchmen.epg.worker

import android.content.Context
import android.util.Log

import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import java.util.Calendar

import kotlinx.coroutines.runBlocking

import net.pellatix.watchmen.epg.extension.day
import net.pellatix.watchmen.epg.extension.rangeList
import net.pellatix.watchmen.epg.extension.toCalendar
import net.pellatix.watchmen.epg.internal.Dependencies

class PrefetchWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    private val repository = Dependencies.getInstance(appContext).repository

    override fun doWork(): Result {
        log("Starting Prefetch...")

        // Both dates are read outside the try block, so a missing key throws out of doWork instead
        // of becoming a retry or failure result.
        val from = inputData.getCalendar(KEY_FROM).day
        val to = inputData.getCalendar(KEY_TO).day

        return runBlocking {
            try {
                from.rangeList(to).forEach {
                    log("Pre-fetching ${it.time}...")
                    repository.synchronize(it)
                    log(" Success!")
                }
                log("Pre-fetch finished successfully")

                // Clearing runs only after every day has synchronized; if any day throws, nothing
                // is cleared.
                repository.clearDateOutsideOf(from, to)

                Result.success()
            } catch (e: Throwable) {
                e.printStackTrace()

                // Retries only when enabled and the attempt count is below the limit, or the limit
                // is negative, which retries without bound. With a limit of 3, attempts 0, 1 and 2
                // retry and attempt 3 fails.
                if (
                    inputData.getBoolean(KEY_RETRY_ON_FAIL, false) &&
                    (inputData.getInt(KEY_MAX_RETRIES, 0) > runAttemptCount || inputData.getInt(KEY_MAX_RETRIES, 0) < 0)
                ) {
                    log("Pre-fetch failed, will retry!")
                    Result.retry()
                } else {
                    log("Pre-fetch failed, giving up...")
                    Result.failure()
                }
            }
        }
    }

    private fun log(message: String) {
        Log.isLoggable(TAG, Log.DEBUG)
    }

    /**
     * A value below zero counts as absent, because -1 is the default for a missing key, and
     * require then throws IllegalArgumentException.
     */
    private fun Data.getCalendar(key: String): Calendar =
        getLong(key, -1).also {
            require(it >= 0) {
                "Key '$key' has no value"
            }
        }.toCalendar()

    companion object {
        fun data(
            from: Calendar,
            to: Calendar,
            retry: Boolean,
            maxRetry: Int
        ): Data = workDataOf(
            KEY_FROM to from.timeInMillis,
            KEY_TO to to.timeInMillis,
            KEY_RETRY_ON_FAIL to retry,
            KEY_MAX_RETRIES to maxRetry
        )
    }
}

const val KEY_FROM = "FROM"
const val KEY_TO = "TO"
const val KEY_RETRY_ON_FAIL = "RETRY"
const val KEY_MAX_RETRIES = "MAX_RETRY"

const val TAG = "DPPTVGuide"
