/*
 * Parcelable pair of picture-in-picture data and mode flag, written and read by the state saver.
 */
package nl.garnolin.mcdpg.amalia.video.ui.pip

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
internal class AmaliaPictureInPictureSavedState constructor(
    val data: AmaliaPictureInPictureData?,
    val inPipMode: Boolean
) : Parcelable
