/*
 * Observer that updates push notification permission state each time the observed lifecycle
 * resumes; MainApplication attaches it to the process lifecycle.
 */
package nl.pellatix.edition.application.startup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import nl.pellatix.edition.push.domain.usecase.UpdatePushNotificationPermissionsUseCase

class AppOnResumeObserver(private val updatePushNotificationPermissionsUseCase: UpdatePushNotificationPermissionsUseCase) :
    DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        updatePushNotificationPermissionsUseCase()
    }
}
