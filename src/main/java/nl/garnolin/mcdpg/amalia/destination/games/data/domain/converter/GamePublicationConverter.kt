/*
 * Builds the app's GamePublication domain model from the backend GamePublicationDto, drawing on
 * the DTO's info, playable, share, advertising and tracking sections. The icon is handed to the
 * injected ImageConverter. Orientation, adtag variables and tracking variables go through private
 * extension functions on the nested DTO types. The converter keeps no state of its own, so one
 * instance can serve any number of calls.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationDto
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

class GamePublicationConverter(
    private val imageConverter: ImageConverter
) {

    /**
     * Preroll ads count as enabled only when the Preroll ad type appears in enabledAds, so an
     * empty list yields false. The premium flag comes from the display option showPremiumLabel.
     */
    fun from(dto: GamePublicationDto): GamePublication = GamePublication(
        publicationId = dto.info.publicationId,
        gameVariantId = dto.info.gameVariantId,
        gameId = dto.info.gameId,
        title = dto.info.title,
        startUrl = dto.playable.uri,
        icon = imageConverter.from(dto.info.icon),
        startParams = dto.playable.startParams.json,
        orientation = dto.playable.features.orientation.toDomain(),
        isLegacyCompletedSuccessEnabled = dto.playable.features.isLegacyCompletedSuccessEnabled,
        shareUrl = dto.share.url,
        isGameStateSupported = dto.playable.features.isGameStateSupported,
        isPrerollAdsEnabled = GamePublicationDto.Advertising.AdType.Preroll in dto.advertising.enabledAds,
        adtagVariables = dto.advertising.adtagVariables.toDomain(),
        trackingVariables = dto.tracking.toDomain(),
        isPremium = dto.info.displayOptions.showPremiumLabel,
        isScreenshotVerificationSupported = dto.playable.features.isScreenshotVerificationSupported
    )

    private fun GamePublicationDto.Playable.Features.Orientation.toDomain(): GamePublication.Orientation {
        return when (this) {
            GamePublicationDto.Playable.Features.Orientation.Landscape -> GamePublication.Orientation.Landscape
            GamePublicationDto.Playable.Features.Orientation.Portrait -> GamePublication.Orientation.Portrait
            // An Unknown orientation is logged and falls back to Portrait, so the domain model
            // never carries an unknown orientation.
            GamePublicationDto.Playable.Features.Orientation.Unknown -> {
                this.log("Orientation is unknown. Fallback to Portrait.")
                GamePublication.Orientation.Portrait
            }
        }
    }

    private fun GamePublicationDto.Advertising.AdtagVariables.toDomain(): GamePublication.AdtagVariables {
        return GamePublication.AdtagVariables(
            gamePublisher = gamePublisher
        )
    }

    private fun GamePublicationDto.TrackingVariables.toDomain(): GamePublication.TrackingVariables {
        return GamePublication.TrackingVariables(
            gameId = gameId,
            gameVariantId = gameVariantId,
            gamePublicationId = gamePublicationId
        )
    }
}
