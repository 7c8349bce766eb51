/*
 * Gets a Firebase messaging token by bridging the callback-based Task API to coroutines with
 * suspendCancellableCoroutine. getFirebaseToken runs on the injected context and first asks for
 * the current token. Only if that gives null does it delete the token and ask once more. Both
 * helpers resume with a value rather than throwing, so a failure shows up as null.
 */
package nl.pellatix.edition.push.repository.token

import com.google.firebase.messaging.FirebaseMessaging
import com.q42.tolbaaken.Tolbaaken
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class FirebaseInstanceIdRepositoryImpl(
    private val coco: CoroutineContext,
    private val firebaseInstanceId: FirebaseMessaging,
) : FirebaseInstanceIdRepository {

    /**
     * Try to clear existing Firebase messaging token and get a new one, either works, or fails.
     *
     * @return Firebase token or null
     */
    private suspend fun deleteAndGetFirebaseIdToken() = deleteInstanceId().run {
        // This fetch starts only after deleteInstanceId has resumed, whether or not the deletion
        // succeeded.
        getFirebaseIdToken()
    }

    override suspend fun getFirebaseToken(): String? = withContext(coco) {
        getFirebaseIdToken() ?: deleteAndGetFirebaseIdToken()
    }

    /**
     * The completion listener resumes on success and on failure alike, and an exception thrown
     * while starting the deletion is logged and also resumes, so the retry fetch always runs.
     */
    private suspend fun deleteInstanceId() = suspendCancellableCoroutine<Unit> { continuation ->
        try {
            firebaseInstanceId.deleteToken().addOnCompleteListener {
                continuation.resume(Unit)
            }
        } catch (e: Exception) {
            // Firebase threw an exception.
            Tolbaaken.error(t = e, message = "Error clearing firebase token")
            continuation.resume(Unit)
        }
    }

    private suspend fun getFirebaseIdToken(): String? = suspendCancellableCoroutine { continuation ->
        firebaseInstanceId.token.addOnCompleteListener {  task ->
            Tolbaaken.debug("firebaseInstanceId completed get token. result: $task")
            // A failed task resumes with null, which sends getFirebaseToken on to delete and
            // retry; a second null is returned as is.
            if (task.isSuccessful) {
                val token = task.result
                Tolbaaken.debug("firebaseInstanceId completed successful. token: $token")
                continuation.resume(token)
            } else {
                continuation.resume(null)
                Tolbaaken.debug("firebaseInstanceId unsuccessful")
            }
        }
    }
}
