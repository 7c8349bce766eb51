package be.pellatix.advertising.banner.enrichments.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of a leadform input field; picks its keyboard and autofill.
 */
@Serializable
enum class InputType {
    @SerialName("text") TEXT,
    @SerialName("email") EMAIL,
    @SerialName("phone") PHONE,
    @SerialName("name") NAME,
    @SerialName("age") AGE,
}
