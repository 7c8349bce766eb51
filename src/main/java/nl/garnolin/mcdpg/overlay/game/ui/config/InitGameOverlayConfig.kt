/*
 * Parcelable startup input for the game overlay, holding its id, an optional user id and deeplink
 * parameters.
 */
package nl.garnolin.mcdpg.overlay.game.ui.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.overlay.game.ui.MCDPGGameOverlayId

@Parcelize
data class InitGameOverlayConfig(
    val id: MCDPGGameOverlayId,
    val gigyaUserId: String?,
    val deeplinkParams: Map<String, String>,
) : Parcelable
