package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetEnrichedGameDetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushState
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushUsecase
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.applyOnSuccess

/**
 * Combines game details with live push state and keeps the loaded game's URN for push
 * (un)subscription.
 */
class DetailsUsecase(
    private val enrichedGameDetailsUsecase: AmaliaGetEnrichedGameDetailsUsecase,
    private val pushUsecase: AmaliaGamePushUsecase,
    private val detailTrackingReducer: GamesDestinationDetailInteractionTrackingReducer
) {
    /**
     * Stays null until a push state arrives for a loaded game, so push calls made earlier fail
     * instead of reaching the push usecase.
     */
    private var gameUrn: String? = null

    suspend fun subscribePush(): AmaliaResult<Unit> = runIfUrnAvailable { gameUrn ->
        pushUsecase.subscribe(gameUrn).applyOnSuccess {
            // Tracking fires only when the subscribe call succeeds.
            detailTrackingReducer.trackPushSubscriptionChange(gameUrn = gameUrn, subscribed = true)
        }
    }

    suspend fun unsubscribePush(): AmaliaResult<Unit> = runIfUrnAvailable { gameUrn ->
        pushUsecase.unsubscribe(gameUrn).applyOnSuccess {
            detailTrackingReducer.trackPushSubscriptionChange(gameUrn = gameUrn, subscribed = false)
        }
    }

    /**
     * Without a URN the push usecase is never called; the caller gets a Failure carrying the
     * shared exception object.
     */
    private suspend fun runIfUrnAvailable(
        function: suspend (String) -> AmaliaResult<Unit>
    ) = gameUrn?.let { urn -> function(urn) }
        ?: AmaliaResult.Failure(GameDetailsDataNotLoadedException)

    fun getDetails(gameId: String): Flow<AmaliaResult<DetailsData>> =
        enrichedGameDetailsUsecase.getFlow(gameId)
            .transformLatest { result ->
                when (result) {
                    is AmaliaResult.Success -> {
                        if (result.value.isPushNotificationSupported) {
                            pushUsecase.getPushStateFlow(result.value.gameUrn)
                                .map<AmaliaGamePushState, AmaliaResult<DetailsData>> { state ->
                                    // Remembered so that push (un)subscription targets the loaded game
                                    this@DetailsUsecase.gameUrn = result.value.gameUrn
                                    AmaliaResult.Success(DetailsData(gameDetails = result.value, pushState = state))
                                }
                                .let { emitAll(it) }
                        } else {
                            // Games without push support emit a single Disabled state and never
                            // set the URN.
                            emitAll(
                                flowOf(
                                    AmaliaResult.Success(
                                        DetailsData(
                                            gameDetails = result.value,
                                            pushState = AmaliaGamePushState.Disabled
                                        )
                                    )
                                )
                            )
                        }
                    }
                    is AmaliaResult.Failure -> emitAll(flowOf(result))
                }
            }

    object GameDetailsDataNotLoadedException : IllegalStateException("Game data is not loaded yet.")
}
