package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The DSA and Default variants of NativeAdModel. The abstract members they override are
// declared elsewhere in this class:
//   abstract val padding: Padding
//   abstract val weight: Float?
//   abstract val cornerRadius: Float
//   abstract val borderColor: Color
//   abstract val borderWidth: Float
@Generated
@Serializable
sealed class NativeAdModel {

    @Generated
    @Serializable
    @SerialName("dsa")
    data class DSA(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0F,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0F,
        @SerialName("view") val nativeAdModel: NativeAdModel,
    ) : NativeAdModel()

    @Generated
    @Serializable
    data class Default(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0F,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0F,
    ) : NativeAdModel()
}
