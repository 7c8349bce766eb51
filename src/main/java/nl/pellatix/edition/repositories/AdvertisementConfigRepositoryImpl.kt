/*
 * Reads both advertising flags from DynamicFeatureRepository on every access and caches nothing.
 */
package nl.pellatix.edition.repositories

import javax.inject.Inject

class AdvertisementConfigRepositoryImpl @Inject constructor(
    private val dynamicFeatureRepository: DynamicFeatureRepository
) : AdvertisementConfigRepository {
    /**
     * Consecutive reads can differ if the toggle changes in between.
     */
    override val advertisingInitOptionShipped
        get() = dynamicFeatureRepository.getBoolean(DynamicFeatureToggle.AdvertisingInitOptionShipped)

    override val advertisingInitOptionClearCache
        get() = dynamicFeatureRepository.getBoolean(DynamicFeatureToggle.AdvertisingInitOptionClearCache)
}
