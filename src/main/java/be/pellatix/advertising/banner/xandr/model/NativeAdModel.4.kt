package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
internal sealed class NativeAdModel {

    @Generated
    @Serializable
    @SerialName("carousel")
    internal data class Carousel(
        val padding: Padding = Padding(),
        val weight: Float? = null,
        val cornerRadius: Float = 0f,
        val borderColor: Color = Color(),
        val borderWidth: Float = 0f,
        val pageWidth: Int = 0,
        val pageSpacing: Int = 0,
        val sidePadding: Int = 0,
        val backgroundColor: Color = Color(),
        val indicator: CarouselIndicator? = null,
        @SerialName("views") val nativeAdModels: List<NativeAdModel>
    ) : NativeAdModel()
}
