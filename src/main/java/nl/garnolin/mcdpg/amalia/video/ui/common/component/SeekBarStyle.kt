/*
 * Sizing and corner shape settings for drawing a seek bar.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.ui.unit.Dp

data class SeekBarStyle(
  val trackHeight: Dp,
  val thumbSize: Dp,
  val rounded: Boolean,
)
