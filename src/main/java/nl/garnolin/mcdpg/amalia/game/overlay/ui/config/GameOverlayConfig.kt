/*
 * Parcelable overlay settings; each instance built without a session id gets a fresh one made from
 * a fixed prefix plus a random UUID.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.config

import android.os.Parcelable

import java.util.UUID

import kotlinx.parcelize.Parcelize

@Parcelize
data class GameOverlayConfig(
    val sessionId: String = "amalia-android-${UUID.randomUUID()}",
    val gameId: String,
    val gigyaUserId: String?,
    val deeplinkParams: Map<String, String?>,
    val isLandscape: Boolean
) : Parcelable
