package nl.garnolin.mcdpg.amalia.destination.games.player.ui.config

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parameters that describe the type of content to play on the player.
 * @property publicationId Id of the Gamir publication to be displayed.
 * @property startParams Startup parameters Gamir will use to configure the game.
 * Refer to the Gamir documentation for acceptable values.
 */
@Parcelize
public class AmaliaGamesDestinationPlayerConfig(
    val publicationId: String,
    val startParams: Map<String, String>
) : Parcelable {

    /**
     * Configs are equal by value over both properties. startParams compares by entries, so two
     * maps with the same pairs in a different order match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmaliaGamesDestinationPlayerConfig) return false

        if (publicationId != other.publicationId) return false
        if (startParams != other.startParams) return false

        return true
    }

    /**
     * Hashes the same two fields that equals checks, so equal configs always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = publicationId.hashCode()
        result = 31 * result + startParams.hashCode()
        return result
    }

    override fun toString(): String =
        "AmaliaGamesDestinationPlayerConfig(publicationId=$publicationId, startParams=$startParams)"
}
