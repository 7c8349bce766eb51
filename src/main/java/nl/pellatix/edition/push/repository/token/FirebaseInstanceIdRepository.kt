/*
 * Suspending source of the Firebase messaging token, where null means none was obtained.
 */
package nl.pellatix.edition.push.repository.token

interface FirebaseInstanceIdRepository {
    suspend fun getFirebaseToken(): String?
}
