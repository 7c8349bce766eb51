package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.Serializable

@Serializable
@Generated
sealed class NativeAdModel {
    abstract val padding: Padding
    abstract val weight: Float?
    abstract val cornerRadius: Float
    abstract val borderColor: Color
    abstract val borderWidth: Float

    @Serializable
    @Generated
    sealed class AbstractLabel(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val textFormatAndroid: String = "%s",
        val textSize: Float = 18.0f,
        val textColor: Color = Color(),
        val textFont: String? = null,
        val textFontWeight: Int? = null,
        val backgroundColor: Color = Color(),
        val innerPadding: Padding = Padding(),
        val maxLines: Int = Int.MAX_VALUE,
        val height: Int? = null,
        val lineHeight: Float? = null,
        val shadow: Shadow? = null,
        val minimumTextSize: Float? = null,
        val valueType: String = "none",
        val minimumScaleFactor: Float = 0f,
        val uppercase: Boolean = false
    ) : NativeAdModel()

    @Serializable
    @Generated
    sealed class AbstractButton : NativeAdModel() {
        abstract val backgroundColor: Color
        abstract val label: Label
        abstract val size: Size
    }
}
