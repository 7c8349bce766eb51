/*
 * Contract for the push section state, offered both as a snapshot and as a flow, with suspend
 * calls that fetch or change category subscriptions for a settings location.
 */
package nl.pellatix.edition.push.repository

import kotlinx.coroutines.flow.Flow
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.domain.model.PushSections

interface PushRepository {

    val pushSections: PushSections

    val pushSectionsFlow: Flow<PushSections>

    suspend fun updateWithEnabledCategories(
        location: PushSettingsLocation,
        categoriesToUpdate: List<String>,
        enabled: Boolean,
    ): ResultOf<PushSections>

    suspend fun fetchAvailablePushSections(location: PushSettingsLocation): ResultOf<PushSections>

    suspend fun setCategoryEnabled(
        location: PushSettingsLocation,
        categoryId: String,
        enabled: Boolean,
    )

    /**
     * Returns a flow instead of suspending, so callers observe the subscription answer over time
     * rather than reading it once.
     */
    fun isUserSubscribedToCategory(id: String): Flow<Boolean>
    suspend fun disableAllPushNotifications()
}
