package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

@PublishedApi
internal object ExploreBundlesSkeletonData {

    /**
     * Built on first access and then reused. It is one bundle with three identical games, so a
     * loading state shows a header plus three rows.
     */
    val bundles: ImmutableList<GameBundle> by lazy {
        listOf(
            GameBundle(
                id = "1",
                title = AmaliaLoremIpsum.short,
                description = AmaliaLoremIpsum.medium,
                games = List(size = 3) {
                    GameListItem(
                        "id",
                        AmaliaLoremIpsum.short,
                        AmaliaLoremIpsum.medium,
                        Image("", ""),
                        false
                    )
                }.toImmutableList(),
                isBundlePartnerMerchandiseOffer = false,
                trackingVariables = GameBundle.TrackingVariables(
                    slug = "slug"
                )
            )
        ).toImmutableList()
    }
}
