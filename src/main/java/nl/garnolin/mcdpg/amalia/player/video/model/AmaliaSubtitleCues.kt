/*
 * Wraps a list of Media3 subtitle cues in a Parcelable holder, with each Cue written and read
 * through CueParceler.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcelable

import androidx.media3.common.text.Cue

import nl.garnolin.mcdpg.amalia.player.video.parcelize.CueParceler

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
@TypeParceler<Cue, CueParceler>
data class AmaliaSubtitleCues(
    val cues: List<Cue>,
) : Parcelable
