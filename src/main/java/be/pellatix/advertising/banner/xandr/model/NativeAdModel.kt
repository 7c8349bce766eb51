package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import be.pellatix.advertising.banner.enrichments.models.InputType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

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
        abstract val size: Size?
    }

    @Serializable
    @SerialName("box")
    @Generated
    data class Box(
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
        // Child views nested inside this box
        @SerialName("views") val nativeAdModels: List<NativeAdModel>,
    ) : NativeAdModel()

    @Generated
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

    @Generated
    @Serializable
    @SerialName("button")
    public data class Button(
        public override val padding: Padding = Padding(),
        public override val weight: Float? = null,
        public override val cornerRadius: Float = 0.0F,
        public override val borderColor: Color = Color(),
        public override val borderWidth: Float = 0.0F,
        public override val backgroundColor: Color = Color(),
        public override val label: Label,
        public override val size: Size? = null,
        public val valueType: String = "none",
        public val text: String? = null,
        public val textColor: Color = Color(),
        public val buttonSize: ButtonSize? = null,
        public val strokeColor: Color = Color(),
        public val strokeWidth: Float = 0.0F,
        public val onTapDeeplinkUrl: String? = null,
        public val onTapOpenInBrowser: Boolean = false,
        public val onTapTrackingUrls: List<String> = emptyList(),
        public val onViewTrackingId: String? = null,
        public val textAlignment: TextAlignment? = null,
    ) : AbstractButton()

    @Generated
    @Serializable
    @SerialName("carousel")
    public data class Carousel(
        public override val padding: Padding = Padding(),
        public override val weight: Float? = null,
        public override val cornerRadius: Float = 0.0F,
        public override val borderColor: Color = Color(),
        public override val borderWidth: Float = 0.0F,
        public val pageWidth: Int = 0,
        public val pageSpacing: Int = 0,
        public val sidePadding: Int = 0,
        public val backgroundColor: Color = Color(),
        public val indicator: CarouselIndicator? = null,
        @SerialName("views") public val nativeAdModels: List<NativeAdModel>,
    ) : NativeAdModel() {
        /**
         * The carousel indicator model.
         *
         */
        @Generated
        @Serializable
        @SerialName(value = "indicator")
        @JsonClassDiscriminator(discriminator = "style")
        public sealed class CarouselIndicator {
            public abstract val position: String?

            /**
             * The progress indicator model.
             *
             * @property position The position of the indicator.
             * @property padding The padding of the indicator.
             * @property activeColor The color of the active indicator.
             * @property inactiveColor The color of the inactive indicator.
             * @property activeHeight The height of the active indicator.
             * @property inactiveHeight The height of the inactive indicator.
             * @property spacing The spacing between indicators.
             */
            @Serializable
            @SerialName("progress")
            public class Progress(
                override val position: String? = null,
                public val padding: Padding = Padding(),
                public val activeColor: Color = Color(),
                public val inactiveColor: Color = Color(),
                public val activeHeight: Int = 0,
                public val inactiveHeight: Int = 0,
                public val spacing: Int = 0,
            ) : CarouselIndicator() {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Progress) return false

                    if (position != other.position) return false
                    if (padding != other.padding) return false
                    if (activeColor != other.activeColor) return false
                    if (inactiveColor != other.inactiveColor) return false
                    if (activeHeight != other.activeHeight) return false
                    if (inactiveHeight != other.inactiveHeight) return false
                    return spacing == other.spacing
                }

                override fun hashCode(): Int {
                    var result = position?.hashCode() ?: 0
                    result = 31 * result + padding.hashCode()
                    result = 31 * result + activeColor.hashCode()
                    result = 31 * result + inactiveColor.hashCode()
                    result = 31 * result + activeHeight.hashCode()
                    result = 31 * result + inactiveHeight.hashCode()
                    result = 31 * result + spacing.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "Progress(" +
                        "position=$position, " +
                        "padding=$padding, " +
                        "activeColor=$activeColor, " +
                        "inactiveColor=$inactiveColor, " +
                        "activeHeight=$activeHeight, " +
                        "inactiveHeight=$inactiveHeight, " +
                        "spacing=$spacing)"
                }
            }

        }
    }

    @Generated
    @Serializable
    @SerialName("column")
    data class Column(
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
        @SerialName("views")
        val nativeAdModels: List<NativeAdModel>
    ) : NativeAdModel()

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

    @Generated
    @SerialName("header")
    @Serializable
    data class HeaderText(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val label: Label,
        val lineColor: Color = Color()
    ) : NativeAdModel()

    @Generated
    public data class Html(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val html: String,
    ) : NativeAdModel()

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
        val url: String? = null,
        val height: Int? = null,
        val width: Int? = null,
        val ratio: Ratio? = null,
        val disableUrlUpgrade: Boolean = false,
        val onTapDeeplinkUrl: String? = null,
        val onTapOpenInBrowser: Boolean = false,
        val onTapTrackingUrls: List<String> = emptyList(),
        val onViewTrackingId: String? = null,
        val corners: List<UIRectCorner> = emptyList(),
    ) : NativeAdModel()

    // All serialized label fields are declared and written by AbstractLabel.
    @Generated
    @SerialName("label")
    @Serializable
    class Label : AbstractLabel()

    @SerialName("leadform")
    @Serializable
    @Generated
    data class Leadform(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val backgroundColor: Color = Color(),
        @SerialName("pages") val nativeAdModels: List<NativeAdModel>,
    ) : NativeAdModel()

    @SerialName("leadformCheckbox")
    @Serializable
    @Generated
    data class LeadformCheckbox(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val default: Boolean = false,
        val fieldName: String,
        val validation: Validation? = null,
        val onError: OnError? = null,
    ) : NativeAdModel() {
        @Generated
        @Serializable
        public data class OnError(
            public val borderColor: Color,
        )

        @Generated
        @Serializable
        public data class Validation(
            public val id: String,
            public val required: Boolean = false,
            public val messageRequired: String? = null,
        )
    }

    /*
     * Close button for lead forms with its padding, weight, corner radius,
     * border, background, label and size.
     */
    @Generated
    @SerialName("leadformClose")
    @Serializable
    data class LeadformClose(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        override val backgroundColor: Color = Color(),
        override val label: Label,
        override val size: Size? = null,
    ) : AbstractButton()

    /**
     * UI for goto page link
     *
     * This link allows you to go to another page in the leadform
     *
     */
    @Serializable
    @SerialName("leadformGoToPage")
    @Generated
    data class LeadformGoToPage(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        override val backgroundColor: Color = Color(),
        override val label: Label,
        override val size: Size? = null,
        /** Page number to go to */
        val pageNumber: Int = 0,
    ) : AbstractButton()

    /**
     * UI for input text field
     *
     * This input allows you to add input fields on this page of the leadform.
     *
     */
    @Serializable
    @SerialName("leadformInput")
    @Generated
    data class LeadformInput(
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        /** Color of the Leadform Input box border. */
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        /** Textsize for this input field */
        val textSize: Float = 14f,
        /** Textcolor for this input field */
        val textColor: Color,
        /** Textfont for this input field */
        val textFont: String? = null,
        /** Textfont weight for this input field */
        val textFontWeight: Int? = null,
        val backgroundColor: Color = Color(),
        /**  Outside padding of this component */
        override val padding: Padding = Padding(),
        /**  Inside padding of this component */
        val innerPadding: Padding = Padding(),
        /** Autocomplete type used on Android */
        val autocompleteTypeAndroid: String? = null,
        /** Size for this component */
        val size: Size? = null,
        /** Maximal size of this input field */
        val maxSize: Size? = null,
        /** Placeholder text */
        val placeholder: String = "",
        /** Input type */
        val inputType: InputType = InputType.TEXT,
        /** Fieldname: unique fieldname */
        val fieldName: String,
        /** Number of lines for input field */
        val lineCount: Int = 1,
        val validation: Validation? = null,
        /** On error messages */
        val onError: OnError? = null,
        val fontSize: Float = 14f,
        val color: Color = Color(),
        val fontAndroid: String? = null,
        val fontWeight: Int? = null,
        val margin: Padding = Padding(),
    ) : NativeAdModel() {
        // Falls back to the field name when no Android autocomplete type is set.
        val autofillType get() = autocompleteTypeAndroid ?: fieldName

        @Generated
        @Serializable
        data class OnError(
            /**
             * Color of the Input label if an error occurs.
             */
            val color: Color? = null,

            /**
             * Color of the Input box if an error occurs.
             */
            val borderColor: Color? = null
        )

        @Generated
        @Serializable
        public data class Validation(
            public val id: String,
            public val regex: String? = null,
            public val required: Boolean = false,
            public val messageRequired: String? = null,
            public val messageValidation: String? = null,
        )
    }

    @Generated
    @SerialName("leadformSubmit")
    @Serializable
    public data class LeadformSubmit(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        override val backgroundColor: Color = Color(),
        override val label: Label,
        override val size: Size? = null,
        public val pageNumber: Int = -1,
        public val validation: Validation? = null,
    ) : AbstractButton() {
        @Generated
        @Serializable
        data class Validation(
            val id: String,
            val messageValidation: String? = null,
        )
    }

    // A line element: the shared box styling plus the colour of the line itself.
    @Generated
    @SerialName("line")
    @Serializable
    data class Line(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val lineColor: Color
    ) : NativeAdModel()

    @Generated
    @Serializable
    @SerialName("linearGradient")
    data class LinearGradient(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0.0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0.0f,
        val start: Point? = null,
        val stop: Point? = null,
        val colorStops: List<ColorStop> = listOf()
    ) : NativeAdModel()

    // All serialized fields are declared in AbstractLabel.
    @Generated
    @SerialName("richLabel")
    @Serializable
    internal class RichLabel : AbstractLabel()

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

    @Generated
    public data class Separator(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val lineColor: Color = Color(),
        val lineWidth: Float = 0f,
    ) : NativeAdModel()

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

    // Label tied to a validation error through its error id; the styling comes from AbstractLabel.
    @Serializable
    @SerialName("validationLabel")
    data class ValidationLabel(
        val errorId: String
    ) : NativeAdModel.AbstractLabel()

    // Video ad settings: padding, weight, corner radius, border colour and border width, and the
    // content, preview, tap and tracking settings of a video that names its own content.
    @Generated
    @Serializable
    @SerialName("video")
    data class Video(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val contentUrl: String? = null,
        val preview: Image? = null,
        val onViewVideoTrackingId: String? = null,
        val onViewVideoStartedTrackingId: String? = null,
        val onViewVideoPlayedToEndTrackingId: String? = null,
        val onTapDeeplinkUrl: String? = null,
        val onTapOpenInBrowser: Boolean = false,
        val onTapTrackingUrls: List<String> = emptyList(),
    ) : NativeAdModel()

    @Serializable
    @SerialName("videoTimer")
    data class VideoCountdown(
        val size: Size? = null,
        val showOn: List<ShowOnState> = emptyList(),
    ) : AbstractLabel()

    @Generated
    @Serializable
    @SerialName("videoMute")
    data class VideoMute(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0.0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0.0f,
        val size: Size? = null,
        val showOn: List<ShowOnState> = emptyList(),
        val muteIcon: String? = null,
        val unmuteIcon: String? = null,
    ) : NativeAdModel()

    @Generated
    @SerialName("videoPlayPause")
    @Serializable
    internal data class VideoPlayPause(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val size: Size? = null,
        val showOn: List<ShowOnState> = emptyList(),
        val playIcon: String? = null,
        val pauseIcon: String? = null
    ) : NativeAdModel()

    @Generated
    public data class Vimeo(
        val videoId: String,
        val unitSize: VideoUnitSize,
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
    ) : NativeAdModel()

    @Generated
    public data class YouTube(
        val videoId: String,
        val unitSize: VideoUnitSize,
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
    ) : NativeAdModel()

    companion object
}
