/*
 * Suspending use case that delegates straight to the repository's disableAllPushNotifications.
 */
package nl.pellatix.edition.push.domain.usecase

import nl.pellatix.edition.push.repository.PushRepository

class DisableAllPushNotificationsUseCase(private val pushRepository: PushRepository) {
  suspend operator fun invoke() {
    pushRepository.disableAllPushNotifications()
  }
}
