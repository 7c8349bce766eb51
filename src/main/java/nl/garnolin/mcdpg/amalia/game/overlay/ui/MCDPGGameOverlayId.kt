/*
 * Names what the overlay opens, a genre or one game by id, and is Parcelable so it can travel
 * inside an intent.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class MCDPGGameOverlayId : Parcelable {
    @Parcelize
    data class Genre(
        val id: String
    ) : MCDPGGameOverlayId()

    @Parcelize
    data class Game(
        val id: String
    ) : MCDPGGameOverlayId()
}
