/*
 * Parcelable holder of a publication id and string start parameters for the game player.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GamePlayerHostData(
    val publicationId: String,
    val startParams: Map<String, String>
) : Parcelable
