/*
 * Wraps a media id string in an inline value class that is also Parcelable.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcelable

import kotlin.jvm.JvmInline

import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class AmaliaVideoMediaId(
    val value: String,
) : Parcelable
