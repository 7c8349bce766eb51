/*
 * Parcelable launch settings for the game overlay. Each instance gets a random session id unless
 * one is passed in.
 */
package nl.garnolin.mcdpg.overlay.game.ui.config

import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
data class GameOverlayConfig(
    val sessionId: String = "amalia-android-${UUID.randomUUID()}",
    val gameId: String,
    val gigyaUserId: String?,
    val deeplinkParams: Map<String, String>
) : Parcelable
