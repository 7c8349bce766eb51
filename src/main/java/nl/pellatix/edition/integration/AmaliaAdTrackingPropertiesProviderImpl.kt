/*
 * Builds the video player's ad tracking properties from UserProfileHandler each time provide() is
 * called, so the advertiser id, DMP id and dmoi reflect the handler's current values, while both
 * cxsense segment fields are always null.
 */
package nl.pellatix.edition.integration

import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties
import nl.pellatix.edition.entertainment.AmaliaAdTrackingPropertiesProvider

internal class AmaliaAdTrackingPropertiesProviderImpl(
    private val userProfileHandler: UserProfileHandler,
) : AmaliaAdTrackingPropertiesProvider {

    override fun provide(): MCDPGAdTrackingProperties {
        return MCDPGAdTrackingProperties(
            advertisingId = userProfileHandler.getAdvertiserId(),
            cxsenseSeg = null,
            cxsenseSegM = null,
            dmpId = userProfileHandler.getDmpId(),
            dmoi = userProfileHandler.getDmoi(),
        )
    }
}
