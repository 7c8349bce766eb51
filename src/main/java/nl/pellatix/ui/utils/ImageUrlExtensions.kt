package nl.pellatix.ui.utils

import nl.pellatix.common.extensions.firstRecommendedImageUrl as recommendedImageUrl

/**
 * The url of the best image size for the given range; see the common helper of the same name.
 */
fun Map<String, String>?.firstRecommendedImageUrl(desiredMin: Int, desiredMax: Int, fallback: String): String =
    recommendedImageUrl(desiredMin, desiredMax, fallback)
