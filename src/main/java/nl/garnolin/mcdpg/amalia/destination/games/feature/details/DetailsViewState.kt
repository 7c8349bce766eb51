package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant

/**
 * What the game details page shows: the details (loading or ready), the feedback request and the
 * push-subscribed dialog, and an error not yet shown.
 */
data class DetailsViewState(
    val details: Details,
    val showFeedbackRequest: Boolean,
    val showPushSubscribedDialog: Boolean,
    val error: Throwable? = null,
) {
    sealed interface Details {
        data object Loading : Details

        data class Ready(
            val info: GameInformation,
            val variantItems: List<GameVariant>,
            val selectedVariantIndex: Int,
            val pushState: PushState,
        ) : Details {
            enum class PushState { Loading, Subscribed, Unsubscribed, Disabled }
        }
    }
}
