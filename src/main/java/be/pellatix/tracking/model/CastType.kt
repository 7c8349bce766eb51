package be.pellatix.tracking.model

import kotlinx.serialization.Serializable

/**
 * How a Tag Manager caster wrapped its value, so the tracker can unwrap it to the right type.
 */
@Serializable
enum class CastType {
    STRING,
    STRING_OR_NULL,
    NUMBER,
    BOOLEAN,
    ARRAY,
    SINGLE_ARRAY,
    JSON_STRING,
    JSON_PARSED,
}
