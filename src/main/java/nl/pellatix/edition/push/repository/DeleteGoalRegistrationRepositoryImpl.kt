/*
 * Deletes the goal alert registration for the device's push token through the API inside
 * runRetrofitCall. When fetchPushToken yields null, no request is made and the result is null.
 */
package nl.pellatix.edition.push.repository

import nl.pellatix.domain.NetworkApiException
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository
import nl.pellatix.remote.api.DeleteGoalAlertRegistrationApi
import nl.pellatix.remote.runRetrofitCall

class DeleteGoalRegistrationRepositoryImpl(
	private val api: DeleteGoalAlertRegistrationApi,
	private val tokenRepository: PushTokenRepository
): DeleteGoalRegistrationRepository {

	@Throws(NetworkApiException::class)
	override suspend fun deleteRegistration(): Void? =
		tokenRepository.fetchPushToken()?.run { runRetrofitCall(api) { deleteRegistration(this@run) } }

}
