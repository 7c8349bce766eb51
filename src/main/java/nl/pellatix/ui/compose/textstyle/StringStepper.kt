/*
 * Hands each unconsumed suffix to the callback, which advances the position through the supplied
 * step function.
 */
package nl.pellatix.ui.compose.textstyle

internal class StringStepper(private val value: String) {
    fun walk(step: (remainder: String, (steps: Int) -> Unit) -> Unit) {
        var idx = 0
        while (idx < value.length) {
            step(value.substring(idx)) { idx += it }
        }
    }
}
