package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push

/**
 * Whether the user gets push messages for a game, or push is not offered for it.
 */
enum class AmaliaGamePushState {
    Subscribed, Unsubscribed, Disabled
}
