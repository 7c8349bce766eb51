package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

/**
 * Dimensions in dp that should be used by the platform application to provide spacing to Amalia.
 */
public data class AmaliaDestinationSpacing(
    val bottom: Int = 0,
)
