package nl.garnolin.mcdpg.amalia.common.compose.coachmark

/**
 * On which side of its anchor a coach mark is shown.
 */
enum class AmaliaCoachMarkAlignment {
    Top,
    Bottom,
    Start,
    End,
}
