package be.pellatix.advertising.banner.xandr.util

/**
 * One registered rule. A null regex or required skips that check during validation.
 */
data class FieldValidation(
    val fieldName: String,
    val type: FieldValidationType,
    val id: String,
    val regex: String? = null,
    val required: Boolean? = null,
    val messageRequired: String? = null,
    val messageValidation: String? = null,
)
