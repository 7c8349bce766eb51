package nl.pellatix.edition.ui.components.widget.coachmark

/** The edge of a coachmark that its notch sits on, pointing at the anchor. */
enum class PositionAlignment {
    Top,
    Bottom,
    Left,
    Right,
}
