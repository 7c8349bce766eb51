/*
 * Turns loaded game details and the navigation variant into the Ready view state. It passes the
 * info and variant items through unchanged, chooses which variant is selected, and maps the
 * data-layer push state onto its view-state counterpart.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushState
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination

class DetailsViewStateConverter {
    fun from(data: DetailsData, variant: NavigationDestination.Details.Variant): DetailsViewState.Details {
        val gameDetails = data.gameDetails
        val variants = gameDetails.variants.items
        // This starts as the index from the details data and is replaced only when a Custom
        // variant finds a matching item.
        var selectedVariant = gameDetails.variants.selectedVariantIndex
        val gameInfo = gameDetails.info
        val gameVariants = gameDetails.variants.items
        val pushState = toViewState(data.pushState)
        when (variant) {
            is NavigationDestination.Details.Variant.Custom -> {
                // For example, with item ids a, b and c and variantId b, the index becomes 1. An
                // unknown id keeps the default index.
                variants.firstOrNull { it.variantId == variant.variantId }?.let {
                    selectedVariant = variants.indexOf(it)
                }
            }
            is NavigationDestination.Details.Variant.Default -> Unit
        }
        return DetailsViewState.Details.Ready(
            info = gameInfo,
            variantItems = gameVariants,
            selectedVariantIndex = selectedVariant,
            pushState = pushState
        )
    }

    /**
     * This is a one-to-one mapping, and the exhaustive when must gain a branch if
     * AmaliaGamePushState grows.
     */
    private fun toViewState(state: AmaliaGamePushState): DetailsViewState.Details.Ready.PushState =
        when (state) {
            AmaliaGamePushState.Subscribed -> DetailsViewState.Details.Ready.PushState.Subscribed
            AmaliaGamePushState.Unsubscribed -> DetailsViewState.Details.Ready.PushState.Unsubscribed
            AmaliaGamePushState.Disabled -> DetailsViewState.Details.Ready.PushState.Disabled
        }
}
