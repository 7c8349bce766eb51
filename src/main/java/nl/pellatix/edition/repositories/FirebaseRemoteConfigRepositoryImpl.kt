/*
 * Wraps a FirebaseRemoteConfig so callers can start a background fetch-and-activate and read
 * values by key. activate returns at once and launches a coroutine on coco that awaits
 * activateAsync. activateAsync stores its Deferred in deferredInit and suspends in initialize
 * until the Firebase task completes. The getters read remoteConfig directly and do not wait for
 * that fetch.
 */
package nl.pellatix.edition.repositories

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

@Deprecated("Deprecated")
internal class FirebaseRemoteConfigRepositoryImpl(
    private val remoteConfig: FirebaseRemoteConfig,
    private val coco: CoroutineDispatcher,
) : FirebaseRemoteConfigRepository {

    private var deferredInit: Deferred<Unit>? = null

    override fun activate() {
        CoroutineScope(coco).launch {
            activateAsync().await()
        }
    }

    private fun activateAsync() = CoroutineScope(coco).async {
        initialize()
    }.also { deferredInit = it }

    private suspend fun initialize() {
        val logger = Tolbaaken.logger
        if (logger != null) {
            Tolbaaken.log(logger, null, "initialize fetch remote config", null, TolbaakenLogLevel.Debug)
        }
        return suspendCancellableCoroutine { continuation ->
            remoteConfig.fetchAndActivate().addOnCompleteListener {
                // The listener resumes on any completion, success or failure, so a failed fetch
                // ends the coroutine normally and no error reaches activate's caller.
                continuation.resume(Unit)
            }
        }
    }

    override fun getString(key: String) = remoteConfig.getString(key)

    override fun getLong(key: String) = remoteConfig.getLong(key)

    override fun getBoolean(key: String) = remoteConfig.getBoolean(key)

    override fun getKeysByPrefix(prefix: String) = remoteConfig.getKeysByPrefix(prefix)
}
