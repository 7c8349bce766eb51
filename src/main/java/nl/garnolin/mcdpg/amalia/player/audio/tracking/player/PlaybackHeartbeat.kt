/*
 * Counts actual playback time and calls onHeartbeat after each 10 seconds played, carrying partial
 * time across pauses. startPlaying launches a delay loop in the given scope. pause adds the time
 * since lastStartAt to the carried-over total and cancels the loop. stop clears everything.
 * Callers and the launched coroutine both read and write the same fields.
 */
package nl.garnolin.mcdpg.amalia.player.audio.tracking.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class PlaybackHeartbeat(
  private val coroutineScope: CoroutineScope,
  private val onHeartbeat: suspend () -> Unit,
) {

  private val heartbeatIntervalMillis = 10_000L

  /**
   * Updated only on pause and reset at each heartbeat; for example, 4000 after 4 s of play then a
   * pause, so the next start waits 6000.
   */
  private var timePlayedSinceLastHeartbeat = 0L
  private var lastStartAt: Long? = null

  private var isPlaying = false
  private var heartbeatJob: Job? = null

  fun startPlaying() {
    if (isPlaying) return
    isPlaying = true
    startHeartbeatLoop()
  }

  fun pause() {
    if (!isPlaying) return
    isPlaying = false

    val now = System.currentTimeMillis()
    val last = lastStartAt
    if(last != null) {
      // Several pause/resume cycles add up, as in 4000 + 3000 = 7000 before the next heartbeat.
      timePlayedSinceLastHeartbeat += now- last
      log("heartbeat - timePlayedSinceLastHeartbeat: $timePlayedSinceLastHeartbeat")
    }

    stopHeartbeatLoop()
  }

  fun stop() {
    isPlaying = false
    lastStartAt = null
    // Dropping the carried-over time makes the next start wait a full interval.
    timePlayedSinceLastHeartbeat = 0L
    log("heartbeat - stop")
    stopHeartbeatLoop()
  }

  private fun startHeartbeatLoop() {
    lastStartAt = System.currentTimeMillis()
    // Cancelling any earlier job keeps a single loop running.
    heartbeatJob?.cancel()
    heartbeatJob = coroutineScope.launch {
      // The first heartbeat accounts for play time accumulated before the last pause
      val nextInterval = heartbeatIntervalMillis - timePlayedSinceLastHeartbeat
      log("heartbeat - next in: $nextInterval")
      delay(nextInterval)
      // Checked after waking, because pause may have landed during the delay.
      if (!isActive || !isPlaying) return@launch
      timePlayedSinceLastHeartbeat = 0L
      // Restarting the clock here means a later pause counts only time after this heartbeat.
      lastStartAt = System.currentTimeMillis()
      onHeartbeat()
      while (true) {
        log("heartbeat - sent")
        log("heartbeat - next in: $heartbeatIntervalMillis")
        delay(heartbeatIntervalMillis)
        if (!isActive || !isPlaying) break
        timePlayedSinceLastHeartbeat = 0L
        lastStartAt = System.currentTimeMillis()
        onHeartbeat()
      }
    }
  }

  private fun stopHeartbeatLoop() {
    heartbeatJob?.cancel()
    heartbeatJob = null
  }
}
