/*
 * Defines the contract for sending a user's problem report: email, optional name and description.
 * The result comes back as a RepositoryResult<Unit>. getInstance assembles the implementation from
 * the push token, access token and report-problem repositories and the IO dispatcher.
 */
package nl.pellatix.edition.repositories

import android.content.Context
import kotlinx.coroutines.Dispatchers
import nl.pellatix.edition.repositories.push.PushTokenRepository
import nl.pellatix.edition.util.httpnetwork.repository.SelectivesAccessTokenRepository

interface WebcareRepository {
    suspend fun postProblemInfo(
        userEmail: String,
        userName: String?,
        userDescription: String
    ): RepositoryResult<Unit>

    companion object {
        // Each call creates a new WebcareRepositoryImpl, while its dependencies come from their
        // own getInstance calls.
        fun getInstance(context: Context): WebcareRepository {
            val pushTokenRepository = PushTokenRepository.getInstance(context)
            val tokenRepository = SelectivesAccessTokenRepository.getInstance(context)
            val reportProblemRepository = ReportProblemRetrofitRepository.getInstance(context)

            // Arguments are positional, so their order must match the WebcareRepositoryImpl
            // constructor.
            return WebcareRepositoryImpl(
                Dispatchers.IO,
                reportProblemRepository,
                pushTokenRepository,
                tokenRepository,
                ""
            )
        }
    }

}
