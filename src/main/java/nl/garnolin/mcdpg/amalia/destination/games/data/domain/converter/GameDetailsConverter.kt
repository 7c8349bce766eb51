/*
 * Builds the domain GameDetails from the game details response: the info block, the variant list
 * with its selected index, and a push notification flag. Each variant converts its publications
 * one by one, and every icon goes through ImageConverter. When the module's
 * debugForceGameDetailsPushNotificationSubscription setting is on, it overrides what the server
 * reports about push support. Each publication's starting player state depends on its display
 * options alone.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariants
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameDetailsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameInformationDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationItemDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameVariantDto

@Suppress("TooManyFunctions")
class GameDetailsConverter(
    private val imageConverter: ImageConverter,
    private val module: AmaliaDestinationGamesDataModule
) {
    /**
     * selectedVariantIndex is copied as sent, and nothing here ties it to the size of the variant
     * list.
     */
    fun from(dto: GameDetailsDto): GameDetails {
        return with(dto) {
            GameDetails(
                gameId = gameId,
                gameUrn = gameUrn,
                info = dto.info.toDomain(),
                variants = GameVariants(
                    selectedVariantIndex = displayOptions.selectedGameVariantIndex,
                    items = variants.map { it.toDomain() }
                ),
                isPushNotificationSupported = if (module.debugForceGameDetailsPushNotificationSubscription) {
                    // With the debug flag on, push support is reported as true even when the
                    // server's displayOptions say false.
                    true
                } else {
                    displayOptions.isPushNotificationsSupported
                }
            )
        }
    }

    /**
     * The title and introduction pass through unchanged; only the icon needs converting.
     */
    private fun GameInformationDto.toDomain(): GameInformation {
        return GameInformation(
            title = title,
            introduction = introduction,
            icon = imageConverter.from(icon)
        )
    }

    /**
     * The icon and largeIcon are converted separately, while the spotlight completion text and
     * isPremium come straight from the publication's display options.
     */
    private fun GamePublicationItemDto.toDomain(): GamePublicationItem {
        return GamePublicationItem(
            publicationId = publicationId,
            name = name,
            icon = imageConverter.from(icon),
            largeIcon = imageConverter.from(largeIcon),
            spotlightCompletionText = displayOptions.completedGameStateText,
            playerState = this.toState(),
            isPremium = displayOptions.showPremiumLabel
        )
    }

    /**
     * If showGameState is true, the result is a Stateful state that starts Idle; if false, the
     * result is Stateless, so the publication has no state to track.
     */
    private fun GamePublicationItemDto.toState(): GamePublicationItem.PlayerState {
        return if (displayOptions.showGameState) {
            GamePublicationItem.PlayerState.Stateful.Idle
        } else {
            GamePublicationItem.PlayerState.Stateless
        }
    }

    /**
     * Publications keep their server order within each variant, and variantId and name are copied
     * as sent.
     */
    @Suppress("MemberNameEqualsClassName")
    private fun GameVariantDto.toDomain() =
        GameVariant(
            variantId = variantId,
            name = name,
            publications = publications.map { it.toDomain() }
        )
}
