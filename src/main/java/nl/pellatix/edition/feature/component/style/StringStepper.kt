/*
 * Walks a string by passing each remaining suffix and a callback that advances by the chosen
 * count.
 */
package nl.pellatix.edition.feature.component.style

class StringStepper(private val value: String) {
    fun walk(step: (String, ((Int) -> Unit)) -> Unit) {
        var idx = 0
        while (idx < value.length) {
            val current = value.substring(idx)

            step.invoke(current) { stepSize ->
                idx += stepSize
            }
        }
    }
}
