/*
 * Declares a suspending source for the Firebase instance id string.
 */
package nl.pellatix.edition.cloud.messaging.domain.repository

interface FirebaseInstanceIdRepository {
    suspend fun getFirebaseInstanceId(): String
}
