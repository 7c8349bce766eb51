package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
internal sealed class NativeAdModel {

    // Only padding takes part in equals, hashCode and toString; the other
    // properties are serialized but declared in the body.
    @Generated
    @SerialName("spacer")
    @Serializable
    data class Space(
        override val padding: Padding = Padding()
    ) : NativeAdModel() {
        override val weight: Float? = null
        override val cornerRadius: Float = 0f
        override val borderColor: Color = Color()
        override val borderWidth: Float = 0f
        val backgroundColor: Color = Color()
    }

}
