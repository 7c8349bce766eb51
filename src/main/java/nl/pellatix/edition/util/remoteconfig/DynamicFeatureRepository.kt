/*
 * Reads remote-config feature values; the companion builds an implementation over the
 * FirebaseRemoteConfig singleton with default settings and XML defaults.
 */
package nl.pellatix.edition.util.remoteconfig

import be.pellatix.android.news.mobilevk.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

interface DynamicFeatureRepository {

    fun activate()
    fun getString(feature: DynamicFeatureToggle): String

    companion object {
        fun getInstance(): DynamicFeatureRepository = DynamicFeatureRepositoryImpl(createRemoteConfig())

        private fun createRemoteConfig(): FirebaseRemoteConfig =
            FirebaseRemoteConfig.getInstance().apply {
                setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().build())
                // Until a fetch is activated, getString returns the values from this defaults
                // resource.
                setDefaultsAsync(R.xml.remote_config_defaults)
            }
    }
}
