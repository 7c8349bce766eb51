package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import be.pellatix.advertising.banner.enrichments.models.InputType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Generated
sealed class NativeAdModel {

    /**
     * Model for a lead form input.
     */
    @Generated
    @Serializable
    @SerialName("leadformInput")
    data class LeadformInput(
        val weight: Float? = null,
        val cornerRadius: Float = 0f,

        /**
         * Color of the Leadform Input box border.
         */
        val borderColor: Color = Color(),
        val borderWidth: Float = 0f,
        val fontSize: Float = 14f,
        val color: Color,
        val fontAndroid: String? = null,
        val fontWeight: Int? = null,
        val backgroundColor: Color = Color(),
        val margin: Padding = Padding(),

        /**
         * Optional padding around the input.
         */
        val padding: Padding = Padding(),
        val autocompleteTypeAndroid: String? = null,
        val size: Size? = null,
        val maxSize: Size? = null,
        val placeholder: String = "",
        val inputType: InputType = InputType.TEXT,
        val fieldName: String,
        val lineCount: Int = 1,
        val validation: Validation? = null,

        /**
         * Colors of the Input box in an error state.
         */
        val onError: OnError? = null
    ) : NativeAdModel() {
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
    }
}
