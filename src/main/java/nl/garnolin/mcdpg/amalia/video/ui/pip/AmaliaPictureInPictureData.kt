/*
 * Parcelable snapshot of what picture-in-picture shows: the playing flag, the playable, and an
 * optional Rect that defaults to null.
 */
package nl.garnolin.mcdpg.amalia.video.ui.pip

import android.graphics.Rect
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable

@Parcelize
data class AmaliaPictureInPictureData constructor(
    val isPlaying: Boolean,
    val playable: AmaliaVideoPlayable,
    val layoutParams: Rect? = null
) : Parcelable
