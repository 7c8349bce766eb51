/*
 * Declares when the EOM discovery should be shown and how onboarding and discovery are recorded;
 * the companion factory builds the implementation from a Context's default preferences and two
 * feature flags.
 */
package nl.pellatix.edition.repositories.eom

import android.content.Context
import androidx.preference.PreferenceManager
import nl.pellatix.edition.featuretoggle.isFeatureToggled
import nl.pellatix.edition.util.PhoneFeatureManager
import nl.pellatix.edition.util.SingletonHolder

interface EomDiscoveryRepository {
    fun shouldShowEomDiscovery(): Boolean
    fun markUserOnboardedInCurrentSession()
    fun markDiscovered()

    companion object : SingletonHolder<EomDiscoveryRepository, Context>({
        val preferences = PreferenceManager.getDefaultSharedPreferences(it)
        // Both flags are read when the factory runs and passed in as fixed booleans, so the built
        // instance does not see later flag changes.
        val isEomFeatureEnabled = isFeatureToggled("use_edition_on_mobile")
        val isEomDiscoveryEnabled =
            PhoneFeatureManager.getInstance(it).isEomDiscoveryEnabled
        EomDiscoveryRepositoryImpl(
            preferences,
            eomFeatureEnabled = isEomFeatureEnabled,
            eomDiscoveryEnabled = isEomDiscoveryEnabled
        )
    })
}
