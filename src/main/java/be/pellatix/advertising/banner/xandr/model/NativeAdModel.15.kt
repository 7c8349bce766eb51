package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import be.pellatix.advertising.banner.enrichments.models.InputType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
sealed class NativeAdModel {

    @Generated
    @Serializable
    @SerialName("leadformInput")
    data class LeadformInput(
        override val weight: Float? = null,
        override val cornerRadius: Float = 0F,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0F,
        val textSize: Float = 14f,
        val textColor: Color,
        val textFont: String? = null,
        val textFontWeight: Int? = null,
        val backgroundColor: Color = Color(),
        override val padding: Padding = Padding(),
        val innerPadding: Padding = Padding(),
        val autocompleteTypeAndroid: String? = null,
        val size: Size? = null,
        val maxSize: Size? = null,
        val placeholder: String = "",
        val inputType: InputType = InputType.TEXT,
        val fieldName: String,
        val lineCount: Int = 1,
        val validation: Validation? = null,
        val onError: OnError? = null,
    ) : NativeAdModel() {
        // Falls back to the field name when no Android autocomplete type is set.
        val autofillType get() = autocompleteTypeAndroid ?: fieldName
    }
}
