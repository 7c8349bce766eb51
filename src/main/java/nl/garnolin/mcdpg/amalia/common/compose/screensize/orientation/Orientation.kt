package nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation

/**
 * The orientation the screen size is measured in.
 */
enum class Orientation {
    Portrait,
    Landscape,
}
