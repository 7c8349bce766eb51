package nl.pellatix.edition.domain.analytics

import android.content.Context

import nl.pellatix.edition.domain.analytics.consent.privacywall.PrivacyWallIntegration
import nl.pellatix.edition.domain.analytics.consent.privacywall.PrivacyWallIntegrationSource

/**
 * The one privacy wall of this generation: a source whose concrete integration the consent client sets (written
 * from its callers: LifecycleAwareConsentClient sets it, the React article props read it). Until one is set every
 * consent reads as not given.
 */
private val privacyWallSource = PrivacyWallIntegrationSource()

fun PrivacyWallIntegration.Companion.getInstance(context: Context): PrivacyWallIntegration = privacyWallSource

fun PrivacyWallIntegration.Companion.setConcreteInstance(context: Context, integration: PrivacyWallIntegration) {
    privacyWallSource.privacyWallConcrete = integration
}
