/*
 * Reads feature strings from FirebaseRemoteConfig and starts a fetch-and-activate whose outcome is
 * only logged, never reported to callers.
 */
package nl.pellatix.edition.util.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

class DynamicFeatureRepositoryImpl constructor(private val remoteConfig: FirebaseRemoteConfig) :
    DynamicFeatureRepository {

    override fun activate() {
        // Asynchronous: activate returns at once, so getString calls made before the task
        // completes see the previously active or default values.
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            if (it.isSuccessful) {
                Tolbaaken.logWithLevel(
                    "Remote config fetch and activate successful",
                    level = TolbaakenLogLevel.Debug
                )
            } else {
                Tolbaaken.logWithLevel("Remote config fetch and activate failed", level = TolbaakenLogLevel.Error)
            }
        }
    }

    override fun getString(feature: DynamicFeatureToggle): String {
        // Keys come only from the sealed toggle objects, so callers cannot look up arbitrary keys.
        return remoteConfig.getString(feature.key)
    }
}
