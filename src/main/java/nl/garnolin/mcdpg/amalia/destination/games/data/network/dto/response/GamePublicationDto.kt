/*
 * Models the JSON for a playable game publication as nested kotlinx.serialization classes:
 * identity and display info, sharing, launch details, ad settings and tracking ids, decoded
 * together under one root.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import nl.garnolin.mcdpg.amalia.destination.games.data.network.deserializer.AdTypeSerializer

@Serializable
data class GamePublicationDto(
    val info: Info,
    val share: Share,
    val playable: Playable,
    val advertising: Advertising,
    val tracking: TrackingVariables,
) {
    @Serializable
    data class Info(
        val publicationId: String,
        val gameVariantId: String,
        val gameId: String,
        val title: String,
        val icon: ImageDto,
        val displayOptions: DisplayOptions,
    ) {
        @Serializable
        data class DisplayOptions(
            val showPremiumLabel: Boolean,
        )
    }

    @Serializable
    data class Share(
        val url: String,
    )

    @Serializable
    data class Playable(
        val startParams: StartParams,
        val uri: String,
        val features: Features,
    ) {
        @Serializable
        data class Features(
            val orientation: Orientation = Orientation.Unknown,
            val isLegacyCompletedSuccessEnabled: Boolean,
            val isGameStateSupported: Boolean,
            val isScreenshotVerificationSupported: Boolean = false,
        ) {
            enum class Orientation { Landscape, Portrait, Unknown }
        }

        @Serializable
        data class StartParams(
            val json: JsonObject,
        )
    }

    @Serializable
    data class Advertising(
        val enabledAds: Set<@Serializable(with = AdTypeSerializer::class) AdType>,
        val adtagVariables: AdtagVariables,
    ) {
        enum class AdType { Preroll, Unknown }

        @Serializable
        data class AdtagVariables(
            val gamePublisher: String,
        )
    }

    @Serializable
    data class TrackingVariables(
        val gameId: String,
        val gameVariantId: String,
        val gamePublicationId: String,
    )
}
