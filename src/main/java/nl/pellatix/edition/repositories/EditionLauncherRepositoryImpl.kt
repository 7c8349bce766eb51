/*
 * Supplies extra values to the edition launcher's IPC layer. Once registered as the holder's
 * extender, appendValues writes the current push token into the given Bundle and also writes the
 * Firebase installation ID when it is not null.
 */
package nl.pellatix.edition.repositories

import android.os.Bundle
import com.google.firebase.installations.FirebaseInstallations
import kotlinx.coroutines.tasks.await
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository
import nl.pellatix.editionlauncher.ipc.EditionLauncherIpcExtender
import nl.pellatix.editionlauncher.ipc.EditionLauncherIpcExtenderHolder
import javax.inject.Inject

class EditionLauncherRepositoryImpl @Inject constructor(
    private val pushTokenRepository: PushTokenRepository,
): EditionLauncherRepository, EditionLauncherIpcExtender {

    override fun registerExtender() {
        // Stores this instance in the shared holder and replaces any extender set before it.
        EditionLauncherIpcExtenderHolder.extender = this
    }

    override suspend fun appendValues(bundle: Bundle) {
        bundle.putString("push_token", pushTokenRepository.getPushToken())

        // Suspends until the installation ID task completes. A null ID leaves firebase_id unset. A
        // failed task throws out of appendValues after push_token has already been written.
        FirebaseInstallations.getInstance().id.await()?.also { firebaseId ->
            bundle.putString("firebase_id", firebaseId)
        }
    }
}
