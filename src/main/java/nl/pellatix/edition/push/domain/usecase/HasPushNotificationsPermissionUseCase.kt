/*
 * Reports the repository's current push-permission value.
 */
package nl.pellatix.edition.push.domain.usecase

import nl.pellatix.edition.cloud.messaging.domain.repository.PushPermissionsRepository

class HasPushNotificationsPermissionUseCase(private val pushPermissionsRepository: PushPermissionsRepository) {
  /**
   * The property is read on each invoke, not cached.
   */
  operator fun invoke() = pushPermissionsRepository.hasPushNotificationsPermission
}
