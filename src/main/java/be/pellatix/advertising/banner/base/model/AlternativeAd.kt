package be.pellatix.advertising.banner.base.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How an ad slot's alternative configs are requested: together with the main one, or after it fails.
 */
@Serializable
enum class AlternativeAdMode {
    @SerialName("parallel") PARALLEL,
    @SerialName("sequential") SEQUENTIAL,
}

/**
 * Which of the answered alternatives is shown: the first by config order, or the first to answer.
 */
@Serializable
enum class AlternativeAdStrategy {
    @SerialName("priority") PRIORITY,
    @SerialName("fastest") FASTEST,
}
