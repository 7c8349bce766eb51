package be.pellatix.advertising.banner.base.model

/**
 * Adjust performance-related settings for the banners.
 */
data class AdPerformance constructor(

    val memoryThreshold: Int? = defaultMemoryThreshold,
) {

    internal companion object {
        /**
         * Defaults to null, so no threshold is set unless a caller passes one.
         */
        val defaultMemoryThreshold: Int? = null
    }
}
