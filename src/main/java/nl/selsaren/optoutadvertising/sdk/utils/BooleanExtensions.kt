package nl.selsaren.optoutadvertising.sdk.utils

/**
 * Returns the boolean as a string, where `true` is mapped to `"1"` and `false` to `"0"`.
 */
fun Boolean.asIntegerString(): String {
   // Yields "1" or "0" rather than Boolean.toString()'s "true" or "false".
   return if (this) "1" else "0"
}

/**
 * Converts a boolean value to an integer: `true` is converted to `1`,
 * and `false` is converted to `0`.
 *
 * @return An integer representation of the boolean value.
 */
fun Boolean.toInt(): Int = if (this) 1 else 0
