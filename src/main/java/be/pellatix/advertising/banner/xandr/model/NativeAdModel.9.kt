package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
sealed class NativeAdModel {

    /**
     * Image element of a native ad, serialized under the "image" type name.
     */
    @Generated
    @SerialName("image")
    @Serializable
    data class Image(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0.0F,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0.0F,
        val contentMode: ContentMode = ContentMode.fit,
        val valueType: String = "none",
        val backgroundColor: Color = Color(),
        val size: Size? = null,
        val maxSize: Size? = null,
        val assetRefAndroid: String? = null,
    ) : NativeAdModel()

}
