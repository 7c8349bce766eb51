/*
 * Mirrors whether the system lets the app show notifications into a state flow. The value is read
 * once at construction and changes only when updatePushPermission is called again.
 */
package nl.pellatix.edition.push.repository

import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.pellatix.edition.cloud.messaging.domain.repository.PushPermissionsRepository

internal class PushPermissionsRepositoryImpl(
    private val notificationManager: NotificationManagerCompat,
) : PushPermissionsRepository {

    private val _arePushNotificationsAllowed = MutableStateFlow(false)
    override val hasPushNotificationsPermission: StateFlow<Boolean> = _arePushNotificationsAllowed.asStateFlow()

    /**
     * Property initialisers run in source order, so this block must stay below the flow field it
     * writes to.
     */
    init {
        updatePushPermission()
    }

    override fun updatePushPermission() {
        _arePushNotificationsAllowed.value = notificationManager.areNotificationsEnabled()
    }
}
