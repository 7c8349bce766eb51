package nl.garnolin.mcdpg.amalia.common.compose.sheet

/**
 * How far a bottom sheet is open.
 */
enum class AmaliaSheetSize {
    Hidden,
    Half,
    Full,
}
