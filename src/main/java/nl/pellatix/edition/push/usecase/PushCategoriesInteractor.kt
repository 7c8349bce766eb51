/*
 * Passes push-notification queries and changes straight through to PushRepository: the push
 * sections as a flow or a one-off list, the permission state as LiveData, and per-category
 * enabling. No state is kept here.
 */
package nl.pellatix.edition.push.usecase

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.edition.push.repository.PushRepository

class PushCategoriesInteractor @Inject constructor(
    private val pushRepository: PushRepository,
    private val notificationManager: NotificationManagerCompat
) {

    fun getPushSectionsFlow(): Flow<List<PushSection>> = pushRepository.pushSectionsFlow

    fun getPushSections(): List<PushSection> = pushRepository.pushSections

    fun getHasPushNotificationsPermission(): LiveData<Boolean> = pushRepository.getHasPushNotificationsPermission()

    /**
     * Passes both values by name to PushRepository without checking the id.
     */
    fun setCategoryEnabled(categoryId: String, enabled: Boolean) {
        pushRepository.setCategoryEnabled(categoryId = categoryId, enabled = enabled)
    }
}
