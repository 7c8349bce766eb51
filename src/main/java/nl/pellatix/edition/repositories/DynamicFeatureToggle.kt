/*
 * Deprecated closed set of singleton toggles, each carrying a fixed key string that
 * DynamicFeatureRepositoryImpl passes on to FirebaseRemoteConfigRepository.
 */
package nl.pellatix.edition.repositories

/**
 * Items to be used with the [DynamicFeatureRepository]
 *
 * Keys refer to Firebase Remote Config values.
 */
@Deprecated(message = "use FeatureToggleRepository and featuretoggle extensions")
sealed class DynamicFeatureToggle(val key: String) {

    private companion object

    /**
     * Because the class is sealed, the set of toggles is fixed at compile time, so a when over
     * DynamicFeatureToggle can cover every object without an else branch.
     */
    object SnowPlowEndpoint : DynamicFeatureToggle(key = "snowplow_non_prod_endpoint")
    object SnowPlowSchema : DynamicFeatureToggle(key = "snowplow_non_prod_schema")

    object AdvertisingInitOptionClearCache : DynamicFeatureToggle("advertisingInitOptionClearCache")
    object AdvertisingInitOptionShipped : DynamicFeatureToggle("advertisingInitOptionShipped")
    object UserProfileInitOptionClearCache : DynamicFeatureToggle("userProfileInitOptionClearCache")
    object UserProfileInitOptionShipped : DynamicFeatureToggle("userProfileInitOptionShipped")
}
