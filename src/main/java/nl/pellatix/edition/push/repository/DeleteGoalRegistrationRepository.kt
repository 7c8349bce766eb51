/*
 * Declares deleting the goal alert registration; may throw NetworkApiException.
 */
package nl.pellatix.edition.push.repository

import nl.pellatix.domain.NetworkApiException

interface DeleteGoalRegistrationRepository {
	@Throws(NetworkApiException::class)
	suspend fun deleteRegistration(): Void?
}
