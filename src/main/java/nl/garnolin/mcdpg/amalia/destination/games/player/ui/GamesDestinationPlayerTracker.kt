/*
 * Builds and sends tracking events for one game player session, stamping each event with the same
 * session, publication, variant and game ids. An instance comes from the nested factory, which
 * takes the session id from the player config and the other three ids from the caller. Close and
 * share calls and mapped player events all pass through one private method, which creates an event
 * with a fixed origin and hands it to the dispatcher. Only a game-started player event is also
 * reported through the log-event use case, on the IO dispatcher, before its event is dispatched.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerLogEventUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEventName

/**
 * A tracker for the games destination player. It uses default configuration parameters to be used throughout a player session.
 *
 * Use the [Factory] to create an instance.
 */
class GamesDestinationPlayerTracker private constructor(
    private val defaultTrackingParams: DefaultTrackingParams,
    private val eventFactory: AmaliaGameDestinationPlayerTrackingEventFactory,
    private val dispatcher: AmaliaGameDestinationPlayerTrackingDispatcher,
    private val logEventUsecase: ReportGamesDestinationPlayerLogEventUsecase,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Fixed when the tracker is created and copied into every event it sends; gameSessionId comes
     * from the config, while the factory caller supplies the other three.
     */
    data class DefaultTrackingParams(
        val gameSessionId: String,
        val gamePublicationId: String,
        val gameVariantId: String,
        val gameId: String,
    )

    /**
     * Not suspending, so GameStop is dispatched directly and never goes through the log-event use
     * case.
     */
    fun trackOnClose() = track(AmaliaGameDestinationPlayerTrackingEventName.GameStop)

    fun trackOnShare() = track(AmaliaGameDestinationPlayerTrackingEventName.GameShare)

    /**
     * Maps each player event to one destination event name and tracks it; only the GameStarted
     * branch suspends.
     */
    suspend fun trackOnPlayerEvent(event: AmaliaGamePlayerTrackingEvent) {
        /**
         * The when is evaluated before track runs, so if reportEvent throws, no GameStarted event
         * is dispatched.
         */
        track(
            when (event) {
                AmaliaGamePlayerTrackingEvent.GameStarted -> {
                    val trackingEvent = AmaliaGameDestinationPlayerTrackingEventName.GameStarted
                    // Runs the report on ioDispatcher and returns to the caller's context before
                    // tracking continues.
                    withContext(ioDispatcher) {
                        logEventUsecase.reportEvent(trackingEvent.eventName)
                    }
                    // The block's last expression is the value the when yields for this branch.
                    trackingEvent
                }

                // The names differ only here: GamePlayInitiated is sent as GamePlay.
                AmaliaGamePlayerTrackingEvent.GamePlayInitiated -> AmaliaGameDestinationPlayerTrackingEventName.GamePlay
                AmaliaGamePlayerTrackingEvent.GameAdStarted -> AmaliaGameDestinationPlayerTrackingEventName.GameAdStarted
                AmaliaGamePlayerTrackingEvent.GameAdEnded -> AmaliaGameDestinationPlayerTrackingEventName.GameAdEnded
                AmaliaGamePlayerTrackingEvent.GameHeartbeat -> AmaliaGameDestinationPlayerTrackingEventName.GameHeartbeat
                // Produces the same event name as trackOnShare, so a share reported both ways
                // dispatches two events.
                AmaliaGamePlayerTrackingEvent.GameShare -> AmaliaGameDestinationPlayerTrackingEventName.GameShare
                AmaliaGamePlayerTrackingEvent.GameEnded -> AmaliaGameDestinationPlayerTrackingEventName.GameEnded
            },
        )
    }

    /**
     * Synchronous: it builds the event from the stored ids and dispatches it in the same call.
     */
    private fun track(eventName: AmaliaGameDestinationPlayerTrackingEventName) {
        eventFactory.create(
            name = eventName,
            origin = AmaliaTrackingEventOrigin.GamesDestinationPlayer,
            gamePublicationId = defaultTrackingParams.gamePublicationId,
            gameVariantId = defaultTrackingParams.gameVariantId,
            gameId = defaultTrackingParams.gameId,
            gameSessionId = defaultTrackingParams.gameSessionId,
        ).also {
            // The also block hands the created event to the dispatcher, and track itself returns
            // Unit.
            dispatcher.dispatch(it)
        }
    }

    /**
     * A factory to create instances of [GamesDestinationPlayerTracker].
     */
    class Factory(
        private val config: GamePlayerConfig,
        private val eventFactory: AmaliaGameDestinationPlayerTrackingEventFactory,
        private val dispatcher: AmaliaGameDestinationPlayerTrackingDispatcher,
        private val logEventUsecase: ReportGamesDestinationPlayerLogEventUsecase,
        private val ioDispatcher: CoroutineDispatcher,
    ) {
        /**
         * Creates a games destination player tracker with the given parameters.
         * @param gamePublicationId the publication id of the game
         * @param gameVariantId the variant id of the game
         * @param gameId the id of the game
         * @return a games destination player tracker
         */
        fun create(gamePublicationId: String, gameVariantId: String, gameId: String): GamesDestinationPlayerTracker = GamesDestinationPlayerTracker(
            defaultTrackingParams = DefaultTrackingParams(
                gameSessionId = config.sessionId,
                gamePublicationId = gamePublicationId,
                gameVariantId = gameVariantId,
                gameId = gameId,
            ),
            eventFactory = eventFactory,
            dispatcher = dispatcher,
            logEventUsecase = logEventUsecase,
            ioDispatcher = ioDispatcher,
        )
    }
}
