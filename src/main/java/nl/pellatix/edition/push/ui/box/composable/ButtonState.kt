/*
 * Two-value pressed or idle state for a composable button.
 */
package nl.pellatix.edition.push.ui.box.composable

enum class ButtonState {
    Pressed,
    Idle
}
