/*
 * Turns Firebase Messaging's callback-based token tasks into suspend functions that return a
 * nullable token. getFirebaseToken runs on the injected context, reads the current token and, when
 * that gives null, deletes it and reads again. Failures become null and are not thrown.
 */
package nl.pellatix.edition.cloud.messaging.data.datasource

import com.google.firebase.messaging.FirebaseMessaging
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class FirebaseMessagingTokenDataSource(
    private val coco: CoroutineContext,
    private val firebaseMessaging: FirebaseMessaging,
) {

    /**
     * Only this method switches to coco; deleteAndGetToken and getToken run on the caller's
     * context.
     */
    suspend fun getFirebaseToken(): String? = withContext(coco) {
        return@withContext getToken() ?: deleteAndGetToken()
    }

    suspend fun deleteAndGetToken(): String? {
        deleteToken()
        return getToken()
    }

    suspend fun deleteToken() {
        // Resumes with null whether the delete task succeeds or fails; the catch only covers
        // exceptions thrown while starting the task.
        suspendCancellableCoroutine<Unit?> { continuation ->
            try {
                firebaseMessaging.deleteToken()
                    .addOnCompleteListener {
                        continuation.resume(null)
                    }
            } catch (exception: Exception) {
                Tolbaaken.error("Error clearing firebase token", exception)
                continuation.resume(null)
            }
        }
    }

    suspend fun getToken(): String? {
        return suspendCancellableCoroutine { continuation ->
            firebaseMessaging.token.addOnCompleteListener { completedTask ->
                Tolbaaken.debug("firebaseInstanceId completed get token. result: $completedTask")
                // A failed task gives null, which makes getFirebaseToken fall back to
                // deleteAndGetToken.
                if (completedTask.isSuccessful) {
                    val token = completedTask.result
                    Tolbaaken.debug("firebaseInstanceId completed successful.")
                    continuation.resume(token)
                } else {
                    Tolbaaken.debug("firebaseInstanceId unsuccessful")
                    continuation.resume(null)
                }
            }
        }
    }
}
