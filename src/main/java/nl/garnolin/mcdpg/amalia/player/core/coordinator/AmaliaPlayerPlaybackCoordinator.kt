package nl.garnolin.mcdpg.amalia.player.core.coordinator

/**
 * This class is responsible for coordinating the playback of multiple players in the same process.
 * Controllers can subscribe using [setListener], and get notified if a different player starts playing through [notifyPlay].
 */
class AmaliaPlayerPlaybackCoordinator {

  private val playerStateMap = mutableMapOf<String, ((String) -> Unit)>()

  fun notifyPlay(playerKey: String) {
    // The player that started is skipped, so only the other players are notified.
    playerStateMap.forEach { (key, listener) -> if (key != playerKey) listener(playerKey) }
  }

  fun setListener(
    playerKey: String,
    listener: ((String) -> Unit),
  ) {
    // One listener per key; setting it again replaces the previous listener.
    playerStateMap[playerKey] = listener
  }

  fun removeListener(playerKey: String) {
    playerStateMap.remove(playerKey)
  }

}
