package nl.garnolin.mcdpg.amalia.common.compose.screensize.category

/**
 * The width class of the screen, from phones in portrait (Small) to large tablets (ExtraLarge).
 */
enum class ScreenSizeCategory {
    Small,
    Medium,
    Large,
    ExtraLarge,
}
