/*
 * Supplies one fixed GameDetails value that a skeleton loader can lay out while real details are
 * loading. Its text comes from AmaliaLoremIpsum, so titles and introductions have short and long
 * placeholder lengths. The rest are fixed literal ids and icon sources. The object holds no other
 * state, and nothing in it changes after it is built.
 */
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
     * Because of by lazy, the GameDetails value is built on first access and the same instance is
     * returned on every later read. The top-level info icon has blank src and alt. The
     * publication's icon and largeIcon name image files, so the skeleton lays out both icon slots
     * of the publication.
     */
    val details by lazy {
        // Only the shape matters for the skeleton. There is one variant holding one publication,
        // and selectedVariantIndex 0 points at it. The publication is idle and not premium, and push
        // is reported as not supported.
        GameDetails(
            gameId = "1337",
            gameUrn = "urn:garnolin:entertainment:games:game/1337",
            info = GameInformation(
                title = AmaliaLoremIpsum.short,
                introduction = AmaliaLoremIpsum.long,
                icon = Image(
                    src = "",
                    alt = "",
                ),
            ),
            variants = GameVariants(
                selectedVariantIndex = 0,
                items = listOf(
                    GameVariant(
                        variantId = "1",
                        name = "Easy",
                        publications = listOf(
                            GamePublicationItem(
                                publicationId = "1337",
                                name = AmaliaLoremIpsum.short,
                                icon = Image(src = "icon.png", alt = "Checkers"),
                                largeIcon = Image(
                                    src = "largeIcon.png",
                                    alt = "Checkers",
                                ),
                                spotlightCompletionText = AmaliaLoremIpsum.short,
                                playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                                isPremium = false,
                            ),
                        ),
                    ),
                ),
            ),
            isPushNotificationSupported = false,
        )
    }
}
