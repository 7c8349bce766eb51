/*
 * Sends a user's problem report through the report-problem repository, adding a generated block of
 * app, login and device details. postProblemInfo makes the call through
 * RepositoryResult.runInRepositoryScope with the injected coroutine context. generateDeviceInfo
 * reads the push token, the access-token state and Android Build values each time a report is
 * posted.
 */
package nl.pellatix.edition.repositories

import android.os.Build
import kotlin.coroutines.CoroutineContext
import nl.pellatix.edition.repositories.push.PushTokenRepository
import nl.pellatix.edition.util.httpnetwork.repository.SelectivesAccessTokenRepository

class WebcareRepositoryImpl(
        private val coco: CoroutineContext,
        private val reportProblemRetrofitRepo: ReportProblemRetrofitRepository,
        private val pushTokenRepository: PushTokenRepository,
        private val accessTokenRepository: SelectivesAccessTokenRepository,
        private val baseMessage: String
) : WebcareRepository {

    override suspend fun postProblemInfo(
            userEmail: String,
            userName: String?,
            userDescription: String
    ): RepositoryResult<Unit> {
        return RepositoryResult.runInRepositoryScope(coco) {
            reportProblemRetrofitRepo.postProblemInfo(
                    userEmail,
                    userName,
                    userDescription,
                    generateDeviceInfo()
            )
        }
    }

    // Appends app, auth and device details to the base message of the problem report.
    private fun generateDeviceInfo(): String {
        val pushToken = pushTokenRepository.getPushToken()
        // The result is the user id when a token exists, "logged in" when a token exists but
        // userId is null, and "-" when there is no token.
        val loginIdentifier = if (accessTokenRepository.hasAccessToken()) {
            accessTokenRepository.userId ?: "logged in"
        } else {
            "-"
        }
        // Build.VERSION.SECURITY_PATCH exists only from API 23 (M), so older devices report "-".
        val securityPatchVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Build.VERSION.SECURITY_PATCH
        } else {
            "-"
        }
        // trimIndent applies only to the raw string, so baseMessage is kept as is and the "App
        // info:" line follows it directly, with no line break added between them.
        val deviceInfo = baseMessage + """
            App info:
            Display version: 5.32.0 (23043519) 
            Build Type: release
            Version Code: 23043519
            Version Name: 5.32.0
            Push Token: $pushToken
            
            Auth info:
            Login identifier: $loginIdentifier
            
            Device (build) info:
            Brand: ${Build.BRAND}
            Model: ${Build.MODEL}
            Manufacturer: ${Build.MANUFACTURER}
            Board: ${Build.BOARD}
            Id: ${Build.ID}
            
            Android version:
            VERSION.RELEASE: ${Build.VERSION.RELEASE}
            VERSION.SDK: ${Build.VERSION.SDK_INT}
            VERSION.SECURITY_PATCH: $securityPatchVersion
        """.trimIndent()
        return deviceInfo
    }

}
