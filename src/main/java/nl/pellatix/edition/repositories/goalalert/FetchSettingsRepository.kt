/*
 * Contract for fetching goal alert settings with no arguments, declared to throw
 * NetworkApiException.
 */
package nl.pellatix.edition.repositories.goalalert

import nl.pellatix.data.datamodel.GoalAlertSettings
import nl.pellatix.domain.NetworkApiException

interface FetchSettingsRepository {
    @Throws(NetworkApiException::class)
    suspend fun fetchSettings(): GoalAlertSettings
}
