package be.pellatix.advertising.banner.xandr.util

/**
 * The kind of leadform field a validation belongs to.
 */
enum class FieldValidationType { INPUT, CHECKBOX, SUBMIT }

/**
 * A leadform field's validation rule, by its validation id.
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
