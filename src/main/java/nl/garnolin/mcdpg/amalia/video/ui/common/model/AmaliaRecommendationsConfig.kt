/*
 * Recommendations are either off, or on with a callback that receives the clicked recommendation.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.model

sealed interface AmaliaRecommendationsConfig {

    data object Disabled : AmaliaRecommendationsConfig

    data class Enabled(
        val onRecommendationClick: (AmaliaRecommendation) -> Unit
    ) : AmaliaRecommendationsConfig
}
