/*
 * Answers the video and game privacy queries by reading the consent manager on every access, so
 * nothing is cached between calls.
 */
package nl.pellatix.edition.entertainment.ui

import nl.garnolin.mcdpg.amalia.game.player.MCDPGGamePrivacyHandler
import nl.garnolin.mcdpg.amalia.video.data.MCDPGVideoPrivacyHandler
import nl.pellatix.feature.component.privacy.domain.model.CustomPermission
import nl.pellatix.feature.component.privacy.presentation.ConsentManager
import javax.inject.Inject

class AmaliaPrivacyHandler @Inject constructor(private val consentManager: ConsentManager) :
    MCDPGVideoPrivacyHandler,
    MCDPGGamePrivacyHandler {

    /**
     * True only when the AdFree custom permission is granted.
     */
    override val adFree: Boolean
        get() = consentManager.hasCustomPermission(CustomPermission.AdFree)

    override val tcf: String?
        get() = consentManager.tcString
}
