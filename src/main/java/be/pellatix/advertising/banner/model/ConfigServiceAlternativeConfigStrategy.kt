package be.pellatix.advertising.banner.model

import android.os.Parcelable
import be.pellatix.advertising.banner.base.annotation.Generated
import be.pellatix.advertising.banner.base.model.AlternativeAdMode
import be.pellatix.advertising.banner.base.model.AlternativeAdStrategy
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Generated
@Serializable
@Parcelize
data class ConfigServiceAlternativeConfigStrategy constructor(
    val strategy: AlternativeAdStrategy = AlternativeAdStrategy.PRIORITY,
    val timeout: Double = 3000.0,
    val mode: AlternativeAdMode = AlternativeAdMode.PARALLEL,
) : Parcelable
