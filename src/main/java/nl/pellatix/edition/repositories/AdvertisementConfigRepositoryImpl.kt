package nl.pellatix.edition.repositories

class AdvertisementConfigRepositoryImpl(
    private val dynamicFeatureRepository: DynamicFeatureRepository
) : AdvertisementConfigRepository {
    /**
     * Both getters query the toggle on each access. Nothing is cached here.
     */
    override val advertisingInitOptionShipped
        get() = dynamicFeatureRepository.getBoolean(DynamicFeatureToggle.AdvertisingInitOptionShipped)

    override val advertisingInitOptionClearCache
        get() = dynamicFeatureRepository.getBoolean(DynamicFeatureToggle.AdvertisingInitOptionClearCache)
}
