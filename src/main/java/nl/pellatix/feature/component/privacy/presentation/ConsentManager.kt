/*
 * Covers the privacy gate SDK's consent state: the current Consent object, several consent strings
 * and a raw consents map, plus per-permission and per-purpose checks. Refreshing or re-showing
 * consent suspends and needs an Activity, so callers must run these calls from a coroutine that
 * holds a live Activity.
 */
package nl.pellatix.feature.component.privacy.presentation

import android.app.Activity
import be.garnolin.privacy.privacygatesdk.Consent
import nl.pellatix.feature.component.privacy.domain.model.CustomPermission
import nl.pellatix.feature.component.privacy.domain.model.CustomPurpose

interface ConsentManager {
    val consent: Consent
    val consentId: String?
    val dpgConsentString: String
    val libraryVersion: String?
    val tcString: String?
    val trackingConsents: Map<String, *>
    fun hasCustomPermission(permission: CustomPermission): Boolean
    fun isCustomPurposeAllowed(purpose: CustomPurpose): Boolean
    suspend fun refreshConsent(activity: Activity)
    fun resetForTesting()
    suspend fun resurfaceConsent(activity: Activity)
}
