/*
 * Decides whether to show the EOM discovery by combining two construction-time flags, an in-memory
 * session flag and a persisted preference. markUserOnboardedInCurrentSession suppresses it only
 * for this instance's lifetime, while markDiscovered writes the preference so it stays suppressed
 * across restarts.
 */
package nl.pellatix.edition.repositories.eom

import android.content.SharedPreferences
import androidx.core.content.edit
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

class EomDiscoveryRepositoryImpl(
    private val preferences: SharedPreferences,
    private val eomFeatureEnabled: Boolean,
    private val eomDiscoveryEnabled: Boolean
) : EomDiscoveryRepository {

    /**
     * Held only in memory, so it starts false again whenever a new instance is created.
     */
    private var userOnboardedInCurrentSession = false

    override fun shouldShowEomDiscovery(): Boolean {
        if (!eomFeatureEnabled || !eomDiscoveryEnabled) {
            return false
        }
        if (userOnboardedInCurrentSession) {
            Tolbaaken.logger?.let {
                Tolbaaken.log(it, null, "Do now show since just onboarded", null, TolbaakenLogLevel.Debug)
            }
            return false
        }
        // A missing key reads as false, so the discovery shows until markDiscovered stores true: a
        // fresh install gives !false = true, and after marking gives !true = false.
        val discoveryShow = preferences.getBoolean(PREF_EOM_DISCOVERY_SHOW, false)
        Tolbaaken.logger?.let {
            Tolbaaken.log(it, null, "discoveryShow = $discoveryShow", null, TolbaakenLogLevel.Debug)
        }
        return !discoveryShow
    }

    override fun markUserOnboardedInCurrentSession() {
        Tolbaaken.logger?.let {
            Tolbaaken.log(it, null, "Marking user as just onboarded", null, TolbaakenLogLevel.Debug)
        }
        userOnboardedInCurrentSession = true
    }

    override fun markDiscovered() {
        Tolbaaken.logger?.let {
            Tolbaaken.log(it, null, "Marking eom as discovered", null, TolbaakenLogLevel.Debug)
        }
        // The edit extension applies by default, which updates the in-memory preferences at once,
        // so a following shouldShowEomDiscovery call already returns false.
        preferences.edit {
            putBoolean(PREF_EOM_DISCOVERY_SHOW, true)
        }
    }

    companion object {
        private const val PREF_EOM_DISCOVERY_SHOW = "eom_feature_discovery_show"
    }

}
