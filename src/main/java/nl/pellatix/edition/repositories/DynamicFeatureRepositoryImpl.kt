/*
 * Deprecated adapter that answers each query by passing the toggle's key straight to
 * FirebaseRemoteConfigRepository and returning the string or boolean it yields.
 */
package nl.pellatix.edition.repositories

import javax.inject.Inject

@Deprecated(message = "use FeatureToggleRepository and featuretoggle extensions")
class DynamicFeatureRepositoryImpl @Inject constructor(
    private val remoteConfig: FirebaseRemoteConfigRepository) : DynamicFeatureRepository {

    override fun getString(feature: DynamicFeatureToggle): String {
        return remoteConfig.getString(feature.key)
    }

    override fun getBoolean(feature: DynamicFeatureToggle): Boolean {
        return remoteConfig.getBoolean(feature.key)
    }
}
