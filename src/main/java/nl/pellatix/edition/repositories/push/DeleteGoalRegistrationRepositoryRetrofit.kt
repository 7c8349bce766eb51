/*
 * Deletes the goal alert registration for the device's push token through the Retrofit API.
 */
package nl.pellatix.edition.repositories.push

import nl.pellatix.edition.repositories.retrofit.NetworkApiException
import nl.pellatix.edition.repositories.retrofit.runRetrofitCall
import nl.pellatix.remote.api.DeleteGoalAlertRegistrationApi as DeleteGoalAlertRegistrationRetrofit

class DeleteGoalRegistrationRepositoryRetrofit(
    private val api: DeleteGoalAlertRegistrationRetrofit,
    private val tokenRepository: PushTokenRepository
) : DeleteGoalRegistrationRepository {

    /**
     * With no push token the result is null and no request is made; otherwise the call goes
     * through runRetrofitCall, which can throw NetworkApiException.
     */
    @Throws(NetworkApiException::class)
    override suspend fun deleteRegistration()
        = tokenRepository.fetchPushToken()?.let { token -> runRetrofitCall(api) { deleteRegistration(token) } }

}
