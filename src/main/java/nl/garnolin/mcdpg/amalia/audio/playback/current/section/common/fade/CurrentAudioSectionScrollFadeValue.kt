/*
 * Holds the 90 dp height that the scroll fade strip uses.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.fade

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object CurrentAudioSectionScrollFadeValue {

    val height: Dp = 90.dp
}
