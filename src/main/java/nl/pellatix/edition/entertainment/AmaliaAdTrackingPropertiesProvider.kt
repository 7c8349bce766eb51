/*
 * Declares a single method that supplies MCDPG ad tracking properties.
 */
package nl.pellatix.edition.entertainment

import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties

interface AmaliaAdTrackingPropertiesProvider {

    fun provide(): MCDPGAdTrackingProperties
}
