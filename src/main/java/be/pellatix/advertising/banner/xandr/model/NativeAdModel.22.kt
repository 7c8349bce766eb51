package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Generated
public sealed class NativeAdModel {
    abstract val padding: Padding
    abstract val weight: Float?
    abstract val cornerRadius: Float
    abstract val borderColor: Color
    abstract val borderWidth: Float

    public data class Budget(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val advertiser: Advertiser? = null,
        val toDate: String? = null,
        val fromDate: String? = null,
    ) : NativeAdModel()

    public data class Separator(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val lineColor: Color = Color(),
        val lineWidth: Float = 0f,
    ) : NativeAdModel()

    public data class Image(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val url: String,
        val contentMode: ContentMode,
        val height: Int? = null,
        val width: Int? = null,
        val ratio: Ratio? = null,
        val disableUrlUpgrade: Boolean = false,
        val onTapDeeplinkUrl: String? = null,
        val onTapOpenInBrowser: Boolean = false,
        val onTapTrackingUrls: List<String> = emptyList(),
        val onViewTrackingId: String? = null,
        val corners: List<UIRectCorner> = emptyList(),
        override val cornerRadius: Float = 0f,
    ) : NativeAdModel()

    public data class Vimeo(
        val videoId: String,
        val unitSize: VideoUnitSize,
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
    ) : NativeAdModel()

    public data class YouTube(
        val videoId: String,
        val unitSize: VideoUnitSize,
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
    ) : NativeAdModel()

    public data class Button(
        val text: String,
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val textColor: Color = Color(),
        val backgroundColor: Color = Color(),
        val buttonSize: ButtonSize? = null,
        val strokeColor: Color = Color(),
        val strokeWidth: Float = 0f,
        val onTapDeeplinkUrl: String? = null,
        val onTapOpenInBrowser: Boolean = false,
        val onTapTrackingUrls: List<String> = emptyList(),
        val onViewTrackingId: String? = null,
        val textAlignment: TextAlignment? = null,
    ) : NativeAdModel()

    public data class Html(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val html: String,
    ) : NativeAdModel()

    public data class Video(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val contentUrl: String,
        val preview: Image? = null,
        val onViewVideoTrackingId: String? = null,
        val onViewVideoStartedTrackingId: String? = null,
        val onViewVideoPlayedToEndTrackingId: String? = null,
        val onTapDeeplinkUrl: String? = null,
        val onTapOpenInBrowser: Boolean = false,
        val onTapTrackingUrls: List<String> = emptyList(),
    ) : NativeAdModel()

    @Generated
    @Serializable
    @SerialName("row")
    public data class Row(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val backgroundColor: Color = Color(),
        val height: Int? = null,
        val width: Int? = null,
        val size: Size? = null,
        val maxSize: Size? = null,
        val alignment: VerticalAlignment = VerticalAlignment.center,
        // Serialized under the key "views"
        @SerialName("views")
        val nativeAdModels: List<NativeAdModel>,
    ) : NativeAdModel() {
        public companion object
    }
}
