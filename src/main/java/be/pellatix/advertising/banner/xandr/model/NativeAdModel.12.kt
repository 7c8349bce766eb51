package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
public sealed class NativeAdModel {

    // Checkbox field of a leadform, serialized under the "leadformCheckbox" type name.
    @Generated
    @Serializable
    @SerialName(value = "leadformCheckbox")
    public data class LeadformCheckbox(
        public val padding: Padding = Padding(),
        public val weight: Float? = null,
        public val cornerRadius: Float = 0f,
        public val borderColor: Color = Color(),
        public val borderWidth: Float = 0f,
        public val default: Boolean = false,
        public val fieldName: String,
        public val validation: Validation? = null,
        public val onError: OnError? = null,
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
}
