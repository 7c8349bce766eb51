/*
 * Exposes the push permission as a StateFlow of Boolean, next to a no-argument update call whose
 * effect is left to implementations.
 */
package nl.pellatix.edition.cloud.messaging.domain.repository

import kotlinx.coroutines.flow.StateFlow

interface PushPermissionsRepository {
    val hasPushNotificationsPermission: StateFlow<Boolean>
    fun updatePushPermission()
}
