/*
 * Fetches the Firebase instance-id token on the given coroutine context by turning Firebase's
 * callback-based task into suspend functions. getFirebaseToken asks for the token once. If that
 * gives null, it deletes the instance id and asks again. A second null is returned to the caller
 * as it is.
 */
package nl.pellatix.edition.repositories.push

import com.google.firebase.iid.FirebaseInstanceId
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class FirebaseInstanceIdRepositoryImpl(
        private val coco: CoroutineContext,
        private val firebaseInstanceId: FirebaseInstanceId
) : FirebaseInstanceIdRepository {

    override suspend fun getFirebaseToken(): String? {
        return withContext(coco) {
            val token = getFirebaseIdToken()
            // Without a token, reset the instance id and fetch a fresh one
            return@withContext token ?:deleteAndGetFirebaseIdToken()
        }
    }

    private suspend fun deleteAndGetFirebaseIdToken(): String? {
        deleteInstanceId()
        return getFirebaseIdToken()
    }

    /**
     * Suspends until the instance-id task completes. A failed task resumes with null instead of
     * throwing, so callers only see failure as a missing token.
     */
    private suspend fun getFirebaseIdToken(): String? = suspendCancellableCoroutine { continuation ->
            firebaseInstanceId.instanceId.addOnCompleteListener { result ->
                Tolbaaken.log { "firebaseInstanceId completed get token. result: $result" }
                if (!result.isSuccessful) {
                    continuation.resume(null)
                    Tolbaaken.log { "firebaseInstanceId unsuccessful" }
                } else {
                    val token = result.result!!.token
                    Tolbaaken.log { "firebaseInstanceId completed successful." }
                    continuation.resume(token)
                }
            }
        }

    /**
     * deleteInstanceId runs synchronously on coco's thread. Any exception is logged and swallowed,
     * and the coroutine always resumes, so the fresh token fetch still runs.
     */
    private suspend fun deleteInstanceId() {
        suspendCancellableCoroutine<Unit?> { continuation ->
            try {
                firebaseInstanceId.deleteInstanceId()
            } catch (e: Exception) {
                Tolbaaken.log(level = TolbaakenLogLevel.Error, throwable = e) {"Error getting firebase token"}
            }
            continuation.resume(null)
        }
    }

}
