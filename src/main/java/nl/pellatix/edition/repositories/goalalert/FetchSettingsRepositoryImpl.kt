/*
 * Fetches goal alert settings by reading the device push token from the push token repository. It
 * passes that token to the settings API inside one runRetrofitCall block.
 */
package nl.pellatix.edition.repositories.goalalert

import nl.pellatix.data.datamodel.GoalAlertSettings
import nl.pellatix.domain.NetworkApiException
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository
import nl.pellatix.remote.api.FetchSettingsApi
import nl.pellatix.remote.runRetrofitCall
import javax.inject.Inject

class FetchSettingsRepositoryImpl @Inject constructor(
    private val api: FetchSettingsApi,
    private val pushTokenRepository: PushTokenRepository,
) : FetchSettingsRepository {

    @Throws(NetworkApiException::class)
    override suspend fun fetchSettings(): GoalAlertSettings = (api runRetrofitCall {
        // The token is read inside the block on each call, so this class keeps no copy of it.
        fetchSettings(pushTokenRepository.fetchPushToken())
    })!!
}
