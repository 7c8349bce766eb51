package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import be.pellatix.advertising.banner.enrichments.models.InputType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Generated
sealed class NativeAdModel {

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
    ) : NativeAdModel()
}
