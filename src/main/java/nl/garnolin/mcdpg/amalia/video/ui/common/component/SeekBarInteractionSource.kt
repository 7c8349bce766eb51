/*
 * Acts as a normal interaction source while turning drag start and stop events into the onStart
 * and onStop callbacks.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A modified [MutableInteractionSource] implementation to be notified when a seeking action in the player starts and stops
 */
@Suppress("ktlint:standard:property-naming")
class SeekBarInteractionSource(
  private val onStart: () -> Unit,
  private val onStop: () -> Unit
) : MutableInteractionSource {

  /**
   * Buffers up to 16 events past slow collectors, dropping the oldest when full, so tryEmit never
   * reports failure for lack of space.
   */
  override val interactions: MutableSharedFlow<Interaction> =
    MutableSharedFlow(
      extraBufferCapacity = 16,
      onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

  override suspend fun emit(interaction: Interaction) {
    onInteraction(interaction)
    interactions.emit(interaction)
  }

  override fun tryEmit(interaction: Interaction): Boolean {
    onInteraction(interaction)
    return interactions.tryEmit(interaction)
  }

  /**
   * Runs the callbacks before the event reaches the flow; interactions other than drag start and
   * stop are ignored.
   */
  fun onInteraction(interaction: Interaction) {
    when (interaction) {
      is DragInteraction.Start -> onStart()
      is DragInteraction.Stop -> onStop()
    }
  }
}
