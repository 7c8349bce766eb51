package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
sealed class NativeAdModel {

    // All serialized label fields are declared and written by AbstractLabel.
    @Generated
    @SerialName("label")
    @Serializable
    class Label : AbstractLabel()

}
