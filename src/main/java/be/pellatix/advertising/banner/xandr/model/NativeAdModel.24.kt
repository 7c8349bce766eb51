package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
internal sealed class NativeAdModel {

    // Label tied to a validation error through its error id; the styling comes from AbstractLabel.
    @Serializable
    @SerialName("validationLabel")
    data class ValidationLabel(
        val errorId: String
    ) : NativeAdModel.AbstractLabel()

}
