/*
 * Exchanges the code in a login deeplink through the repository, wraps the outcome in a DataResult
 * and reports a login_success or login_failed analytics event.
 */
package nl.pellatix.edition.repositories.authorisation

import nl.pellatix.domain.DataResult
import nl.pellatix.domain.toDataResult
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import unnamed.newPlainEvent
import javax.inject.Inject

/***
 * Use case wrapper for [OidcRepository.exchangeCodeFromDeeplink] that also triggers analytics events.
 */
class OidcExchangeCodeFromDeeplinkUseCase @Inject constructor(
    private val oidcRepository: OidcRepository,
    private val analyticsDispatcher: AnalyticsDispatcher
) {
    /**
     * The analytics call runs inside also, so the caller still receives the unchanged DataResult.
     */
    suspend fun execute(
        uri: String,
    ) = DataResult.safelySuspend {
        oidcRepository.exchangeCodeFromDeeplink(uri)
            .toDataResult {}
    }.also { result ->
        when (result) {
            is DataResult.Success -> {
                analyticsDispatcher.newPlainEvent("login_success", emptyMap<String, String>())
            }

            is DataResult.Failure -> {
                // A null cause message becomes the text "null" through toString.
                analyticsDispatcher.newPlainEvent("login_failed", mapOf("error" to result.cause.message.toString()))
            }
        }
    }
}
