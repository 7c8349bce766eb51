/*
 * Supplies the Firebase installation ID by suspending until the installations task completes.
 */
package nl.pellatix.edition.cloud.messaging.data.repository

import com.google.firebase.installations.FirebaseInstallations
import kotlinx.coroutines.tasks.await
import nl.pellatix.edition.cloud.messaging.domain.repository.FirebaseInstanceIdRepository

internal class FirebaseInstanceIdRepositoryImpl(private val firebaseInstallations: FirebaseInstallations) :
    FirebaseInstanceIdRepository {

    /**
     * await() returns the task's result, or throws if the task fails or is cancelled.
     */
    override suspend fun getFirebaseInstanceId() = firebaseInstallations.id.await()
}
