/*
 * Immutable click event that carries only the id of the clicked bundle.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.event

public data class BundleClickEvent(
    public val bundleId: String,
)
