/*
 * Turns VWO's load callbacks into a one-shot result that coroutines can suspend on. Whichever
 * callback arrives first completes the deferred and later completions are ignored, so awaitInit
 * hands the same outcome to every caller, before or after loading.
 */
package nl.pellatix.config.core.data.experiment.vwo

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import com.vwo.mobile.events.VWOStatusListener

import kotlinx.coroutines.CompletableDeferred

class VwoInitListener : VWOStatusListener {
    private val deferred = CompletableDeferred<Result<Unit>>()

    override fun onVWOLoaded() {
        // Logs only when a logger has been set.
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(logger, null, "on VWO Loaded", null, TolbaakenLogLevel.Info)
        }

        deferred.complete(Result.success(Unit))
    }

    override fun onVWOLoadFailure(reason: String) {
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(logger, null, "on VWO Load failure $reason", null, TolbaakenLogLevel.Info)
        }

        // The failure reason is wrapped in an Exception so callers get a Result.failure.
        deferred.complete(Result.failure(Exception(reason)))
    }

    /**
     * Suspends until VWO has either loaded or failed to load, and returns the outcome.
     */
    suspend fun awaitInit(): Result<Unit> {
        return deferred.await()
    }
}
