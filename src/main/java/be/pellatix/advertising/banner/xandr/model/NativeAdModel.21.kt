package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
internal sealed class NativeAdModel {

    // All serialized fields are declared in AbstractLabel.
    @Generated
    @SerialName("richLabel")
    @Serializable
    internal class RichLabel : AbstractLabel()
}
