/*
 * Fetches goal alert settings inside runRetrofitCall by reading the push token first, then calling
 * the settings API with it.
 */
package nl.pellatix.edition.repositories.goalalert

import nl.pellatix.edition.domain.goalalert.GoalAlertSettings
import nl.pellatix.edition.repositories.push.PushTokenRepository
import nl.pellatix.edition.repositories.retrofit.NetworkApiException
import nl.pellatix.edition.repositories.retrofit.runRetrofitCall
import nl.pellatix.remote.api.FetchSettingsApi

internal class FetchSettingsRepositoryRetrofit(
    private val api: FetchSettingsApi,
    private val pushTokenRepository: PushTokenRepository
) : FetchSettingsRepository {
    @Throws(NetworkApiException::class)
    override suspend fun fetchSettings(): GoalAlertSettings = runRetrofitCall(api) {
        val deviceToken = pushTokenRepository.fetchPushToken()

        // A one-argument call cannot be this repository's parameterless fetchSettings, so it
        // reaches the API. The trailing !! turns a null result into a NullPointerException.
        fetchSettings(deviceToken)
    }!!
}
