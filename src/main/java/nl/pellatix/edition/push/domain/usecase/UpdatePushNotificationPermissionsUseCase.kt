/*
 * Tells the permissions repository to refresh its stored push permission.
 */
package nl.pellatix.edition.push.domain.usecase

import nl.pellatix.edition.cloud.messaging.domain.repository.PushPermissionsRepository

class UpdatePushNotificationPermissionsUseCase(private val pushPermissionsRepository: PushPermissionsRepository) {
  /**
   * Returns nothing, so callers read the result through HasPushNotificationsPermissionUseCase.
   */
  operator fun invoke() {
    pushPermissionsRepository.updatePushPermission()
  }
}
