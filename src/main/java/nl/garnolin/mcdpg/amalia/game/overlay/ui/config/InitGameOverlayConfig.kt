/*
 * Parcelable starting input for an overlay, carrying its id, an optional user id and deeplink
 * parameters.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.config

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId

@Parcelize
data class InitGameOverlayConfig(
    val id: MCDPGGameOverlayId,
    val gigyaUserId: String?,
    val deeplinkParams: Map<String, String?>
) : Parcelable
