/*
 * Colors for a seek bar's thumb and its three track layers.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.ui.graphics.Color

data class SeekBarColors(
  val thumbColor: Color,
  val bufferTrackColor: Color,
  val progressTrackColor: Color,
  val trackBackgroundColor: Color
)
