package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariants
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

/**
 * Fake data to be displayed in a skeleton loader
 */
internal object DetailsSkeletonData {
    /**
     * Built on first access and then reused, so this placeholder object is created at most once.
     */
    val details by lazy {
        // Only the shape matters for the skeleton. There is one variant holding one publication,
        // and primaryVariantIndex 0 points at it. The publication is idle and not push-subscribed,
        // and push permission is reported as not granted.
        GameDetails(
            id = "1337",
            urn = "urn:garnolin:entertainment:games:game/1337",
            introduction = GameInformation(
                title = AmaliaLoremIpsum.short,
                teaser = AmaliaLoremIpsum.long,
                image = Image(
                    url = "",
                    alt = "",
                ),
            ),
            variants = GameVariants(
                selectedVariantIndex = 0,
                variants = listOf(
                    GameVariant(
                        variantId = "1",
                        name = "Easy",
                        publications = listOf(
                            GamePublicationItem(
                                id = "1337",
                                title = AmaliaLoremIpsum.short,
                                iconImage = Image(url = "icon.png", alt = "Checkers"),
                                placeholderImage = Image(
                                    url = "largeIcon.png",
                                    alt = "Checkers",
                                ),
                                unlockDate = AmaliaLoremIpsum.short,
                                playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                                isPushSubscribed = false,
                            ),
                        ),
                    ),
                ),
            ),
            isPushPermissionGranted = false,
        )
    }
}
