package nl.pellatix.edition.ui.components.toggle

/** Which of the two options of a RoundedCornersToggle is selected. */
enum class ToggleSelection {
    First,
    Second,
}
