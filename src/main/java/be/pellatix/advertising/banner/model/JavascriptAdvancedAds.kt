package be.pellatix.advertising.banner.model

import android.os.Parcelable
import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
public sealed class JavascriptAdvancedAds : Parcelable {
    @Generated
    @Serializable
    @SerialName("interscroller")
    @Parcelize
    public data class InterscrollerAdConfig(
        public val androidInterscrollerOffset: Int? = 0,
    ) : JavascriptAdvancedAds()
}
