/*
 * Parcelable video UI settings, defaulting to interface enabled and FIT thumbnail scaling.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AmaliaVideoConfig(
    val interfaceEnabled: Boolean = true,
    val thumbnailScale: AmaliaThumbnailScale = AmaliaThumbnailScale.FIT
) : Parcelable
