/*
 * Keeps the current consent from a PrivacyGateSdk instance in a replaying shared flow and exposes
 * it and its fields to callers. On construction the SDK's stored consent seeds the flow, and a
 * collector in the given scope forwards each later consent to analytics and the consent providers.
 * Refreshing, resurfacing or resetting the SDK pushes a new consent into the flow, so reads see
 * the most recent one.
 */
package nl.pellatix.feature.component.privacy.domain

import android.app.Activity
import android.content.Context

import be.garnolin.privacy.privacygatesdk.Consent
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdk

import javax.inject.Provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.identity.domain.usecase.GetAccessTokenUseCase
import nl.pellatix.feature.component.privacy.domain.model.CustomPermission
import nl.pellatix.feature.component.privacy.domain.model.CustomPurpose
import nl.pellatix.feature.component.privacy.presentation.ConsentManager
import nl.pellatix.feature.component.privacy.presentation.updateConsentProvider
import nl.pellatix.feature.component.privacy.presentation.updateGTMConsent

class ConsentManagerImpl(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val getAccessTokenUseCase: GetAccessTokenUseCase,
    private val privacyGateSdkProvider: Provider<PrivacyGateSdk>,
) : ConsentManager {
    /**
     * A var because resetForTesting swaps in a fresh instance from the provider.
     */
    private var privacyGateSdk = privacyGateSdkProvider.get()

    /**
     * With replay = 1 the cache holds just the latest consent, which the consent getter reads.
     */
    private val consentSharedFlow = MutableSharedFlow<Consent>(replay = 1)

    init {
        // Seeded before any subscriber exists, so tryEmit succeeds and the replay cache is never
        // empty afterwards.
        consentSharedFlow.tryEmit(privacyGateSdk.consent)

        // Every consent change after the initial one is forwarded to analytics and the consent providers.
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The UNDISPATCHED start subscribes before init returns, so drop(1) skips exactly the
            // seeded consent and not a later one.
            consentSharedFlow.drop(1).collect {
                Tolbaaken.logger?.let { logger ->
                    Tolbaaken.log(logger, null, "Consent Updated ID: ${it.consentId}", null, TolbaakenLogLevel.Debug)
                }

                // Passes the Marketing purpose flag first and the CimTracking permission flag
                // second.
                analyticsDispatcher.updateConsent(
                    it.isCustomPurposeAllowed(CustomPurpose.Marketing.value),
                    it.hasCustomPermission(CustomPermission.CimTracking.value),
                )

                updateConsentProvider()
                updateGTMConsent()
            }
        }
    }

    /**
     * first() would throw on an empty cache, and the seed in init prevents that.
     */
    override val consent: Consent
        get() = consentSharedFlow.replayCache.first()

    /**
     * The access token is passed as the user id, and the returned consent is emitted so the
     * collector propagates it.
     */
    override suspend fun refreshConsent(activity: Activity) {
        val consent = privacyGateSdk.refreshConsent(
            activity = activity,
            userId = getAccessTokenUseCase(),
        )
        consentSharedFlow.emit(consent)
    }

    override suspend fun resurfaceConsent(activity: Activity) {
        val consent = privacyGateSdk.resurface(
            activity = activity,
            userId = getAccessTokenUseCase(),
        )
        consentSharedFlow.emit(consent)
    }

    /**
     * Clears the SDK's state before taking a new instance, then replaces the cached consent
     * without suspending.
     */
    override fun resetForTesting() {
        PrivacyGateSdk.resetSdkForTesting(context)
        privacyGateSdk = privacyGateSdkProvider.get()

        val consent = privacyGateSdk.consent
        consentSharedFlow.tryEmit(consent)
    }

    override fun isCustomPurposeAllowed(purpose: CustomPurpose) =
        consent.isCustomPurposeAllowed(purpose.value)

    override fun hasCustomPermission(permission: CustomPermission) =
        consent.hasCustomPermission(permission.value)

    override val dpgConsentString: String
        get() = consent.dpgConsentString

    override val tcString: String
        get() = consent.tcString

    override val trackingConsents: Map<String, Boolean>
        get() = consent.trackingConsents

    override val consentId: String
        get() = consent.consentId

    /**
     * A fixed string, not read from the SDK.
     */
    override val libraryVersion: String
        get() = "2.9.1"

}
