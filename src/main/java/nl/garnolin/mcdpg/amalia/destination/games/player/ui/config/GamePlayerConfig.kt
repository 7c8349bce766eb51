package nl.garnolin.mcdpg.amalia.destination.games.player.ui.config

import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize

/**
 * One launch of the games destination player: the publication to play, the start parameters the
 * host adds, its orientation and a fresh session id.
 */
@Parcelize
public data class GamePlayerConfig(
    val publicationId: String,
    val startParams: Map<String, String>,
    val orientation: Orientation,
    val sessionId: String = "amalia-android-${UUID.randomUUID()}",
) : Parcelable {
    public enum class Orientation { Portrait, Landscape }
}
