/*
 * Holds the fields the games destination needs to list, start, share, track and gate a
 * publication, with two nested groups of variables passed on for ads and tracking.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.serialization.json.JsonObject

/**
 * One playable publication of a game variant, as GamePublicationConverter builds it from the games BFF.
 */
public data class GamePublication(
    val publicationId: String,
    val gameVariantId: String,
    val gameId: String,
    val title: String,
    val startUrl: String,
    val icon: Image,
    val startParams: JsonObject,
    val orientation: Orientation,
    val isLegacyCompletedSuccessEnabled: Boolean,
    val shareUrl: String,
    val isGameStateSupported: Boolean,
    val isPrerollAdsEnabled: Boolean,
    val adtagVariables: AdtagVariables,
    val trackingVariables: TrackingVariables,
    val isPremium: Boolean,
    val isScreenshotVerificationSupported: Boolean,
) {
    public enum class Orientation { Portrait, Landscape }

    public data class AdtagVariables(
        val gamePublisher: String,
    )

    /**
     * Repeats gameId, gameVariantId and publicationId as a separate group; nothing here keeps them
     * equal to the top-level fields.
     */
    public data class TrackingVariables(
        val gameId: String,
        val gameVariantId: String,
        val gamePublicationId: String,
    )
}
