package be.pellatix.advertising.banner.model

import android.os.Parcelable
import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Generated
@Parcelize
@Serializable
data class XandrAutomaticallyAddedDeviceIds(
    val aaid: Boolean,
    val idfa: Boolean,
    val idfv: Boolean
) : Parcelable
