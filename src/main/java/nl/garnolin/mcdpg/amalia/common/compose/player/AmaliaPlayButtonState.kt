/*
 * Defines the play button's four states as a sealed Parcelable set, so a when over them is
 * exhaustive and any state can be parceled.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

public sealed interface AmaliaPlayButtonState : Parcelable {
    @Parcelize
    public data object Idle : AmaliaPlayButtonState
    @Parcelize
    public data object Loading : AmaliaPlayButtonState
    @Parcelize
    public data class Playing(
        val canPause: Boolean = true,
    ) : AmaliaPlayButtonState
    @Parcelize
    public data object Replay : AmaliaPlayButtonState
}
